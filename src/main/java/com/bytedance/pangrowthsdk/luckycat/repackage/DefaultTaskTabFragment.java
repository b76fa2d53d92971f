/*
 * Supplies the task tab for IPangrowthTaskTabFragment: getFragment builds the tab's fragment,
 * while the callback setter and the refresh and visibility hooks have empty bodies and change no
 * state.
 */
package com.bytedance.pangrowthsdk.luckycat.repackage;

import androidx.fragment.app.Fragment;

import com.bytedance.pangrowthsdk.luckycat.api.IPangrowthTaskTabFragment;
import com.bytedance.pangrowthsdk.luckycat.impl.fragment.DefaultFragment;
import com.bytedance.ug.sdk.luckycat.api.callback.ITaskTabCallback;

public class DefaultTaskTabFragment implements IPangrowthTaskTabFragment {
    @Override
    public Fragment getFragment() {
        // Each call returns a new DefaultFragment, so a caller that needs one stable tab must keep
        // the first instance.
        return new DefaultFragment();
    }

    @Override
    public void setTaskTabCallback(ITaskTabCallback taskTabCallback) {

    }

    @Override
    public void onTabRefresh() {

    }

    @Override
    public void onTabVisible() {

    }

    @Override
    public void onTabInvisible() {

    }
}
