/*
 * Binding adapter that scales a layout height by the screen height in pixels divided by 800,
 * rounded to two decimals.
 */
package unnamed

import android.view.View
import androidx.databinding.BindingAdapter
import com.garrilix.common.app.App
import com.garrilix.common.utils.DeviceUtil
import java.util.Locale

object ViewBindingAdapters {

    @BindingAdapter("h_height")
    @JvmStatic
    fun setScaledHeight(view: View, height: Int) {
        val lp = view.layoutParams
        var ratio = String.format(Locale.US, "%.2f", (DeviceUtil.getScreenHeightPx(App.context) * 1f / 800)).toFloat()
        // Non-positive heights keep the existing height; for example, a 1600 px screen gives a
        // ratio of 2.00, so 50 becomes 100.
        if (height > 0) {
            lp.height = (height * ratio).toInt()
        }
        view.layoutParams = lp
    }


}
