package unnamed

import android.view.LayoutInflater
import android.view.View
import com.binioter.guideview.Component
import com.garrilix.answer.R

class AnswerLotteryLayer : Component {

    override fun getView(inflater: LayoutInflater): View {
        // Inflated with no parent, so the root's layout params from the XML are not applied here.
        val layout = inflater.inflate(
            R.layout.view_layer_answer_lottery, null
        )
        return layout
    }

    override fun `ओ`(): Int {
        return -10
    }

    override fun `ਞ`(): Int {
        return 0
    }

    override fun `ᘴ`(): Int {
        return 4
    }

    override fun `₤`(): Int {
        return 32
    }

}
