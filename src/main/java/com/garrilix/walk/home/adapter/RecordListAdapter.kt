/*
 * Shows a fixed list of rows, each inflated from walk_record_item with a title, time and amount.
 * The rows come once through the constructor, and the list pages make a new adapter for each
 * answer.
 */
package com.garrilix.walk.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.walk.R

/** Rows of a record list: a title, its time and an amount on the right. */
class RecordListAdapter(private val rows: List<Row>) : RecyclerView.Adapter<RecordListAdapter.RowHolder>() {

    /**
     * The texts arrive already formatted by the caller; the adapter only sets them.
     */
    class Row(val title: String, val time: String, val amount: String)

    /**
     * The three views are looked up once per holder, not on each bind.
     */
    class RowHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.walk_record_title)
        val time: TextView = view.findViewById(R.id.walk_record_time)
        val amount: TextView = view.findViewById(R.id.walk_record_amount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        RowHolder(LayoutInflater.from(parent.context).inflate(R.layout.walk_record_item, parent, false))

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val row = rows[position]
        holder.title.text = row.title
        holder.time.text = row.time
        holder.amount.text = row.amount
    }

    override fun getItemCount() = rows.size
}
