package unnamed

import android.view.LayoutInflater
import android.view.View
import com.garrilix.answer.R

class SignInGuideProvider : com.binioter.guideview.udb1 {
    override fun න(inflater: LayoutInflater): View {
        // With a null root, the layout_* attributes on the layout's root view are not applied.
        return inflater.inflate(R.layout.view_layer_answer_sign_in, null)
    }

    override fun ᘴ(): Int {
        return 4
    }

    override fun `₤`(): Int {
        return 48
    }

    override fun ओ(): Int {
        return - 15
    }

    override fun ਞ(): Int {
        return - 30
    }
}
