/*
 * Guide layer that inflates a fixed layout without filling in any data, and places it with offsets
 * converted from dp so the shift scales with screen density.
 */
package com.garrilix.walk.guide

import android.view.LayoutInflater
import android.view.View
import com.binioter.guideview.Component
import com.garrilix.walk.R
import unnamed.DimenUtils

class GuideMainWalk4 : Component {
    override fun getYOffset(): Int {
        return DimenUtils.dpToPx(-10.0f)
    }

    override fun getXOffset(): Int {
        return DimenUtils.dpToPx(5.0f)
    }

    override fun getView(inflater: LayoutInflater): View {
        val view = inflater.inflate(R.layout.layer_main_walk_4, null)
        return view
    }

    override fun getAnchor(): Int = 4

    override fun getFitPosition(): Int {
        return 32
    }

}
