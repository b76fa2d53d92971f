package com.garrilix.walk.home.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.plays.activity.CircleLotteryActivity
import com.garrilix.walk.plays.activity.LuckyFlopActivity
import com.garrilix.walk.plays.activity.RedEnvelopesActivity
import com.garrilix.walk.plays.fragment.DayAtmFragment

/**
 * Opens the play page that its one Int extra [EXTRA_TYPE] names, then closes. The types the home
 * sends: 0 flop, 2 lottery, 3 red packets, 4 charge, 5 none (the splash alone),
 * 6 sjjw, 10 withdraw. Type 0 opens the lucky cards, 2 the lottery, 3 the red packets, 10 the
 * daily ATM (金币提现, DayAtmFragment); the tree names no page for 4, 5 and 6, so they only close.
 */
class InnerSplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        when (intent.getIntExtra(EXTRA_TYPE, -1)) {
            0 -> startActivity(Intent(this, LuckyFlopActivity::class.java))
            2 -> startActivity(Intent(this, CircleLotteryActivity::class.java))
            3 -> startActivity(Intent(this, RedEnvelopesActivity::class.java))
            10 -> BaseReplaceFragmentActivity.start(DayAtmFragment(), this)
        }
        finish()
    }

    companion object {
        const val EXTRA_TYPE = "type"
    }
}
