/*
 * Binds the Sh entries of ToolMainModel to cards, putting t1, t2 and t3 into the title, content
 * and confirm text views and loading img into the picture.
 */
package com.garrilix.qwcd.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.walk.ToolMainModel
import com.garrilix.qwcd.R
import unnamed.ImageLoader

class ToolMainAdapter : BaseQuickAdapter<ToolMainModel.Result.Sh, BaseViewHolder>(R.layout.tool_item_main) {

    override fun convert(holder: BaseViewHolder, item: ToolMainModel.Result.Sh) {
        holder.setText(R.id.tvTitle, item.t1)
        holder.setText(R.id.tvContent, item.t2)
        holder.setText(R.id.tvConfirm, item.t3)
        val img = holder.getView<ImageView>(R.id.ivPic)
         // Unlike the music and video lists, this adapter loads the picture through loadDefault,
         // which takes no corner radius.
         ImageLoader.loadDefault(context, item.img, img)

    }


}
