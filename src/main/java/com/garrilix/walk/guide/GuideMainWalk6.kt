/*
 * Guide layer that inflates a fixed layout and keeps the result in layerView, so callers can reach
 * the inflated views after the guide has asked for them.
 */
package com.garrilix.walk.guide

import android.view.LayoutInflater
import android.view.View
import com.binioter.guideview.Component
import com.garrilix.walk.R

class GuideMainWalk6 : Component {

    /**
     * Null until getView runs; only this class can assign it.
     */
    var layerView: View? = null
        private set

    override fun getView(inflater: LayoutInflater): View {
        layerView = inflater.inflate(R.layout.layer_main_walk_6, null)
        return layerView as View
    }

    override fun getYOffset(): Int = 15

    override fun getXOffset(): Int = 20

    override fun getAnchor(): Int = 1

    override fun getFitPosition(): Int = 16
}
