/*
 * Builds a guide layer whose image shows a snapshot of the target view, and tapping that image
 * runs the settable callback, which does nothing by default.
 */
package com.garrilix.walk.guide

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.core.view.drawToBitmap
import com.binioter.guideview.Component
import com.garrilix.walk.R

/**
 * 首页引导层 3：把 [targetView] 的截图显示在引导内容上，点击时回调 [callback]。
 */
class GuideMainWalk3(private val targetView: View) : Component {

    var callback: () -> Unit = {}

    private var contentImage: ImageView? = null

    override fun getView(inflater: LayoutInflater): View {
        val view = inflater.inflate(R.layout.layer_main_walk_3, null)
        contentImage = view.findViewById(R.id.guide_content_3)
        // Posted so the snapshot is taken after the target's next layout pass, since drawToBitmap
        // fails on a view that has not been laid out; whatever its visibility was before, the
        // target ends up INVISIBLE.
        targetView.post {
            contentImage?.let {
                // 临时 visible 采集 bitmap，再立即隐藏
                targetView.visibility = View.VISIBLE
                it.setImageBitmap(targetView.drawToBitmap())
                targetView.visibility = View.INVISIBLE
            }
        }
        contentImage?.setOnClickListener { callback() }
        return view
    }

    override fun getYOffset(): Int = 0

    override fun getXOffset(): Int = -62

    override fun getAnchor(): Int = 3

    override fun getFitPosition(): Int = 16
}
