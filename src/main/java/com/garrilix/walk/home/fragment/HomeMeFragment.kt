package com.garrilix.walk.home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garrilix.common.base.BaseFragment
import com.garrilix.common.network.HttpClient
import com.garrilix.walk.home.presenter.MePresenter
import unnamed.MeListener

/**
 * The home's "me" tab: the page MePresenter makes (HomeMeView), kept in step with the tab's
 * lifecycle; the settings icon of its header opens the settings page.
 */
class HomeMeFragment : BaseFragment(), MeListener {

    private var presenter: MePresenter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val presenter = MePresenter(requireContext(), this, HttpClient())
        this.presenter = presenter
        presenter.initView(savedInstanceState)
        return presenter.view
    }

    override fun onSettingClick() {
        presenter?.openSettings()
    }

    /** Each time the tab is shown (the home hides and shows its tabs), so earnings made elsewhere show. */
    override fun onVisible() {
        presenter?.onResume()
    }

    override fun onPause() {
        presenter?.onPause()
        super.onPause()
    }

    override fun onStop() {
        presenter?.onStop()
        super.onStop()
    }

    override fun onDestroyView() {
        presenter?.onDestroy()
        presenter = null
        super.onDestroyView()
    }
}
