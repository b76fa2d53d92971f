/*
 * Adapts a luckycat ITaskTabFragment to IPangrowthTaskTabFragment by forwarding the tab
 * visibility, refresh and callback calls to the wrapped object. Each method first logs its name
 * under the PangrowthTabFragment tag with whether a wrapped fragment exists, then forwards only if
 * it is non-null, so a wrapper built with null does nothing. The wrapped reference is set once, in
 * the constructor.
 */
package com.bytedance.pangrowthsdk.luckycat.repackage;

import androidx.fragment.app.Fragment;

import com.bytedance.pangrowthsdk.luckycat.api.IPangrowthTaskTabFragment;
import com.bytedance.ug.sdk.luckycat.api.callback.ITaskTabCallback;
import com.bytedance.ug.sdk.luckycat.api.view.ITaskTabFragment;

public class TaskTabFragmentWrapper implements IPangrowthTaskTabFragment {
    private ITaskTabFragment tabFragment;

    public TaskTabFragmentWrapper(ITaskTabFragment tabFragment) {
        this.tabFragment = tabFragment;
    }

    @Override
    public Fragment getFragment() {
        PangrowthLog.log("PangrowthTabFragment","getFragment() " + (tabFragment != null));
        // With nothing wrapped this returns null rather than throwing, so callers must handle a
        // null Fragment.
        if (tabFragment != null) {
            return tabFragment.getFragment();
        }
        return null;
    }

    @Override
    public void onTabInvisible() {
        PangrowthLog.log("PangrowthTabFragment","onTabInvisible() " + (tabFragment != null));
        if (tabFragment != null) {
            tabFragment.onTabInvisible();
        }
    }

    @Override
    public void onTabRefresh() {
        PangrowthLog.log("PangrowthTabFragment","onTabRefresh() " + (tabFragment != null));
        if (tabFragment != null) {
            tabFragment.onTabRefresh();
        }
    }

    @Override
    public void onTabVisible() {
        PangrowthLog.log("PangrowthTabFragment","onTabVisible() " + (tabFragment != null));
        if (tabFragment != null) {
            tabFragment.onTabVisible();
        }
    }

    @Override
    public void setTaskTabCallback(ITaskTabCallback callback) {
        // The log also records whether the callback is null; a null callback is still passed
        // through unchanged.
        PangrowthLog.log("PangrowthTabFragment","setTaskTabCallback() " + (tabFragment != null) + " " + (callback != null));
        if (tabFragment != null ) {
            tabFragment.setTaskTabCallback(callback);
        }

    }


}
