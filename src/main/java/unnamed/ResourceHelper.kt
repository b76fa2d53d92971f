/*
 * Reads colors and strings through the application held by Ktx.
 */
package unnamed

import android.os.Build
import me.hgj.jetpackmvvm.base.Ktx

object ResourceHelper {
  fun getColor2(resId:Int): Int {
    // On API 23 and above the color is resolved against the app theme; older versions use the call
    // that takes no theme.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      Ktx.app.resources.getColor(resId, Ktx.app.theme)
    } else {
      Ktx.app.resources.getColor(resId)
    }
  }

  fun getString3(resId:Int): String = Ktx.app.resources.getString(resId)
}
