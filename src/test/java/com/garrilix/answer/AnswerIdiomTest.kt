/*
 * Drives the idiom fragment end to end against a local backend that is started once for the class.
 * The app config is loaded to get a session, and the fragment is hosted in
 * BaseReplaceFragmentActivity. The four missing characters of the first level are then tapped in
 * grid order. The test checks both sides of the result: the server's user reaching level 2, with a
 * report request and a lucky count of 1, and the page showing its result panel.
 */
package com.garrilix.answer

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.garrilix.answer.fragment.AnswerIdiomNewFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.haoying.qwcd.waitFor
import com.haoying.qwcd.waitForTime
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import unnamed.AppConfigLoader
import unnamed.UserManager
import java.util.concurrent.TimeUnit

/** The idiom game: a level costs a life; filling its blanks right passes it on the server. */
@RunWith(RobolectricTestRunner::class)
class AnswerIdiomTest {

    @Test
    fun answeringTheLevelPassesIt() {
        AppConfigLoader(null).load()
        // The user is read only after the backend holds a record for the uid UserManager has once
        // the config is loaded. Reading it before that point would find no user.
        waitFor("a session") { server.backend.byUid(UserManager.getInstance().uid) != null }
        // This is the backend's own record, since the later wait polls user.level until the server
        // changes it. The asserts on lives and level therefore read the server's state, not a copy
        // made here.
        val user = server.backend.byUid(UserManager.getInstance().uid)

        // open returns the hosting activity, not the fragment, so every view below is looked up by
        // id across the whole page.
        val game = open(AnswerIdiomNewFragment())
        // The ?. chain keeps the check false, rather than throwing, while the label is not yet
        // inflated or has no text.
        waitFor("the first level") { game.findViewById<TextView>(R.id.levelTv)?.text?.toString() == "第1关" }
        // The count is read from the backend after the first level was opened, so it already
        // reflects the life that level took.
        assertEquals(4, user.lives)

        // the first level's blanks, in grid order: 一心一[意], 心[想]事成, 成[千]上[万]
        for (key in listOf("意", "想", "千", "万")) {
            Thread.sleep(750) // the answer keys take one tap in 700 ms (ClickThrottle)
            // Runs one second of queued main-looper work, so the previous tap's updates land
            // before the next key is searched for.
            later(1)
            keyView(game, key).performClick()
        }
        // The server's level moving to 2 is what shows the answer was accepted. The panel check
        // after it covers the page's side.
        waitForTime("the level passed") { user.level == 2 }
        waitForTime("the result panel") { game.findViewById<View>(R.id.toNextIv).isShown }
        // requests lists the paths the backend served. The report path shows the pass was sent to
        // the server.
        assertTrue(server.requests.contains("answer/idiom/report"))
        assertEquals(1, server.backend.answerGame.player(user).luckyCount)
    }

    /**
     * Searches only the cells the answerLLy grid has laid out, and skips any whose idiomKeyTv is
     * not shown. first throws NoSuchElementException when no cell matches, which fails the test.
     */
    private fun keyView(activity: Activity, key: String): View {
        val keys = activity.findViewById<RecyclerView>(R.id.answerLLy)
        return (0 until keys.childCount).map { keys.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.idiomKeyTv).text.toString() == key && it.findViewById<View>(R.id.idiomKeyTv).isShown }
    }

    /**
     * Hosts the fragment the way the app does: BaseReplaceFragmentActivity.start is called from a
     * plain activity, and the intent it recorded is taken from that activity's shadow to build the
     * host. setup().visible() runs the host through its lifecycle and attaches its window, so
     * isShown checks can pass.
     */
    private fun open(fragment: androidx.fragment.app.Fragment): Activity {
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        BaseReplaceFragmentActivity.start(fragment, launcher)
        return Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().visible().get()
    }

    /**
     * Advances the main looper's clock by the given seconds and runs what falls due, without any
     * real time passing.
     */
    private fun later(seconds: Long) = ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS)


    companion object {
        // Set in startServer before the tests run, and stopped in stopServer after all of them.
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
