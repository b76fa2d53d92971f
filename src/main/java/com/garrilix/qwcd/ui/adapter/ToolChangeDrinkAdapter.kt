/*
 * Binds drink record beans to selectable list items that show an icon, a name and a volume, and
 * marks the chosen item as selected.
 */
package com.garrilix.qwcd.ui.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.bean.walk.ToolDwRecordBean
import com.garrilix.qwcd.R
import unnamed.ImageLoader

class ToolChangeDrinkAdapter : BaseQuickAdapter<ToolDwRecordBean, BaseViewHolder>(R.layout.tool_item_change_drink) {

    override fun convert(holder: BaseViewHolder, item: ToolDwRecordBean) {
        val img = holder.getView<ImageView>(R.id.imgIv)
        ImageLoader.load(context, item.dwIcon, img)
        holder.setText(R.id.dwNameTv, item.dwName)
        // The count is shown with an "ml" suffix, so a dwCount of 250 shows "250ml".
        holder.setText(R.id.dwCountTv, "${item.dwCount}ml")
        // The selected flag comes from each bean, so the caller must update isSelect and refresh
        // the item to move the highlight.
        holder.getView<View>(R.id.itemView).isSelected = item.isSelect

    }


}
