/*
 * Binds a list of title and description pairs to item rows, and shows each description as
 * formatted HTML text.
 */
package com.garrilix.qwcd.ui.adapter

import android.text.Html
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.qwcd.R

class BirthdayPasswordListAdapter :
    BaseQuickAdapter<BirthdayPasswordListAdapter.ItemData, BaseViewHolder>(R.layout.item_birthday_password_list) {


    override fun convert(holder: BaseViewHolder, item: ItemData) {
        holder.setText(R.id.titleTv, item.title)
        // In legacy mode, HTML markup in desc, such as bold tags or line breaks, appears as styled
        // text rather than raw tags.
        holder.setText(R.id.descTv, Html.fromHtml(item.desc, Html.FROM_HTML_MODE_LEGACY))
    }


    data class ItemData(val title: String, val desc: String)

}
