/*
 * Supplies the guide-layer component that shows the sign-in hint layout. It shares the fast-pass
 * anchor and Y offset but uses a different fit position and X offset.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import com.garrilix.answer.R

class SignInGuideProvider : com.binioter.guideview.Component {
    override fun getView(inflater: LayoutInflater): View {
        // The layout is inflated without a parent view.
        return inflater.inflate(R.layout.view_layer_answer_sign_in, null)
    }

    override fun getAnchor(): Int {
        return 4
    }

    override fun getFitPosition(): Int {
        return 48
    }

    override fun getYOffset(): Int {
        return - 15
    }

    override fun getXOffset(): Int {
        return - 30
    }
}
