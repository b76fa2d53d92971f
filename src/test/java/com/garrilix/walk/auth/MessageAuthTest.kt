/*
 * Walks a user from the home's 猜成语 tab into the wallet, taps the first withdrawal tier, and
 * completes the SMS phone check that opens next. The test changes the signed-in user's record on a
 * local BackendServer before the wallet loads, and reads the sent code back from the server, not
 * from a message. The withdrawal counts as done once the server records one for this uid. One
 * server is started for the whole class.
 */
package com.garrilix.walk.auth

import android.Manifest
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.R
import com.garrilix.walk.auth.activity.MessageAuthActivity
import com.garrilix.walk.home.openHome
import com.garrilix.walk.home.tap
import com.garrilix.walk.home.activity.LoginActivity
import com.garrilix.walk.home.activity.SplashActivity
import com.haoying.qwcd.waitFor
import com.haoying.qwcd.waitForTime
import java.util.concurrent.TimeUnit
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import unnamed.UserManager

/** The SMS phone check the wallet's withdrawal opens when one-key login gives no number, from the launcher on. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class MessageAuthTest {

    @get:org.junit.Rule val bus = com.haoying.qwcd.FreshBus()

    @Test
    fun walletWithdrawalGoesOnOnceThePhoneIsVerifiedByCode() {
        val home = openHome().get()
        // The server's record for the uid the app is signed in as; the next three fields are set
        // on it before the wallet loads them.
        val user = server.backend.byUid(UserManager.getInstance().uid)!!
        user.level = 11
        user.cashCents = 100
        user.bindAli = true
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Granted on the application shadow, so any check of this permission passes.
        app.grantPermissions(Manifest.permission.READ_PHONE_NUMBERS)
        tap(home.findViewById<android.widget.LinearLayout>(com.haoying.qwcd.R.id.home_tabs).getChildAt(1)) // 猜成语
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        tap(home.findViewById(com.garrilix.answer.R.id.to_tx_iv))
        val wallet = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, shadowOf(home).nextStartedActivity)
            .setup().visible().get()
        val rows = wallet.findViewById<RecyclerView>(com.garrilix.answer.R.id.rv_task)
        // Tier rows are bound only after the wallet's list has loaded, so the first row's holder
        // is polled for.
        waitForTime("the tiers") { rows.findViewHolderForAdapterPosition(0) != null }
        rows.findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<View>(com.garrilix.answer.R.id.stv_status_btn).let(::tap)

        // The check page is started through the application, so its intent is read there.
        val toAuth = app.nextStartedActivity
        assertEquals(MessageAuthActivity::class.java.name, toAuth.component!!.className)
        val auth = Robolectric.buildActivity(MessageAuthActivity::class.java, toAuth).setup().visible().get()
        auth.findViewById<EditText>(R.id.auth_phone).setText("13800138000")
        tap(auth.findViewById(R.id.auth_send_code))
        val player = server.backend.answerGame.player(user)
        // The code is sent once the server holds it under the typed number; it is read back from
        // the server.
        waitForTime("the code sent") { player.smsCodes.containsKey("13800138000") }
        auth.findViewById<EditText>(R.id.auth_code).setText(player.smsCodes["13800138000"])
        tap(auth.findViewById(R.id.auth_confirm))

        waitForTime("the withdrawal") { server.backend.withdrawals.any { it.uid == user.uid } }
        assertTrue(auth.isFinishing)
        assertEquals("13800138000", player.phone)
        // single fails unless the server holds exactly one withdrawal for this uid.
        val withdrawal = server.backend.withdrawals.single { it.uid == user.uid }
        // The amount stored for the first tier is a string, compared as "0.30".
        assertEquals("0.30", withdrawal.money)
        assertEquals("审核中", withdrawal.status)
    }



    companion object {
        private lateinit var server: BackendServer

        @JvmStatic @BeforeClass fun startServer() { server = BackendServer.start() }

        @JvmStatic @AfterClass fun stopServer() = server.stop()
    }
}
