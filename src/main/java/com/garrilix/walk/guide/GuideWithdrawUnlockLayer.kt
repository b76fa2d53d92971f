/*
 * Guide layer whose text depends on mode: mode 0 shows a prompt built around amount, and any other
 * mode shows a fixed task prompt. The text is set once, when the layer view is inflated.
 */
package com.garrilix.walk.guide

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.binioter.guideview.Component
import com.garrilix.walk.R
import unnamed.DimenUtils

class GuideWithdrawUnlockLayer constructor(
    targetView: View,
    private val mode: Int,
    private val amount: Int?,
) : Component {

    private var textView: TextView? = null

    override fun getYOffset(): Int {
        // Converted from dp to pixels, so the offset keeps the same visual distance at every
        // density.
        return DimenUtils.dpToPx(-15f)
    }

    override fun getXOffset(): Int {
        return 0
    }

    override fun getAnchor(): Int {
        return 4
    }

    override fun getFitPosition(): Int {
        return 48
    }

    @SuppressLint("InflateParams")
    override fun getView(inflater: LayoutInflater): View {
        val view = inflater.inflate(R.layout.layer_main_walk_7, null)
        textView = view.findViewById(R.id.tv_guide_content)
        textView?.text = when (mode) {
            // String template: amount 5 puts 5 inside the prompt. Only this branch reads amount.
            0 -> "玩${amount}关解锁提现资格"
            else -> "完成任务即可解锁提现"
        }
        return view
    }

}
