package com.garrilix.mvvm.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.example.library_mvvm.R
import com.example.library_mvvm.databinding.ActivityReplaceFragmentBinding
import com.garrilix.mvvm.base.BaseDbActivity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * Hosts one page: the fragment instance handed to [start], with the bundle, if any, as its
 * arguments. Pages keep their own fields, so the instance itself is handed over, not its class.
 */
class BaseReplaceFragmentActivity : BaseDbActivity<BaseViewModel, ActivityReplaceFragmentBinding>() {

    override fun layoutId(): Int = R.layout.activity_replace_fragment

    override fun initView(savedInstanceState: Bundle?) {
        // A host re-created by the system gets its page back from the fragment manager.
        val page = pending.remove(intent.getIntExtra(EXTRA_PAGE, -1))
        if (savedInstanceState == null) page?.let { replaceFragment(it, R.id.content) }
    }

    companion object {
        private const val EXTRA_PAGE = "page"
        private val pending = mutableMapOf<Int, Fragment>()
        private var nextPage = 0

        @JvmOverloads
        fun start(fragment: Fragment, activity: Activity?, bundle: Bundle? = null) {
            activity ?: return
            bundle?.let { fragment.arguments = it }
            val page = nextPage++
            pending[page] = fragment
            activity.startActivity(Intent(activity, BaseReplaceFragmentActivity::class.java).putExtra(EXTRA_PAGE, page))
        }

        fun launch(fragment: Fragment, activity: Activity?) = start(fragment, activity)

        @JvmOverloads
        fun startFragment(fragment: Fragment, activity: Activity?, bundle: Bundle? = null) = start(fragment, activity, bundle)

        fun startFragmentWithBundle(fragment: Fragment, activity: Activity?, bundle: Bundle) = start(fragment, activity, bundle)
    }
}
