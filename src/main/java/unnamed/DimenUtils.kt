/*
 * Converts dp to pixels using the application's display density, rounding half up.
 */
package unnamed

import me.hgj.jetpackmvvm.base.Ktx

object DimenUtils {

    @JvmStatic
    fun dpToPx(dpValue: Float): Int {
        val scale = Ktx.app.resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }
}
