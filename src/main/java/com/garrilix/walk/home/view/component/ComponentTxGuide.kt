/*
 * Builds a guide overlay whose image shows a bitmap snapshot of txItemView, with offsets picked by
 * style and vertical margins picked by size. getView inflates the layer, places the finger view
 * and the image, and defers the snapshot to txItemView's message queue. It also sends clicks on
 * the image to the callback given through setCallback. Because onViewClicked reads callback at
 * click time, setCallback works whether it runs before or after getView.
 */
package com.garrilix.walk.home.view.component

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.drawToBitmap
import com.binioter.guideview.Component
import com.garrilix.walk.R
import unnamed.DimenUtils
import unnamed.NoArgCallback

class ComponentTxGuide(
    private val txItemView: View,
    private val style: Int,
    private val size: Int,
) : Component {

    /**
     * The no-op default means a click before setCallback does nothing.
     */
    private var callback: NoArgCallback<Unit> = object : NoArgCallback<Unit> {
        override fun invoke() {
        }

    }

    /**
     * drawToBitmap throws if txItemView has not been laid out yet, which is why getView posts this
     * call instead of running it at once.
     */
    private fun ComponentTxGuide.loadSnapshot(iv: ImageView?) {
        iv?.setImageBitmap(txItemView.drawToBitmap())
    }

    private fun ComponentTxGuide.onViewClicked(it: View?) {
        callback.invoke()
    }

    override fun getXOffset(): Int {
        // Style 0 gives -12, style 1 gives 0, and any other value (negatives too) gives 12;
        // getFitPosition picks its value by style in the same way.
        return when (style) {
            0 -> -12
            1 -> 0
            else -> 12
        }
    }

    override fun getAnchor(): Int {
        return 4
    }

    override fun getYOffset(): Int {
        return 0
    }

    override fun getFitPosition(): Int {
        return  when (style) {
            0 -> 16
            1 -> 32
            else -> 48 }
    }

    override fun getView(inflater: LayoutInflater): View {
        val guideView: FrameLayout = inflater.inflate(R.layout.layer_tx_guide, null,) as FrameLayout
        val shouZhiTv = guideView.findViewById<View>(R.id.clickGetGoldShouZhiTv)
        val atmTxIv = guideView.findViewById<ImageView>(R.id.atmTxIv)
        val shouLp = shouZhiTv.layoutParams as FrameLayout.LayoutParams
        val lpTxIv = atmTxIv.layoutParams as FrameLayout.LayoutParams
        // In every branch the image sits 10 dp lower than clickGetGoldShouZhiTv; for example, size
        // 2 gives 190 and 200, and any size other than 1 or 2 takes the last pair.
        when(size){
            1 -> {
                shouLp.topMargin = DimenUtils.dpToPx(125f)
                lpTxIv.topMargin = DimenUtils.dpToPx(135f)
            }
            2 ->{
                shouLp.topMargin = DimenUtils.dpToPx(190f)
                lpTxIv.topMargin = DimenUtils.dpToPx(200f)
            }
            else -> {
                shouLp.topMargin = DimenUtils.dpToPx(255f)
                lpTxIv.topMargin = DimenUtils.dpToPx(265f)
            }
        }
        txItemView.post { loadSnapshot(atmTxIv) }
        atmTxIv.setOnClickListener { onViewClicked(it) }
        return guideView
    }

    fun setCallback(callback: NoArgCallback<Unit>) {
        this.callback = callback
    }
}
