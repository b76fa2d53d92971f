/*
 * Shows a fixed list of nine drink entries in a RecyclerView and lets the user pick one drink and
 * an amount for it. Tapping a row marks only that row as selected, saves its dwName to MmkvStore
 * under SELECT_DRINK_DRINKS_NAME, and opens SelectWaterDialog. When the dialog's callback runs,
 * the amount is read back from MmkvStore under SELECT_DRINK_WATER and written into that row's
 * dwCount.
 */
package com.garrilix.qwcd.ui.fragment

import android.os.Bundle
import com.garrilix.common.bean.walk.ToolDwRecordBean
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.qwcd.R
import com.garrilix.qwcd.databinding.ToolFragmentChangeDrinkBinding
import com.garrilix.qwcd.ui.adapter.ToolChangeDrinkAdapter
import com.garrilix.qwcd.ui.dialog.SelectWaterDialog
import com.garrilix.qwcd.viewmodel.ToolChangeDrinkViewModel
import com.lxj.xpopup.XPopup
import unnamed.MmkvStore

class ToolChangeDrinkFragment  : BaseDbFragment<ToolChangeDrinkViewModel, ToolFragmentChangeDrinkBinding>() {

    private val changeDrinkAdapter by lazy { ToolChangeDrinkAdapter() }
    /**
     * Starting data for the adapter; each entry carries an icon, a name and an initial dwCount,
     * with the last two arguments left as "" and 0.
     */
    private val drinkRecords = ArrayList<ToolDwRecordBean>()

    /**
     * position must still index the same bean in the adapter, because only that row is redrawn
     * after the count changes.
     */
    private fun showWaterDialog(bean: ToolDwRecordBean, position: Int) {
        val basePopupView = SelectWaterDialog(mActivity) {
            // The value is read from MmkvStore, not passed in by the dialog, so the dialog
            // callback only signals that a choice was made; with nothing stored the default "50"
            // gives dwCount 50.
            val selectName = MmkvStore.decodeString("SELECT_DRINK_WATER", "50")
            // toInt() throws NumberFormatException if the stored string is not a decimal integer.
            bean.dwCount = selectName.toInt()
            changeDrinkAdapter.notifyItemChanged(position)
            // Leaves this screen once the amount is applied, just as goBack does.
            mActivity.onBackPressed()
        }
        val builder = XPopup.Builder(mActivity)
        builder.asCustom(basePopupView).show()
    }

    override fun initData() {
        drinkRecords.add(ToolDwRecordBean(R.mipmap.tool_dw_icon_water_c, "水", 150, "", 0))
        drinkRecords.add(ToolDwRecordBean(R.mipmap.tool_dw_icon_tea_c, "茶", 100, "", 0))
        drinkRecords.add(ToolDwRecordBean(R.mipmap.tool_dw_icon_milk_c, "牛奶", 80, "", 0))
        drinkRecords.add(ToolDwRecordBean(R.mipmap.tool_dw_icon_coffee_c, "咖啡", 100, "", 0))
        drinkRecords.add(ToolDwRecordBean(R.mipmap.tool_dw_icon_dj_c, "豆浆", 150, "", 0))
        drinkRecords.add(ToolDwRecordBean(R.mipmap.tool_dw_icon_pj_c, "啤酒", 150, "", 0))
        drinkRecords.add(ToolDwRecordBean(R.mipmap.tool_dw_icon_bj_c, "白酒", 150, "", 0))
        drinkRecords.add(ToolDwRecordBean(R.mipmap.tool_dw_icon_gz_c, "果汁", 100, "", 0))
        drinkRecords.add(ToolDwRecordBean(R.mipmap.tool_dw_icon_other_c, "其他", 150, "", 0))
        changeDrinkAdapter.setList(drinkRecords)
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        mDatabind.setFragment(this)
        mDatabind.recyclerView.adapter = changeDrinkAdapter
        changeDrinkAdapter.setOnItemClickListener { adapter, view, position ->
            changeDrinkAdapter.data.forEach {
                it.isSelect = false
            }
            // The chosen name is stored before the dialog opens.
            MmkvStore.encodeString(
                "SELECT_DRINK_DRINKS_NAME",
                changeDrinkAdapter.data[position].dwName
            )
            changeDrinkAdapter.data[position].isSelect = true
            // A full refresh redraws both the previously selected row and the new one, since the
            // old position is not tracked.
            changeDrinkAdapter.notifyDataSetChanged()
            showWaterDialog(changeDrinkAdapter.data[position], position)
        }
    }

    override fun layoutId(): Int {
        return R.layout.tool_fragment_change_drink
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    fun  goBack(){
        mActivity.onBackPressed()
    }

}
