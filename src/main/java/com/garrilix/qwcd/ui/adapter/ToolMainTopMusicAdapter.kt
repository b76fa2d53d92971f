/*
 * Binds Ylist entries of ToolMainMusicModel to music rows, with two text lines and a cover image
 * that has rounded corners.
 */
package com.garrilix.qwcd.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.walk.ToolMainMusicModel
import com.garrilix.qwcd.R
import unnamed.ImageLoader

class ToolMainTopMusicAdapter : BaseQuickAdapter<ToolMainMusicModel.Result.Ylist, BaseViewHolder>(R.layout.tool_item_music_list) {

    override fun convert(holder: BaseViewHolder, item: ToolMainMusicModel.Result.Ylist) {
        holder.setText(R.id.tvTopTitle, item.mb3Txt1)
        holder.setText(R.id.tvTopContent, item.mb3Txt2)
        val img = holder.getView<ImageView>(R.id.ivTopMusic)
        //设置圆角大小
        val round = 16
        // The radius of 16 is passed as is, and it is smaller than the 24 used by the video type
        // list.
        ImageLoader.loadWithCornerRadius(context, item.mb3Img1, img,round)

    }


}
