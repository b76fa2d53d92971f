/*
 * Walks from the launcher through the answer tab's wallet to AtmWithDrawActivity against one
 * BackendServer per class. On the way, server settings or user flags are changed so the withdrawal
 * is refused. openWithdrawPage first puts the user in a known state: 100 cents, Alipay bound, and
 * a phone on the game player. It then lets each test adjust the user before the page loads. Each
 * test taps the withdraw button and checks the resulting dialog or report, and that the server
 * recorded no withdrawal for the user.
 */
package com.garrilix.walk.home

import android.view.View
import android.widget.TextView
import backend.BackendServer
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.R
import com.garrilix.walk.home.activity.AtmWithDrawActivity
import com.garrilix.walk.home.activity.HomeActivity
import com.garrilix.walk.home.activity.LoginActivity
import com.garrilix.walk.home.activity.SplashActivity
import com.haoying.qwcd.waitFor
import com.haoying.qwcd.waitForTime
import java.util.concurrent.TimeUnit
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import unnamed.UserManager

/** The wallet's withdraw page (AtmWithDrawFragment) when the server refuses or a check can't be passed, from the launcher on. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class WithdrawPageTest {

    @get:org.junit.Rule val bus = com.haoying.qwcd.FreshBus()

    /**
     * Resolved at each access from the uid UserManager holds; the !! fails the test if the server
     * has no record of it.
     */
    private val user get() = server.backend.byUid(UserManager.getInstance().uid)!!

    @Test
    fun limitAndRiskAnswersOpenTheirDialogsAndNothingIsPaid() {
        val atm = openWithdrawPage { it.captchaPassed = true }
        try {
            // A limit of zero refuses even the first withdrawal; the finally block puts it back to
            // 1 for later tests.
            server.backend.settings.withdrawalsPerDay = 0
            tap(atm.findViewById(R.id.atm_withdraw))
            waitForTime("the limit dialog") { dialogText() == "今日提现次数已达上限，明天再来吧" }
            val limit = ShadowDialog.getLatestDialog()
            assertEquals("好的", limit.findViewById<TextView>(R.id.submitBtnTv).text.toString())
            tap(limit.findViewById(R.id.submitBtnTv))
            // Tapping the dialog's only button must close it.
            assertFalse(limit.isShowing)

            server.backend.settings.withdrawalsPerDay = 1
            user.risk = true
            // tap asserts the view is enabled, so the button has to come back on before it can be
            // tapped again.
            waitForTime("the page ready again") { atm.findViewById<View>(R.id.atm_withdraw).isEnabled }
            tap(atm.findViewById(R.id.atm_withdraw))
            waitForTime("the risk dialog") { dialogText() == "系统检测账号状态异常" }
            val risk = ShadowDialog.getLatestDialog()
            assertEquals("退出App", risk.findViewById<TextView>(R.id.submitBtnTv).text.toString())
            // Not cancelable, so neither back nor an outside touch can dismiss the risk dialog.
            assertFalse(shadowOf(risk).isCancelable)
            assertTrue(server.backend.withdrawals.none { it.uid == user.uid })
            // Neither refusal paid anything: the balance is still the 100 cents openWithdrawPage
            // set.
            assertEquals(100L, user.cashCents)
        } finally {
            user.risk = false
            server.backend.settings.withdrawalsPerDay = 1
        }
    }

    @Test
    fun aCaptchaThatCannotBePassedIsReportedAndStopsTheWithdrawal() {
        // Set before the page opens, so the requirement is already in force for the first tap.
        server.backend.settings.withdrawCaptcha = true
        val atm = openWithdrawPage { it.captchaPassed = false }
        val player = server.backend.answerGame.player(user)
        // The count is read before the tap, so the wait looks for exactly one more report
        // regardless of earlier tests.
        val fails = player.captchaFails
        tap(atm.findViewById(R.id.atm_withdraw))
        waitForTime("the failed captcha reported") { player.captchaFails == fails + 1 }
        waitForTime("the page ready again") { atm.findViewById<View>(R.id.atm_withdraw).isEnabled }
        assertTrue(server.backend.withdrawals.none { it.uid == user.uid })
        server.backend.settings.withdrawCaptcha = false
    }

    /** Launcher → sign-in page → skip → home → wallet → 去提现, with 1.00 yuan, Alipay and a phone bound. */
    private fun openWithdrawPage(setUp: (backend.Backend.User) -> Unit): AtmWithDrawActivity {
        val home = openHome().get()
        // 100 cents is what the balance wait below expects to see as "1.00 元".
        user.cashCents = 100
        user.bindAli = true
        server.backend.answerGame.player(user).phone = "13800138000"
        // Runs after the defaults so a test's own values win, and before any page is opened.
        setUp(user)
        tap(home.findViewById<android.widget.LinearLayout>(com.haoying.qwcd.R.id.home_tabs).getChildAt(1)) // 猜成语
        // Lets the tab's delayed work run for a second so the wallet button is shown before tap
        // checks it.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        tap(home.findViewById(com.garrilix.answer.R.id.to_tx_iv))
        val wallet = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, shadowOf(home).nextStartedActivity)
            .setup().visible().get()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        tap(wallet.findViewById(com.garrilix.answer.R.id.tv_btn_withdraw))
        // The ATM page is started from the application context, so the intent is read from the
        // application's shadow.
        val toAtm = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val atm = Robolectric.buildActivity(AtmWithDrawActivity::class.java, toAtm).setup().visible().get()
        // Returns only once the page shows the server's balance, so every test starts from a
        // loaded page.
        waitForTime("the balance") { shownText(atm, R.id.atm_balance) == "可提现：1.00 元" }
        return atm
    }

    /**
     * Null when there is no dialog or no content view, so it can be polled while waiting.
     */
    private fun dialogText() = ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.contentTv)?.text?.toString()


    companion object {
        // One server for the class, started before the first test and stopped after the last.
        private lateinit var server: BackendServer

        @JvmStatic @BeforeClass fun startServer() { server = BackendServer.start() }

        @JvmStatic @AfterClass fun stopServer() = server.stop()
    }
}
