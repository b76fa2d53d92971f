/*
 * Shows the user's withdrawal records on the shared list page. It sets the title and back button,
 * then asks HttpClient for the records once in onCreate. Each returned record becomes a
 * RecordListAdapter row, and an empty hint shows when there are none. The client is cancelled in
 * onDestroy.
 */
package com.garrilix.walk.home.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.garrilix.common.bean.walk.WalkRecordList
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.HttpClient
import com.garrilix.walk.R
import com.garrilix.walk.home.adapter.RecordListAdapter

/** The withdrawal records (提现记录): each withdrawal's amount, account and state. */
@Route(path = "/b_walk_feed/NewWithDrawDataActivity")
class NewWithDrawDataActivity : AppCompatActivity() {

    private val client = HttpClient()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.walk_list_page)
        findViewById<TextView>(R.id.walk_page_title).setText(R.string.walk_withdraw_records_title)
        findViewById<TextView>(R.id.walk_page_back).setOnClickListener { finish() }
        val list = findViewById<RecyclerView>(R.id.walk_page_list)
        list.layoutManager = LinearLayoutManager(this)
        // The list gets its adapter only when the answer arrives, so until then it shows nothing.
        client.requestWithdrawRecords(object : HttpClient.NetworkCallback<WalkRecordList> {
            override fun onSuccess(data: WalkRecordList?, code: Int, msg: String?) {
                val rows = data?.list.orEmpty().map {
                    // A pay_type of "1" is labelled WeChat; any other value, null included, is
                    // labelled Alipay.
                    val account = if (it.pay_type == "1") "微信" else "支付宝"
                    // A null status or time becomes an empty string; for money 5 the amount column
                    // reads "5元".
                    RecordListAdapter.Row("提现到$account ${it.status ?: ""}", it.time ?: "", "${it.money}元")
                }
                list.adapter = RecordListAdapter(rows)
                val emptyView = findViewById<TextView>(R.id.walk_page_empty)
                emptyView.setText(R.string.walk_withdraw_records_empty)
                // The empty hint shows only when no rows came back, which includes null data or a
                // null list.
                emptyView.visibility = if (rows.isEmpty()) View.VISIBLE else View.GONE
            }

            override fun onFailure(isNetworkError: Boolean, code: Int, msg: String?) {
                // On failure only the message is toasted; the list keeps no adapter and the empty
                // hint is left as it was.
                ToastHelper.show(msg)
            }
        })
    }

    override fun onDestroy() {
        client.cancel()
        super.onDestroy()
    }
}
