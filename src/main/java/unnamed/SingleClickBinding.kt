/*
 * Data-binding adapters for toggling visibility and for click listeners that drop repeat clicks.
 * Each click goes through handleSingleClick, which keeps the uptime of the last accepted click as
 * a tag on a view. The listener runs only once the interval has passed since that time. When
 * sharing is on, the tag sits on the Activity's decor view, so all shared listeners in that window
 * use one timer; otherwise each view keeps its own.
 */
package unnamed

import android.os.SystemClock
import android.view.View
import androidx.databinding.BindingAdapter
import com.garrilix.common.R
import com.garrilix.common.utils.ActivityUtils

object SingleClickBinding {
    /**
     * 设置UI的显示隐藏
     */
    @BindingAdapter("visibleGone")
    @JvmStatic
    fun setVisibleGone(view: View, visible: Boolean) {
        // GONE rather than INVISIBLE, so a hidden view takes no layout space.
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }
    /**
     * 防重复点击Binding点击事件
     */
    @BindingAdapter(value = ["singleClickInterval", "isShareSingleClick", "onSingleClick"], requireAll = false)
    @JvmStatic
    fun View.onSingleClick(interval: Long? = 800, isShareSingleClick: Boolean? = true, listener: SingleArgCallback<in View, Unit>) {
        // With requireAll = false, attributes left out of a layout can arrive as null, which is
        // why the handler uses 800 ms for a null interval and treats a null share flag as off.
        setOnClickListener {
            handleSingleClick(isShareSingleClick, this, interval, listener, it)
        }
    }

    private fun handleSingleClick(
        isShareSingleClick: Boolean?,
        thisSingleClick: View,
        interval: Long?,
        listener: SingleArgCallback<in View, Unit>,
        it: View
    ) {
        // 共享点击间隔时以所在Activity的decorView记录时间
        val findActivity = if (isShareSingleClick == true) ActivityUtils.findActivity(thisSingleClick) else null
        // Falls back to the clicked view itself when sharing is off or no Activity or window is
        // found.
        val decorView = findActivity?.window?.decorView ?: thisSingleClick
        // 获得上次点击的时间戳
        val lastClickTime = decorView.getTag(R.id.single_click_tag_last_single_click_millis) as? Long ?: 0L
        //两次点击的时间差
        val timeDifference = SystemClock.uptimeMillis() - lastClickTime
        // An unset tag counts as 0, so the first click passes. A null interval uses 800 ms.
        if (timeDifference >= (interval ?: 800L)) {
            // Stamped only on an accepted click, so rejected clicks do not extend the wait; e.g.
            // with 800 ms, clicks at T, T+500 and T+900 fire at T and T+900.
            decorView.setTag(R.id.single_click_tag_last_single_click_millis, SystemClock.uptimeMillis())
            listener.invoke(thisSingleClick)
        }
    }
}

/**
 * 防重复点击：800 ms 内同一 Activity 的第二次点击不生效
 */
fun View.setOnSingleClick(listener: SingleArgCallback<in View, Unit>) {
    // Uses the Kotlin defaults, so the interval is 800 ms and sharing across the Activity is on.
    with(SingleClickBinding) { onSingleClick(listener = listener) }
}
