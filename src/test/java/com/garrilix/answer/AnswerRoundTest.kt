package com.garrilix.answer

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.garrilix.answer.mvvm.ui.activity.AnswerQYActivity
import com.garrilix.ad.msdk.presenter.RewardSingleNewPresenter
import com.garrilix.common.dialog.LoadingDialog
import com.garrilix.common.utils.ClickThrottle
import com.garrilix.walk.home.activity.HomeActivity
import com.garrilix.walk.home.remake
import com.garrilix.walk.home.tap
import com.garrilix.walk.home.activity.LoginActivity
import com.garrilix.walk.home.activity.SplashActivity
import com.haoying.qwcd.waitFor
import com.haoying.qwcd.waitForTime
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import unnamed.MmkvStore
import unnamed.UserManager
import java.lang.reflect.Modifier
import java.time.LocalDateTime
import java.util.concurrent.TimeUnit

/**
 * The challenge round as a player reaches it: launcher, sign-in page skipped, the home's 猜成语 tab,
 * its start button, the round's page. A life taken for a level comes from the server's state.
 */
@RunWith(RobolectricTestRunner::class)
class AnswerRoundTest {

    @get:org.junit.Rule val bus = com.haoying.qwcd.FreshBus()

    /** ClickThrottle's windows are static, and the app's clock starts again with each test. */
    @Before
    fun openThrottles() {
        ClickThrottle::class.java.declaredFields.filter { it.type == Long::class.javaPrimitiveType && Modifier.isStatic(it.modifiers) }
            .forEach { it.isAccessible = true; it.setLong(null, 0L) }
    }

    @Test
    fun enteringWithNoLivesOffersALifeThenTheLevel() {
        val (home, user) = homeWith(lives = 0)
        val round = startRound(home)

        waitForTime("the add-life dialog") { addLifeDialog() != null }
        addLifeDialog()!!.findViewById<View>(R.id.tv_get_life).performClick()

        waitForTime("the level") { text(round, R.id.levelTv) == "第1关" && round.findViewById<View>(R.id.answerLLy).isShown }
        assertEquals(0, user.lives) // the life gained went to opening the level
        assertEquals(1, server.backend.answerGame.player(user).openedLevel)
    }

    @Test
    fun aLifeGainedAfterTheLastOneShowsTheNextLevel() {
        val (home, user) = homeWith(lives = 1)
        server.backend.answerGame.player(user).firstRedClaimed = true
        val round = startRound(home)
        solveTheFirstLevel(round)
        round.findViewById<View>(R.id.toNextIv).performClick() // 下一关 with no life left
        waitForTime("the add-life dialog") { addLifeDialog() != null }
        addLifeDialog()!!.findViewById<View>(R.id.tv_get_life).performClick()

        waitForTime("the next level") { text(round, R.id.levelTv) == "第2关" && round.findViewById<View>(R.id.answerLLy).isShown }
        assertFalse(round.findViewById<View>(R.id.toNextIv).isShown)
        assertEquals(0, user.lives)
        assertEquals(2, server.backend.answerGame.player(user).openedLevel)
    }

    /** From the second time a red packet is closed, a right answer's 下一关 plays a video first. */
    @Test
    fun aRightAnswersVideoLeadsToTheNextLevel() {
        val (home, user) = homeWith(lives = 2)
        server.backend.answerGame.player(user).apply { firstRedClaimed = true; closeRedNum = 2 }
        val round = startRound(home)
        solveTheFirstLevel(round)
        round.findViewById<View>(R.id.toNextIv).performClick()
        waitForTime("the next level") { text(round, R.id.levelTv) == "第2关" && round.findViewById<View>(R.id.answerLLy).isShown }
        assertEquals(2, server.backend.answerGame.player(user).openedLevel)
    }

    /**
     * With the config's rewardGoldAdSwitch 0 the app plays the reward video: each right answer's
     * 下一关 goes on once its video was watched to its end, the first video of the process too.
     */
    @Test
    fun eachRightAnswersVideoPlaysBeforeTheNextLevel() {
        server.backend.settings.rewardGoldAdSwitch = 0
        try {
            remake(RewardSingleNewPresenter, RewardSingleNewPresenter::class.java) // the first video of the process
            val (home, user) = homeWith(lives = 3)
            server.backend.answerGame.player(user).apply { firstRedClaimed = true; closeRedNum = 2 }
            val round = startRound(home)
            val videos = MmkvStore.decodeInt("KEY_SHOW_VIDEO_TIMES", 0)
            solveTheFirstLevel(round)
            for ((level, keys) in listOf(2 to listOf("到", "成", "前", "就"), 3 to null)) { // 马[到]成功, 功[成]名[就], 名列[前]茅: blanks in the grid's order
                tap(round.findViewById(R.id.toNextIv)) // a tap more than 5 s after the last video
                waitForTime("level $level") { text(round, R.id.levelTv) == "第${level}关" && round.findViewById<View>(R.id.answerLLy).isShown }
                assertEquals(videos + level - 1, MmkvStore.decodeInt("KEY_SHOW_VIDEO_TIMES", 0))
                assertFalse(ShadowDialog.getShownDialogs().any { it is LoadingDialog && it.isShowing })
                keys?.let { solve(round, level, it) }
            }
        } finally {
            server.backend.settings.rewardGoldAdSwitch = 1
        }
    }

    /** Answers the first level right and waits for its result panel. */
    private fun solveTheFirstLevel(round: Activity) = solve(round, 1, listOf("意", "想", "千", "万")) // 一心一[意], 心[想]事成, 成[千]上[万]

    /** Answers [level] with [keys] and waits for its result panel. */
    private fun solve(round: Activity, level: Int, keys: List<String>) {
        waitForTime("level $level") { text(round, R.id.levelTv) == "第${level}关" }
        for (key in keys) {
            Thread.sleep(750) // the answer keys take one tap in 700 ms (ClickThrottle)
            later(1)
            keyView(round, key).performClick()
        }
        waitForTime("the result panel") { round.findViewById<View>(R.id.toNextIv).isShown }
        later(1)
    }

    private fun addLifeDialog() = ShadowDialog.getShownDialogs().firstOrNull { it.isShowing && it.findViewById<View>(R.id.tv_get_life) != null }

    private fun keyView(activity: Activity, key: String): View {
        val keys = activity.findViewById<RecyclerView>(R.id.answerLLy)
        return (0 until keys.childCount).map { keys.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.idiomKeyTv).text.toString() == key && it.findViewById<View>(R.id.idiomKeyTv).isShown }
    }

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id)?.text?.toString()

    /** Launcher, sign-in page, its skip, then the home, the challenge under way with [lives] left. */
    private fun homeWith(lives: Int): Pair<HomeActivity, backend.Backend.User> {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitFor("the launcher to move on") { splash.isFinishing }
        val user = server.backend.byUid(UserManager.getInstance().uid)
        user.lives = lives
        user.level = 1
        server.backend.answerGame.players.remove(user.uid) // the device's user of an earlier test starts again
        server.backend.answerGame.player(user).apply { cgStatus = 2; cgStart = LocalDateTime.now() }
        val login = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(splash).nextStartedActivity).setup().visible().get()
        later(1)
        login.findViewById<View>(com.garrilix.walk.R.id.tvBtnJump).performClick()
        val home = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(login).nextStartedActivity).setup().visible().get()
        (home.findViewById<android.widget.LinearLayout>(com.haoying.qwcd.R.id.home_tabs).getChildAt(1)).performClick() // 猜成语
        waitForTime("the home data") { text(home, R.id.tv_lives) == "$lives" }
        return home to user
    }

    /** The 猜成语 tab's start button: a coin flies to the counter, then the round opens. */
    private fun startRound(home: HomeActivity): Activity {
        later(4) // past the start button's and the flight's throttles
        home.findViewById<View>(R.id.iv_sign_in).performClick()
        waitForTime("the round to open") { shadowOf(home).peekNextStartedActivity() != null }
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(AnswerQYActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(AnswerQYActivity::class.java, intent).setup().visible().get()
    }

    private fun later(seconds: Long) = ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS)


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
