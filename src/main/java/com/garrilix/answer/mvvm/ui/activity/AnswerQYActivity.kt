/*
 * Hosts a single AnswerQYFragment in the content container of the activity_replace_fragment
 * layout. When that fragment reports back as enabled, a back press runs the fragment's
 * onClickAction instead of the default handling.
 */
package com.garrilix.answer.mvvm.ui.activity

import android.os.Bundle
import com.example.library_mvvm.databinding.ActivityReplaceFragmentBinding
import com.garrilix.answer.R
import com.garrilix.answer.mvvm.ui.fragment.AnswerQYFragment
import com.garrilix.mvvm.base.BaseDbActivity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class AnswerQYActivity : BaseDbActivity<BaseViewModel, ActivityReplaceFragmentBinding>() {

    private var fragment : AnswerQYFragment? = null

    override fun layoutId(): Int {
        return R.layout.activity_replace_fragment
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The existing instance is reused if initView runs again, so at most one fragment is
        // created per activity object.
        if (fragment == null){
            fragment = AnswerQYFragment()
        }
        fragment?.let { replaceFragment(it, R.id.content) }

    }

    @Override
    override fun onBackPressed() {
        if (fragment?.isBackEnabled() == true){
            fragment?.onClickAction()
        }else{
            super.onBackPressed()
        }

    }
    override fun onDestroy() {
        super.onDestroy()
        // Dropping the reference means no later back press reaches the fragment.
        fragment = null
    }

}
