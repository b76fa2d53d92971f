/*
 * Settings popup that toggles background music and opens the activity rules page. The music flag
 * is stored in MmkvStore under KEY_OPEN_ANSWER_MUSIC and defaults to on; each toggle is reported
 * to a MusicToggleListener. The rules link comes from the home result held by AnswerHomeViewModel.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.content.Intent
import android.text.TextUtils
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import com.garrilix.answer.R
import com.garrilix.answer.databinding.DialogSetupBinding
import com.garrilix.answer.mvvm.ui.activity.WebActivity
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel
import com.garrilix.common.helper.ToastHelper
import unnamed.MmkvStore

/**
 * 设置弹窗，可切换背景音乐并进入活动规则
 * Setup dialog allowing users to toggle background music and view activity rules
 */
@SuppressLint("ViewConstructor")
class SetupDialog protected constructor() : BaseCenterPopupView(null) {
    private lateinit var viewModel: AnswerHomeViewModel
    private lateinit var listener: MusicToggleListener
    /**
     * Bound lazily on first use, which must come after popupImplView is inflated, as it does in
     * onPopupCreate.
     */
    private val binding by lazy {
        DataBindingUtil.bind<DialogSetupBinding>(popupImplView)
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_setup

    override fun onPopupCreate() {
        super.onPopupCreate()
        binding?.let {
            it.setClick(SetupClickHandler())
            it.setMusicOpen(MmkvStore.decodeBool("KEY_OPEN_ANSWER_MUSIC", true))
        }
    }

    inner class SetupClickHandler {
        fun onCloseClick() {
            this@SetupDialog.dismiss()
        }

        fun onMusicClick() {
            binding?.let {
                // The stored value decides the new state. If it is true or absent, music is turned
                // off, false is written and onMusicOff is called; if it is false, the reverse
                // happens.
                val current = MmkvStore.decodeBool("KEY_OPEN_ANSWER_MUSIC", true)
                it.setMusicOpen(!current)
                MmkvStore.encodeBool("KEY_OPEN_ANSWER_MUSIC", !current)
                if (!current) listener.onMusicOn() else listener.onMusicOff()
            }
        }

        fun onRulesClick() {
            // The dialog is dismissed before either outcome, so it closes even when no link
            // exists.
            this@SetupDialog.dismiss()
            val url = viewModel.getAnswerHomeResult().value?.data?.ctivity_rules_link
            if (!TextUtils.isEmpty(url)) {
                val intent = Intent(context, WebActivity::class.java)
                // The web page receives the link plus a flag for a transparent title bar.
                intent.putExtras(bundleOf(
                    "web_url" to url,
                    "web_titlebar_bg_is_alpha" to true
                ))
                context.startActivity(intent)
            } else {
                ToastHelper.show("暂无链接")
            }
        }
    }

    interface MusicToggleListener {
        fun onMusicOn()
        fun onMusicOff()
    }
}
