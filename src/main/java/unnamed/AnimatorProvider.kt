package unnamed

import android.animation.Animator
import android.view.View

/**
 * The array may be null, so callers must treat null as no animators.
 */
interface AnimatorProvider {
    /**
     * 获取批量动画。
     *
     * @param target 控件。
     * @return 返回动画。
     */
    fun createAnimators(target: View): Array<Animator>?
}
