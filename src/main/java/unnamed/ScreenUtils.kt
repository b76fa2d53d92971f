/*
 * Screen helpers that work in dp. Width and height are read as pixels from the default display and
 * converted to dp, and both converters round half up by adding 0.5 before truncating.
 * startActivity builds an explicit Intent for T, lets the block fill it in, then starts it.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.util.DisplayMetrics
import android.view.WindowManager

object ScreenUtils {

    @JvmStatic
    inline fun <reified T> startActivity(context: Context, noinline block: SingleArgCallback<Intent, Unit>) {
        val intent = Intent(context, T::class.java)
        block.invoke(intent)
        context.startActivity(intent)

    }


    /***
     * px转换dp
     */
    @JvmStatic
    fun pxToDp(pxValue: Float, context: Context): Int {
        val scale = context.resources.displayMetrics.density
        // For example, 1080 px at density 3 gives 360.5, which truncates to 360.
        return (pxValue / scale + 0.5f).toInt()
    }

    /***
     * 获取设备高度
     */
    @JvmStatic
    fun getScreenHeight(context: Context): Int {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val metrics = DisplayMetrics()
        wm.defaultDisplay.getMetrics(metrics)
        // Returns dp, not pixels, so any size derived from it by callers is also in dp.
        return pxToDp(metrics.heightPixels.toFloat(), context)
    }

    /***
     * dp转换px
     */
    @JvmStatic
    fun dpToPx(dpValue: Float, context: Context): Int {
        val scale = context.resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }

    /***
     * 获取设备宽度
     */
    @JvmStatic
    fun getScreenWidth(context: Context): Int {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val metrics = DisplayMetrics()
        wm.defaultDisplay.getMetrics(metrics)
        return pxToDp(metrics.widthPixels.toFloat(), context)
    }
}
