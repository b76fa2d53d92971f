/*
 * Tracks how much was drunk today against a daily target, keeping every value as a string in
 * MmkvStore and showing it through view model LiveData. Each onResume reloads the selected drink,
 * its amount and icon, and resets today's total when the stored timestamp is not today. The add
 * button inserts a record into the database, adds the selected amount to today's total and redraws
 * the progress bar. The seek bar sets the target that setWaterProgress divides by. All these steps
 * share the keys SELECT_DRINK_DRINKS_NAME, SELECT_DRINK_WATER, TODAY_DRINK_WATER,
 * DRINK_WATER_TIME_MILLIS and USER_DRINK_WATER.
 */
package com.garrilix.qwcd.ui.fragment

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.room.manager.DatabaseManager
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.qwcd.R
import com.garrilix.qwcd.databinding.ToolFragmentWaterDetailBinding
import com.garrilix.qwcd.ui.dialog.SelectWaterDialog
import com.garrilix.qwcd.viewmodel.ToolWaterDetailViewModel
import com.lxj.xpopup.XPopup
import com.xw.repo.BubbleSeekBar
import kotlinx.coroutines.launch
import unnamed.ImageLoader
import unnamed.MmkvStore
import unnamed.StatusBarUtil
import unnamed.TimeUtils
import unnamed.ViewUtils
import unnamed.WaterRecord
import kotlin.math.ceil

class ToolWaterDetailFragment :
    BaseDbFragment<ToolWaterDetailViewModel, ToolFragmentWaterDetailBinding>() {


    /**
     * Click handlers bound to the layout through setProxy in initView.
     */
    inner class ProxyClick {
        /**
         * 编辑
         */
        fun onClickSetting() {
            mViewModel.waterEnabled.value = true
        }

        /**
         * 换换饮料
         */
        fun onClickChangeDrink() {
            activity?.let {
                // The callback only re-reads SELECT_DRINK_WATER and updates the tip, so the tip
                // shows whatever amount is stored when the dialog calls back.
                SelectWaterDialog(it) {
                    mViewModel.waterTip.value = MmkvStore.decodeString("SELECT_DRINK_WATER") + "ml"
                }.let { it1 ->
                    XPopup.Builder(it).asCustom(it1)
                    it1.show()
                }
            }
        }

        /**
         * 添加
         */
        fun onClickAdd() {
            // Total first, then progress, because setWaterProgress reads the new total back from
            // storage.
            addTodayDrinkWater()
            setWaterProgress()
        }

        /**
         * 改变饮料类型
         */
        fun onClickDrinkType() {
            // A drink chosen there shows up on return because onResume calls refreshDrinkInfo.
            BaseReplaceFragmentActivity.start(ToolChangeDrinkFragment(), activity)
        }
    }


    /**
     * 加载界面信息
     */
    private fun refreshDrinkInfo() {
        mViewModel.waterAdd.value = MmkvStore.decodeString("SELECT_DRINK_DRINKS_NAME", "水")
        mViewModel.waterTip.value = MmkvStore.decodeString("SELECT_DRINK_WATER", "50") + "ml"
        // Only these nine names set an icon; any other name leaves the image view as it was.
        when (MmkvStore.decodeString("SELECT_DRINK_DRINKS_NAME", "水")) {
            "水" -> ImageLoader.load(activity, R.mipmap.tool_dw_icon_water_c, mDatabind.imageView)
            "其他" -> ImageLoader.load(activity, R.mipmap.tool_dw_icon_other_c, mDatabind.imageView)
            "茶" -> ImageLoader.load(activity, R.mipmap.tool_dw_icon_tea_c, mDatabind.imageView)
            "咖啡" -> ImageLoader.load(activity, R.mipmap.tool_dw_icon_coffee_c, mDatabind.imageView)
            "啤酒" ->ImageLoader.load(activity, R.mipmap.tool_dw_icon_pj_c, mDatabind.imageView)
            "果汁" -> ImageLoader.load(activity, R.mipmap.tool_dw_icon_gz_c, mDatabind.imageView)
            "牛奶" -> ImageLoader.load(activity, R.mipmap.tool_dw_icon_milk_c, mDatabind.imageView)
            "白酒" -> ImageLoader.load(activity, R.mipmap.tool_dw_icon_bj_c, mDatabind.imageView)
            "豆浆" -> ImageLoader.load(activity, R.mipmap.tool_dw_icon_dj_c, mDatabind.imageView)
        }
        // When the stored timestamp is not today, the total is reset to 0 and the timestamp moved
        // to now, so the count starts again each day.
        if (TimeUtils.isToday(MmkvStore.decodeString("DRINK_WATER_TIME_MILLIS", "0").toLong())) {
            mViewModel.waterCount.value = MmkvStore.decodeString("TODAY_DRINK_WATER", "0")
        } else {
            MmkvStore.encodeString("DRINK_WATER_TIME_MILLIS", System.currentTimeMillis().toString())
            MmkvStore.encodeString("TODAY_DRINK_WATER", "0")
            mViewModel.waterCount.value = "0"
        }
        setWaterProgress()

    }

    /**
     * 设置今日饮水进度
     */
    private fun setWaterProgress() {
        // Holds today's total in ml; the target comes from USER_DRINK_WATER.
        val mDrinkGoal = MmkvStore.decodeString("TODAY_DRINK_WATER", "0").toLong()
        // Long math runs before the float conversion, so the fraction is dropped: 1000 of 1500
        // gives 1000*100/1500 = 66.
        val nowProgress = (mDrinkGoal * 100 / MmkvStore.decodeString("USER_DRINK_WATER", "1500").toLong()).toFloat()
        mDatabind.progressBar.progress = nowProgress
    }

    /**
     * 添加
     */
    private fun addTodayDrinkWater() {
        // The insert runs in a coroutine tied to the fragment's lifecycle, while the total below
        // is updated at once without waiting. A failed insert is only printed and does not undo
        // the total.
        lifecycleScope.launch {
            val waterRecord = WaterRecord(
                MmkvStore.decodeString("SELECT_DRINK_DRINKS_NAME", "水"),
                MmkvStore.decodeString("SELECT_DRINK_WATER", "50")
            )
            try {
                DatabaseManager.waterDatabase.getWaterDao().insert(waterRecord)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Adds made on the same day add up: a stored 300 plus a selected 50 gives 350. On a new
        // day the total restarts at the selected amount.
        if (TimeUtils.isToday(MmkvStore.decodeString("DRINK_WATER_TIME_MILLIS", "0").toLong())) {
            val newDrinkWaterCount =
                (MmkvStore.decodeString("TODAY_DRINK_WATER", "0").toLong() + MmkvStore.decodeString(
                    "SELECT_DRINK_WATER",
                    "50"
                ).toLong())
            MmkvStore.encodeString("TODAY_DRINK_WATER", newDrinkWaterCount.toString())
            mViewModel.waterCount.value = (newDrinkWaterCount.toString())
        } else {
            MmkvStore.encodeString("DRINK_WATER_TIME_MILLIS", System.currentTimeMillis().toString())
            val newDrinkWaterCount = MmkvStore.decodeString("SELECT_DRINK_WATER", "50").toLong()
            MmkvStore.encodeString("TODAY_DRINK_WATER", newDrinkWaterCount.toString())
            mViewModel.waterCount.value = (newDrinkWaterCount.toString())

        }
    }


    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        mDatabind.setProxy(ProxyClick())
        // Sizes frameLayout to the status bar height.
        ViewUtils.setViewHeight(mDatabind.frameLayout, StatusBarUtil.getStatusBarHeight(mActivity))
        mViewModel.waterTip.value = MmkvStore.decodeString("SELECT_DRINK_WATER", "50") + "ml"
        //拖动条
        mDatabind.seekBar.setProgress(MmkvStore.decodeString("USER_DRINK_WATER", "1500").toFloat())
        val userDrinkWater = MmkvStore.decodeString("USER_DRINK_WATER", "1500")
        mDatabind.seekBar.setProgress(userDrinkWater.toFloat())
        // The target feeds three view model strings: the bare number, the number with ml, and the
        // "/…ml" form.
        mViewModel.waterProgress.value = userDrinkWater
        mViewModel.waterUnit.value = "${userDrinkWater}ml"
        mViewModel.waterTarget.value = "/${userDrinkWater}ml"
        mDatabind.seekBar.setOnProgressChangedListener(
            object : BubbleSeekBar.OnProgressChangedListener {
                override fun onProgressChanged(
                    bubbleSeekBar: BubbleSeekBar,
                    progress: Int,
                    progressFloat: Float,
                    fromUser: Boolean
                ) {
                    // progress / 100 is Int division, so ceil receives a whole number and the
                    // target snaps down to a hundred: 1550 gives 15, then 1500.
                    val newProgress = (100 * ceil((progress / 100).toDouble())).toInt()
                    mViewModel.waterProgress.value = newProgress.toString()
                    mViewModel.waterUnit.value = "${newProgress}ml"
                    mViewModel.waterTarget.value = "/${newProgress}ml"
                    // Saved on every change, and setWaterProgress reads it straight back to redraw
                    // the bar against the new target.
                    MmkvStore.encodeString("USER_DRINK_WATER", newProgress.toString())
                    setWaterProgress()
                }
            })
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return, so a drink changed in the drink-type screen shows up here.
        refreshDrinkInfo()
    }


}
