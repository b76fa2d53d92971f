/*
 * Base class for a provider that handles one item view type in a list adapter. Subclasses supply a
 * layout id, and convert binds an item to its BaseViewHolder. The other hooks (holder creation,
 * attach and detach, payload updates, clicks and long clicks) do nothing by default. The two
 * long-click hooks return false. The click and long-click view id lists start empty and are handed
 * out as mutable lists, so callers add ids to them directly.
 */
package com.chad.library.adapter.base.provider

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import unnamed.inflate5

/**
 * 单一条目类型的布局、数据绑定及点击处理。
 */
abstract class BaseItemProvider<T> {

    /**
     * Being lateinit, this must be assigned before first use, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    /**
     * With LazyThreadSafetyMode.NONE, creation of these lists is not synchronized.
     */
    private val clickViewIds by lazy(LazyThreadSafetyMode.NONE) {
        arrayListOf<Int>()
    }

    private val longClickViewIds by lazy(LazyThreadSafetyMode.NONE) {
        arrayListOf<Int>()
    }

    open fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(parent.inflate5(getItemViewLayoutId()))
    }

    @LayoutRes
    abstract fun getItemViewLayoutId(): Int

    abstract fun convert(helper: BaseViewHolder, item: T)

    open fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {}

    /**
     * The view attached to the window
     */
    open fun onViewAttachedToWindow(holder: BaseViewHolder) {}

    /**
     * The view detached from window
     */
    open fun onViewDetachedFromWindow(holder: BaseViewHolder) {}

    open fun onClick(helper: BaseViewHolder, view: View, data: T, position: Int) {}

    open fun onChildClick(helper: BaseViewHolder, view: View, data: T, position: Int) {}

    open fun onChildLongClick(helper: BaseViewHolder, view: View, data: T, position: Int): Boolean {
        return false
    }

    open fun onLongClick(helper: BaseViewHolder, view: View, data: T, position: Int): Boolean {
        return false
    }

    open fun convertPayloads(helper: BaseViewHolder, item: T, payloads: List<Any>) {}

    fun getClickViewIdList() = clickViewIds

    fun getLongClickViewIdList() = longClickViewIds
}
