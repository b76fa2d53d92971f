/*
 * Lists the feature entries passed in the extra on the shared list page. A MultiTypeAdapter draws
 * each entry with HomeMeMenuViewBinder.
 */
package com.garrilix.walk.home.activity

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.common.bean.walk.HomeMeFeatures
import com.garrilix.walk.R
import com.garrilix.walk.home.view.binder.HomeMeMenuViewBinder
import me.drakeet.multitype.MultiTypeAdapter

/**
 * Settings: the "me" page's features that its own menu leaves out (extra "HomeMeFeaturesList"),
 * each opening its link like the menu's entries.
 */
class UserSettingActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.walk_list_page)
        findViewById<TextView>(R.id.walk_page_title).setText(R.string.walk_setting_title)
        findViewById<TextView>(R.id.walk_page_back).setOnClickListener { finish() }
        @Suppress("UNCHECKED_CAST")
        val features = intent.getSerializableExtra("HomeMeFeaturesList") as? List<HomeMeFeatures.DataBean.ListBean> ?: emptyList()
        val adapter = MultiTypeAdapter(features)
        // The binder is registered for the entry class before the list gets the adapter, so every
        // entry has a binder when it is drawn.
        adapter.register(HomeMeFeatures.DataBean.ListBean::class.java, HomeMeMenuViewBinder())
        val list = findViewById<RecyclerView>(R.id.walk_page_list)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
    }
}
