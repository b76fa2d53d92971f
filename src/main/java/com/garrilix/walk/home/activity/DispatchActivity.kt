package com.garrilix.walk.home.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Runs the home's typed tasks that have no handler of their own: the task type (for example
 * "index_guideSign"), its reward and the source that sent it arrive as extras. "atm" (the home's
 * ATM row) opens the daily ATM; the tree holds no page for the other types, so they only close.
 */
class DispatchActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent.getStringExtra(EXTRA_TYPE) == "atm") {
            startActivity(Intent(this, InnerSplashActivity::class.java).putExtra(InnerSplashActivity.EXTRA_TYPE, 10))
        }
        finish()
    }

    companion object {
        const val EXTRA_TYPE = "type"
        const val EXTRA_REWARD_GOLD = "rewardGold"
        const val EXTRA_SOURCE = "source"

        @JvmStatic
        @JvmOverloads
        fun start(context: Context, type: String?, rewardGold: String?, source: Int = 0) {
            context.startActivity(
                Intent(context, DispatchActivity::class.java)
                    .putExtra(EXTRA_TYPE, type)
                    .putExtra(EXTRA_REWARD_GOLD, rewardGold)
                    .putExtra(EXTRA_SOURCE, source)
            )
        }
    }
}
