/*
 * Binds MyList entries of ToolWalkUserModel to user menu rows, each with a title and an icon
 * loaded from item.icon.
 */
package com.garrilix.qwcd.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.walk.ToolWalkUserModel
import com.garrilix.qwcd.R
import unnamed.ImageLoader

class ToolUserAdapter : BaseQuickAdapter<ToolWalkUserModel.Result.MyList, BaseViewHolder>(R.layout.tool_item_user) {

    override fun convert(holder: BaseViewHolder, item: ToolWalkUserModel.Result.MyList) {
        holder.setText(R.id.tvUserTitle, item.title)
        val img = holder.getView<ImageView>(R.id.ivUserSetting)
        // The icon goes through loadDefault, the same call the main card list uses.
        ImageLoader.loadDefault(context, item.icon, img)

    }


}
