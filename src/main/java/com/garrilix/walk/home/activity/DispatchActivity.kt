package com.garrilix.walk.home.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Runs the home's typed tasks that have no handler of their own: the task type (for example
 * "index_guideSign"), its reward and the source that sent it arrive as extras. None of the pages
 * these types name is in the tree yet, so each type only closes.
 */
class DispatchActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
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
