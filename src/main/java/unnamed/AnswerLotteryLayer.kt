/*
 * Supplies the guide-view library with a Component that inflates a fixed layout, offset 10 upward
 * with no horizontal shift, and returns fixed anchor and fit-position codes.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import com.binioter.guideview.Component
import com.garrilix.answer.R

class AnswerLotteryLayer : Component {

    override fun getView(inflater: LayoutInflater): View {
        // Inflated with a null root, so the returned view carries no layout params from a parent.
        val layout = inflater.inflate(
            R.layout.view_layer_answer_lottery, null
        )
        return layout
    }

    override fun getYOffset(): Int {
        return -10
    }

    override fun getXOffset(): Int {
        return 0
    }

    override fun getAnchor(): Int {
        return 4
    }

    override fun getFitPosition(): Int {
        return 32
    }

}
