/*
 * Supplies the guide-layer component that shows the fast-pass hint layout, using a fixed anchor,
 * fit position and offsets to place it relative to the highlighted view.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import com.garrilix.answer.R

class FastPassGuideProvider : com.binioter.guideview.Component {
    /**
     * 引导页布局
     */
    override fun getView(inflater: LayoutInflater): View {
        // The layout is inflated without a parent, so its root layout parameters are not applied
        // here.
        return inflater.inflate(R.layout.view_layer_answer_fast_pass, null)
    }

    override fun getAnchor(): Int {
        return 4
    }

    override fun getFitPosition(): Int {
        return 32
    }

    override fun getYOffset(): Int {
        return - 15
    }

    override fun getXOffset(): Int {
        return - 23
    }

}
