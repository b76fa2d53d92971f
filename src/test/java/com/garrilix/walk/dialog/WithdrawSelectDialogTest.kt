/*
 * Shows the withdraw-way dialog fragment over a bare activity with both ways bound, and checks
 * that WeChat starts selected. After the user taps Alipay and then submit, the callback receives 1
 * and the dialog is closed.
 */
package com.garrilix.walk.dialog

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo
import com.garrilix.walk.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The home's withdraw-way selector, as the cash withdraw dialog opens it: the way the user taps is
 * the one handed back on confirm (0 WeChat, 1 Alipay), and the selector closes.
 */
@RunWith(RobolectricTestRunner::class)
class WithdrawSelectDialogTest {

    @Test
    fun confirmHandsBackTheTappedWay() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().visible().get()
        // Both ways are bound here, so either one can be chosen.
        val info = HomeWithdrawMoneyInfo().apply { money = 0.5; isBind_wx = true; isBind_ali = true }
        var chosen: Int? = null
        val dialog = WithdrawSelectDialogFragment.create()
        dialog.setCallback { chosen = it }

        dialog.show(activity.supportFragmentManager, info)
        // Idling the main looper commits the fragment transaction, so requireView has a view to
        // return.
        shadowOf(Looper.getMainLooper()).idle()
        val root = dialog.requireView()
        assertTrue(root.findViewById<View>(R.id.wechatTv).isSelected)

        root.findViewById<View>(R.id.alipayTv).performClick()
        root.findViewById<View>(R.id.submitBtn).performClick()
        // Runs whatever the submit click posted before the callback and the dialog's state are
        // checked.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, chosen)
        assertFalse(dialog.isShowing())
    }
}
