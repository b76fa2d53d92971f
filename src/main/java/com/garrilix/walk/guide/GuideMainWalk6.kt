package com.garrilix.walk.guide

import android.view.LayoutInflater
import android.view.View
import com.binioter.guideview.udb1
import com.garrilix.walk.R

class GuideMainWalk6 : udb1 {

    /**
     * Null until `න` inflates the layer; each call replaces it with a fresh view.
     */
    var layerView: View? = null
        private set

    override fun `න`(inflater: LayoutInflater): View {
        layerView = inflater.inflate(R.layout.layer_main_walk_6, null)
        // inflate returns a non-null view, so this cast cannot fail.
        return layerView as View
    }

    override fun `ओ`(): Int = 15

    override fun `ਞ`(): Int = 20

    override fun `ᘴ`(): Int = 1

    override fun `₤`(): Int = 16
}
