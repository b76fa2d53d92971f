/*
 * Shows the birthday password (生日密码) for a date passed in when the screen is opened. start() puts
 * the date into the arguments, and initView() copies it into the view model and builds the page
 * heading from it. createObserver() then watches the view model's birthdayPassword and requests it
 * for that date. Each result is turned into a list of title and description rows for the
 * RecyclerView adapter.
 */
package com.garrilix.qwcd.ui.fragment

import android.app.Activity
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrilix.common.model.walk.ToolBirthdayPasswordModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.qwcd.R
import com.garrilix.qwcd.databinding.ToolFragmentBirthdaySecretBinding
import com.garrilix.qwcd.ui.adapter.BirthdayPasswordListAdapter
import com.garrilix.qwcd.viewmodel.ToolBirthdayPasswordViewModel
import unnamed.StatusBarUtil
import unnamed.ViewUtils

//生日密码
class ToolBirthdaySecretFragment : BaseDbFragment<ToolBirthdayPasswordViewModel, ToolFragmentBirthdaySecretBinding>() {


    companion object {
        /**
         * Expects the date as "year-month-day" text. Only the month and day parts are used later,
         * for the heading, and the whole string is passed to the password request.
         */
        fun start(activity: Activity, date: String) {
            val arguments = Bundle().apply {
                putString("FRAGMENT_DATE_KEY", date)
            }
            // The key written here must match the one that initView() reads.
            BaseReplaceFragmentActivity.startFragment(
                ToolBirthdaySecretFragment(), activity, arguments
            )
        }
    }

    private val proxyClick by lazy { ProxyClick() }
    private val birthdayPasswordListAdapter by lazy { BirthdayPasswordListAdapter() }

    private fun onBackClick(v: View) {
        activity?.finish()
    }

    private fun initTitleBar() {
        // The bar is made transparent, so flTranslucent is set to the status bar's height to keep
        // the page content below it.
        StatusBarUtil.setStatusBarTransparent(mActivity)
        ViewUtils.run {
            setViewHeight(mDatabind.flTranslucent, StatusBarUtil.getStatusBarHeight(mActivity))
        }
        mDatabind.componentBar.tvTitle.text = "生日密码"
        mDatabind.componentBar.ivBack.setOnClickListener {
            onBackClick(it)
        }
    }

    /**
     * A null value leaves the list as it was. Otherwise setList replaces the whole list with the
     * rows built below.
     */
    private fun onPasswordChanged(password: ToolBirthdayPasswordModel.Result.BirthdayPassword?) {
        if (password == null) return
        val list = mutableListOf<BirthdayPasswordListAdapter.ItemData>()

        // Drops any row whose title or description is empty. Missing model fields are first turned
        // into "" by the calls below.
        fun addItemData(title: String, desc: String) {
            if (TextUtils.isEmpty(title).not() && TextUtils.isEmpty(desc).not()) {
                list.add(BirthdayPasswordListAdapter.ItemData(title, desc))
            }
        }

        // The first row takes its heading from the model's own title. The other rows use fixed
        // headings, in the order shown.
        addItemData(password.title ?: "", password.description ?: "")
        addItemData("幸运数字和守护星", password.lucky ?: "")
        addItemData("建议", password.suggest ?: "")
        addItemData("名人", password.celebrity ?: "")
        addItemData("塔罗牌", password.tarot ?: "")
        addItemData("静思语", password.aphorism ?: "")
        addItemData("优点", password.advantage ?: "")
        addItemData("缺点", password.disadvantage ?: "")
        birthdayPasswordListAdapter.setList(list)
    }

    private fun initRecyclerView() {
        mDatabind.contentRv.apply {
            adapter = this@ToolBirthdaySecretFragment.birthdayPasswordListAdapter
            layoutManager = LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
        }
    }

    /** 设置数据监听并请求生日密码 */
    override fun createObserver() {
        super.createObserver()
        mViewModel.birthdayPassword.observe(this@ToolBirthdaySecretFragment) {
            onPasswordChanged(it)
        }
        // Requests the data for the birthday that initView() copied from the arguments. The
        // observer above has already been registered at this point.
        mViewModel.requestBirthdayPassword(mViewModel.birthday)
    }

    /** 初始化布局控件 */
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        mDatabind.setHandler(proxyClick)

        arguments?.let { args ->
            val date = args.getString("FRAGMENT_DATE_KEY") ?: ""
            // A missing date becomes "", and split then gives one part, so the heading stays
            // empty.
            mViewModel.birthday = date
            // 设置 密码标题
            mViewModel.passwordText.value = run {
                // For example, "1990-03-07" splits into three parts. toInt drops the leading
                // zeros, which gives "3月7日的生日密码". Any other number of parts gives "".
                val parts = mViewModel.birthday.split("-")
                parts.takeIf { it.size == 3 }?.let {
                    "${it[1].toInt()}月${it[2].toInt()}日的生日密码"
                } ?: ""
            }
        }

        initTitleBar()
        initRecyclerView()

        mDatabind.subtitleText.text =
            Html.fromHtml(getString(R.string.string_birthday_password_desc), Html.FROM_HTML_MODE_LEGACY)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    inner class ProxyClick {

        fun finishActivity() {
            // Calls finish() only when the activity exists and is neither destroyed nor already
            // finishing.
            if ((activity?.isDestroyed == true) || (activity?.isFinishing == true)) {
                //activity destroy or finish
            } else {
                activity?.finish()
            }
        }
    }
}
