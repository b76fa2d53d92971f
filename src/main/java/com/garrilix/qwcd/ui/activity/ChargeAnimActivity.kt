/*
 * Fills the whole activity content area with ToolChargeAnimFragment and suppresses the window open
 * animation.
 */
package com.garrilix.qwcd.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.qwcd.ui.fragment.ToolChargeAnimFragment

class ChargeAnimActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Zero for both the enter and exit animation means the activity appears without any
        // transition.
        overridePendingTransition(0, 0)
        supportFragmentManager.beginTransaction().apply {
            replace(android.R.id.content, ToolChargeAnimFragment())
            // This commit still goes through if it happens after the state has been saved, but
            // that fragment change could then be lost on restore.
            commitAllowingStateLoss()
        }

    }
}
