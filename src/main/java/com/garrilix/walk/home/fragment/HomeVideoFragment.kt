package com.garrilix.walk.home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetDrawParams
import com.bytedance.sdk.dp.IDPDrawListener
import com.bytedance.sdk.dp.IDPWidget
import com.garrilix.walk.R
import com.garrilix.walk.home.presenter.RewardPresenter
import unnamed.AppConfigLoader

/**
 * The home's video page (HOME_VIDEO_PAGE): the content SDK's draw feed, made by its widget
 * factory, under the floating reward ring (RewardPresenter), which is shown while the page is and
 * moves on by one step for each video the user goes on to. With the red switch at 1 there is no ring.
 * Back goes to the feed first (an open comment panel closes), as in the SDK's own host.
 */
class HomeVideoFragment : Fragment() {
    private var reward: RewardPresenter? = null
    private var widget: IDPWidget? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = R.id.home_video_container }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (AppConfigLoader.appConfig.redSwitch != 1) {
            reward = RewardPresenter.getInstance(requireActivity()).also { it.saveInstanceState(savedInstanceState) }
        }
        if (childFragmentManager.findFragmentById(R.id.home_video_container) == null) {
            val params = DPWidgetDrawParams.obtain()
            params.mListener = object : IDPDrawListener() {
                override fun onDPPageChange(position: Int) {
                    reward?.onResume()
                }
            }
            val widget = DPSdk.factory().createDraw(params).also { this.widget = it }
            childFragmentManager.beginTransaction().add(R.id.home_video_container, widget.fragment).commitNow()
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (!isHidden && widget?.canBackPress() == false) return
                isEnabled = false
                requireActivity().onBackPressedDispatcher.onBackPressed()
                isEnabled = true
            }
        })
    }

    override fun onResume() {
        super.onResume()
        if (!isHidden) reward?.startVideoActivity(requireActivity())
    }

    override fun onPause() {
        reward?.startVideo()
        super.onPause()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) reward?.startVideo() else reward?.startVideoActivity(requireActivity())
    }

    override fun onDestroy() {
        reward?.onDestroy()
        super.onDestroy()
    }
}
