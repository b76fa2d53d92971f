/*
 * Stand-in for PickerLayoutManager (me.simple.picker, not served): a vertical wheel of texts. The
 * item in the middle row is the selected one, drawn larger and darker; scrolling snaps an item to
 * the middle and reports its position to the selection listeners, as does selecting an item in code.
 */
package me.simple.picker.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

open class TextPickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    val mItems = mutableListOf<String>()
    private val selectedListeners = mutableListOf<(Int) -> Unit>()
    private var selectedPosition = -1
    private val itemHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f, resources.displayMetrics).toInt()

    var visibleCount = 3
    var selectedTextColor = Color.BLACK
    var unSelectedTextColor = Color.LTGRAY
    var selectedTextSize = 16f
    var unSelectedTextSize = 14f
    var selectedIsBold = false

    init {
        layoutManager = LinearLayoutManager(context)
        adapter = TextAdapter()
        clipToPadding = false
        overScrollMode = View.OVER_SCROLL_NEVER
        LinearSnapHelper().attachToRecyclerView(this)
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == SCROLL_STATE_IDLE) centerPosition()?.let { select(it) }
            }
        })
    }

    fun setData(data: List<String>) {
        mItems.clear()
        mItems.addAll(data)
        selectedPosition = if (mItems.isEmpty()) -1 else selectedPosition.coerceIn(0, mItems.size - 1)
        adapter?.notifyDataSetChanged()
    }

    fun addOnSelectedItemListener(listener: (position: Int) -> Unit) {
        selectedListeners.add(listener)
    }

    fun getSelectedPosition(): Int = selectedPosition

    fun getSelectedItem(): String =
        if (selectedPosition in mItems.indices) mItems[selectedPosition] else ""

    /** Scrolls [item] to the middle row and selects it, once the view has been laid out. */
    open fun selectedItem(item: String) {
        post {
            val position = mItems.indexOf(item)
            if (position >= 0) {
                (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
                select(position)
            }
        }
    }

    private fun select(position: Int) {
        if (position == selectedPosition || position !in mItems.indices) return
        selectedPosition = position
        adapter?.notifyDataSetChanged()
        selectedListeners.forEach { it(position) }
    }

    /** The adapter position of the item nearest to the middle row. */
    private fun centerPosition(): Int? {
        val middle = height / 2f
        var best: View? = null
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (best == null || Math.abs((child.top + child.bottom) / 2f - middle) <
                Math.abs((best.top + best.bottom) / 2f - middle)) best = child
        }
        return best?.let { getChildAdapterPosition(it) }?.takeIf { it != NO_POSITION }
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        val height = if (MeasureSpec.getMode(heightSpec) == MeasureSpec.EXACTLY) heightSpec
        else MeasureSpec.makeMeasureSpec(itemHeight * visibleCount, MeasureSpec.EXACTLY)
        super.onMeasure(widthSpec, height)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Room above the first and below the last item, so each of them can sit in the middle row.
        val edge = ((h - itemHeight) / 2).coerceAtLeast(0)
        setPadding(paddingLeft, edge, paddingRight, edge)
        if (selectedPosition >= 0) (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(selectedPosition, 0)
    }

    private inner class TextAdapter : Adapter<ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val textView = TextView(parent.context)
            textView.gravity = Gravity.CENTER
            textView.layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight)
            return object : ViewHolder(textView) {}
        }

        override fun getItemCount(): Int = mItems.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val textView = holder.itemView as TextView
            val selected = position == selectedPosition
            textView.text = mItems[position]
            textView.setTextColor(if (selected) selectedTextColor else unSelectedTextColor)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (selected) selectedTextSize else unSelectedTextSize)
            textView.typeface = if (selected && selectedIsBold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        }
    }
}
