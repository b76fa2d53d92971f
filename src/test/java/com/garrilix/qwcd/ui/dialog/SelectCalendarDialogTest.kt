package com.garrilix.qwcd.ui.dialog

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.garrilix.qwcd.R
import com.garrilix.qwcd.widget.BirthdayPickerView
import com.lxj.xpopup.XPopup
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The birthday popup as the birthday-password screen opens it: shown through XPopup over the
 * activity, it selects the date it was given; confirm hands the picked month and day back and
 * closes it.
 */
@RunWith(RobolectricTestRunner::class)
class SelectCalendarDialogTest {

    @Test
    fun confirmHandsBackThePickedMonthAndDay() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().visible().get()
        var picked: Array<String>? = null
        val dialog = SelectCalendarDialog(activity, 2, 15) { picked = it }

        XPopup.Builder(activity).asCustom(dialog).show()
        idle()

        assertTrue(dialog.isShow())
        assertEquals(activity.window.decorView, dialog.parent)
        val picker = dialog.findViewById<BirthdayPickerView>(R.id.timeTpv)
        assertEquals(29, picker.dayPickerView.mItems.size)

        dialog.findViewById<View>(R.id.tvConfirm).performClick()
        idle()

        assertArrayEquals(arrayOf("02", "15"), picked)
        assertFalse(dialog.isShow())
        assertNull(dialog.parent)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
}
