/*
 * Shows the current user's profit entries on the same list page as the withdrawal records. The
 * user id is sent with a single request from onCreate, and each returned entry becomes a title,
 * time and amount row. showRows then fills the list and toggles the empty hint. The client is
 * cancelled in onDestroy.
 */
package com.garrilix.walk.home.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.common.bean.walk.WalkRecordList
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.HttpClient
import com.garrilix.walk.R
import com.garrilix.walk.home.adapter.RecordListAdapter
import unnamed.UserManager

/** The profit list (收益明细) the "me" page's gold opens: what the user earned, newest first. */
class ProfitListActivity : AppCompatActivity() {

    private val client = HttpClient()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.walk_list_page)
        findViewById<TextView>(R.id.walk_page_title).setText(R.string.walk_profit_title)
        findViewById<TextView>(R.id.walk_page_back).setOnClickListener { finish() }
        findViewById<RecyclerView>(R.id.walk_page_list).layoutManager = LinearLayoutManager(this)
        // The user id is read once, when the page opens.
        client.requestProfitList(UserManager.getInstance().userId, object : HttpClient.NetworkCallback<WalkRecordList> {
            override fun onSuccess(data: WalkRecordList?, code: Int, msg: String?) {
                // Missing title, time or amount fields become empty strings, and null data or a
                // null list gives no rows.
                val rows = data?.list.orEmpty().map { RecordListAdapter.Row(it.title ?: "", it.time ?: "", it.amount ?: "") }
                showRows(rows, R.string.walk_profit_empty)
            }

            override fun onFailure(isNetworkError: Boolean, code: Int, msg: String?) {
                // On failure the list stays without an adapter; only the message is toasted.
                ToastHelper.show(msg)
            }
        })
    }

    /**
     * Sets a new adapter on each call and shows the text of [empty] only when there are no rows.
     */
    private fun showRows(rows: List<RecordListAdapter.Row>, empty: Int) {
        findViewById<RecyclerView>(R.id.walk_page_list).adapter = RecordListAdapter(rows)
        val emptyView = findViewById<TextView>(R.id.walk_page_empty)
        emptyView.setText(empty)
        emptyView.visibility = if (rows.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun onDestroy() {
        client.cancel()
        super.onDestroy()
    }
}
