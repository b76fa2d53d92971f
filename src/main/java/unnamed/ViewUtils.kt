/*
 * Helper that changes a view's height in place.
 */
package unnamed

import android.view.View

/**
 * view工具类
 *
 */
object ViewUtils {


    /**
     * 设置View高度
     *
     * @param view
     */
    fun setViewHeight(view: View, height: Int) {
        // The view must already have layout params; null here throws.
        val mParams = view.layoutParams
        mParams.height = height
        // Setting layoutParams back requests a new layout so the new height takes effect.
        view.layoutParams = mParams
    }



}
