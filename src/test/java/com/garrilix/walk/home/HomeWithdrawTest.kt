/*
 * Drives the walk home in Robolectric against one BackendServer started for the whole class. Each
 * case is set up by writing to the signed-in user's server record directly. Each test opens the
 * home through openHome and waits for its task list. It then taps through the UI with the WalkHome
 * helpers, checking both what is shown and what the server recorded. The tests share the server's
 * state, so the risk flag set in the first test is put back in a finally block.
 */
package com.garrilix.walk.home

import android.Manifest
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import backend.BackendServer
import com.garrilix.walk.R
import com.garrilix.walk.auth.activity.MessageAuthActivity
import com.garrilix.walk.home.activity.HomeActivity
import com.garrilix.walk.home.activity.ProfitListActivity
import com.haoying.qwcd.findText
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import unnamed.UserManager

/** The walk home's withdrawals and profit list as a new user meets them, from the launcher on, over the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class HomeWithdrawTest {

    @get:org.junit.Rule val bus = com.haoying.qwcd.FreshBus()

    /**
     * Looks up the server record for whatever uid UserManager holds at each access, so it follows
     * the session the app gets during openHome; the !! fails the test if the server has no such
     * user.
     */
    private val user get() = server.backend.byUid(UserManager.getInstance().uid)!!

    @Test
    fun withdrawalsAskThePhoneCheckAndRiskAndLimitShowTheirDialogs() {
        val home = openHome().get()
        waitForTime("the walk home's tasks") { findText(home.window.decorView, "任务1") != null }
        // Written on the server record only, so the app sees it through later requests such as the
        // refresh below.
        user.bindAli = true
        // a finished task (a level passed today) pays its own money out of an empty cash balance
        user.tasksDone["1"] = server.backend.today
        // Calling the refresh listener makes the home fetch its tasks again, so the list picks up
        // the task marked done for today.
        pull(home.findViewById(R.id.pull_refresh_layout))
        waitForTime("the finished task") { findText(home.window.decorView, "已完成") != null }
        click(findText(home.window.decorView, "已完成")!!)
        waitForTime("the task's success dialog") { findText(home.window.decorView, "继续赚钱")?.isShown == true }
        click(findText(home.window.decorView, "继续赚钱")!!)
        // single fails unless exactly one withdrawal exists for this uid, so the tap must not have
        // produced two payouts.
        assertEquals("审核中", server.backend.withdrawals.single { it.uid == user.uid }.status)
        // the header's withdrawal asks for the phone check while no phone is bound, then meets the day's limit
        user.cashCents = 30
        // Granted before the tap so the withdrawal flow runs with the permission already held.
        shadowOf(home.application).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        withdrawFromHeader(home)
        // The phone check is started from the application context, so its intent is read from the
        // application's shadow rather than the home's.
        val auth = Robolectric.buildActivity(MessageAuthActivity::class.java, shadowOf(home.application).nextStartedActivity).setup().visible().get()
        auth.findViewById<EditText>(R.id.auth_phone).setText("13800138000")
        tap(auth.findViewById(R.id.auth_send_code))
        // The codes map lives on the server's player; the phone appearing as a key shows the send
        // request reached the server.
        val codes = server.backend.answerGame.player(user).smsCodes
        waitForTime("the code sent") { "13800138000" in codes }
        auth.findViewById<EditText>(R.id.auth_code).setText(codes["13800138000"])
        tap(auth.findViewById(R.id.auth_confirm))
        waitForTime("the limit's tip") { shown(ShadowDialog.getLatestDialog(), "今日提现次数已达上限，明天再来吧") }
        // button1 is the dialog's positive button; the tip is dismissed so the next withdrawal
        // starts with no dialog open.
        tap(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1))
        // a risk account gets the warning whose buttons leave the app
        user.risk = true
        // The flag is reset in finally so a failed wait does not leave the shared server's user
        // flagged for the other test.
        try {
            withdrawFromHeader(home)
            waitForTime("the risk warning") { shown(ShadowDialog.getLatestDialog(), "温馨提示") }
        } finally {
            user.risk = false
        }
    }

    @Test
    fun profitListShowsWhatTheHomePaidOut() {
        val home = openHome().get()
        waitForTime("the walk home's tasks") { findText(home.window.decorView, "任务1") != null }
        // Read before the tap so the check is relative to whatever gold the user already held.
        val gold = user.gold
        tap(home.findViewById(R.id.stepClickGetGoldBtn))
        waitForTime("the step reward's gold") { user.gold == gold + 20 }
        // a task done through its page: its gold paid once, and listed once, as the task's own row
        assertTrue(rainOpened(home).contains("恭喜获得300金币"))
        tap(findText(home.findViewById(com.haoying.qwcd.R.id.home_tabs), "我的")!!)
        waitForTime("the me page") { home.findViewById<android.view.View>(R.id.check_coin)?.isShown == true }
        tap(home.findViewById(R.id.check_coin))
        // The profit list is started from the home itself, so its intent comes from the home's
        // shadow.
        val profit = Robolectric.buildActivity(ProfitListActivity::class.java, shadowOf(home).nextStartedActivity).setup().visible().get()
        waitForTime("the step reward in the list") { findText(profit.window.decorView, "+20金币")?.isShown == true }
        assertTrue(findText(profit.window.decorView, "完成任务3")!!.isShown)
        // Every shown "+N金币" row is summed and must equal the user's gold. For example, with only
        // the 20 step reward and task 3's 300, the rows give 320. This means each payout is listed
        // exactly once and none is counted twice.
        val rows = shownTexts(profit.window.decorView)
        assertEquals(1, rows.count { it == "+300金币" })
        assertEquals(user.gold, rows.sumOf { Regex("\\+(\\d+)金币").matchEntire(it)?.groupValues?.get(1)?.toInt() ?: 0 })
    }

    /**
     * Depth-first walk in layout order: a hidden view prunes its whole subtree, a TextView is a
     * leaf, and other leaves add nothing.
     */
    private fun shownTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The null and isShowing checks let this be polled before any dialog exists or after one
     * closes.
     */
    private fun shown(dialog: Dialog?, text: String) = dialog != null && dialog.isShowing && findText(dialog.window!!.decorView, text)?.isShown == true

    companion object {
        /**
         * One server per class, started before the first test and stopped after the last, so tests
         * see each other's server state.
         */
        private lateinit var server: BackendServer

        @JvmStatic @BeforeClass fun startServer() { server = BackendServer.start() }

        @JvmStatic @AfterClass fun stopServer() = server.stop()
    }
}
