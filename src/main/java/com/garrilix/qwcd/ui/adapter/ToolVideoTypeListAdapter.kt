/*
 * Binds video type entries to grid items that show a name, a like count with a "w" suffix, and a
 * preview image with rounded corners.
 */
package com.garrilix.qwcd.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.callshow.VideoTypeListBean
import com.garrilix.qwcd.R
import unnamed.ImageLoader

class ToolVideoTypeListAdapter : BaseQuickAdapter<VideoTypeListBean.Result.Data.Data_2, BaseViewHolder>(R.layout.tool_item_video_type_list) {

    override fun convert(holder: BaseViewHolder, item: VideoTypeListBean.Result.Data.Data_2) {
        holder.setText(R.id.tvVideoTypeListTitle,item.nm)
        // The suffix is appended to the raw number, so a store_num of 12 shows "12w" and the count
        // is never scaled.
        holder.setText(R.id.tvVideoTypeListLike,item.store_num.toString()+"w")
        val img = holder.getView<ImageView>(R.id.ivVideoTypeListPic)
        //设置圆角大小
        val round = 24
        // The radius of 24 rounds these previews more than the music list's 16.
        ImageLoader.loadWithCornerRadius(context,item.pvurl ,img,round)
    }


}
