/*
 * Writes a user's lives and challenge state straight into the backend, opens HomeActivity and
 * switches to the second tab. The test checks that the tab shows the lives, the challenge count
 * and the progress bar from that state. One backend server serves every test in the class.
 */
package com.garrilix.answer

import android.app.Activity
import android.view.View
import android.widget.TextView
import backend.BackendServer
import com.garrilix.walk.home.activity.HomeActivity
import com.haoying.qwcd.waitFor
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.AppConfigLoader
import unnamed.UserManager

/** The cash-answer home (the home's first tab outside tool mode): what it shows comes from the server's state for the user. */
@RunWith(RobolectricTestRunner::class)
class AnswerHomeTest {

    @get:org.junit.Rule val bus = com.haoying.qwcd.FreshBus()

    @Test
    fun homeShowsLivesAndChallengeProgress() {
        AppConfigLoader(null).load()
        waitFor("a session") { server.backend.byUid(UserManager.getInstance().uid) != null }
        val user = server.backend.byUid(UserManager.getInstance().uid)
        user.lives = 3
        // The player record gets cgStatus 2, cgNum 12 and a start time of now before the home
        // opens, so the home's data request sees them. cgNum 12 shows below as 12/1000.
        server.backend.answerGame.player(user).apply { cgStatus = 2; cgNum = 12; cgStart = java.time.LocalDateTime.now() }

        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().visible().get()
        (home.findViewById<android.widget.LinearLayout>(com.haoying.qwcd.R.id.home_tabs).getChildAt(1)).performClick() // 猜成语
        // The lives label reading 3 is awaited as the sign that the home data arrived. The checks
        // that follow read values from that same load.
        waitFor("the home data") { text(home, R.id.tv_lives) == "3" }
        assertEquals("12/1000", text(home, R.id.tv_cg_num))
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.include_pass_progress_bar).visibility)
    }

    /**
     * Returns null when the view is absent, so waitFor keeps polling instead of throwing.
     */
    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id)?.text?.toString()

    companion object {
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = BackendServer.start()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
        }
    }
}
