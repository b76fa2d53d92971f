package com.garrilix.walk.guide

import android.view.LayoutInflater
import android.view.View
import com.binioter.guideview.udb1
import com.garrilix.walk.R
import unnamed.DimenUtils

class GuideMainWalk4 : udb1 {
    override fun `ओ`(): Int {
        // Both values are given in dp and converted to pixels on each call.
        return DimenUtils.dpToPx(-10.0f)
    }

    override fun `ਞ`(): Int {
        return DimenUtils.dpToPx(5.0f)
    }

    override fun `න`(inflater: LayoutInflater): View {
        val view = inflater.inflate(R.layout.layer_main_walk_4, null)
        return view
    }

    override fun `ᘴ`(): Int = 4

    override fun `₤`(): Int {
        return 32
    }

}
