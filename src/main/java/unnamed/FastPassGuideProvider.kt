package unnamed

import android.view.LayoutInflater
import android.view.View
import com.garrilix.answer.R

class FastPassGuideProvider : com.binioter.guideview.udb1 {
    /**
     * 引导页布局
     */
    override fun න(inflater: LayoutInflater): View {
        // With a null root, the layout_* attributes on the layout's root view are not applied.
        return inflater.inflate(R.layout.view_layer_answer_fast_pass, null)
    }

    override fun ᘴ(): Int {
        return 4
    }

    override fun `₤`(): Int {
        return 32
    }

    override fun ओ(): Int {
        return - 15
    }

    override fun ਞ(): Int {
        return - 23
    }

}
