package com.garrilix.common.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * A fragment that knows when the user sees it: while it is resumed and neither hidden (tabs shown
 * and hidden by the home) nor hinted invisible (pager pages). Each time it becomes visible it sets
 * its status bar style, then calls onVisible; each time it stops being visible, onInvisible.
 */
public class BaseFragment extends Fragment {

    private boolean visibleToUser;

    public boolean isVisibleToUser() {
        return visibleToUser;
    }

    /** True once the fragment has left its activity, or the activity is finishing or gone. */
    public boolean isFragmentInvalid() {
        FragmentActivity activity = getActivity();
        return !isAdded() || isDetached() || activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public void onVisible() {
    }

    public void onInvisible() {
    }

    public void setStatusBarStyle() {
    }

    @Override
    public void onResume() {
        super.onResume();
        dispatchVisible(!isHidden() && getUserVisibleHint());
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchVisible(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isResumed()) dispatchVisible(!hidden && getUserVisibleHint());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed()) dispatchVisible(isVisibleToUser && !isHidden());
    }

    private void dispatchVisible(boolean visible) {
        if (visible == visibleToUser) return;
        visibleToUser = visible;
        if (visible) {
            setStatusBarStyle();
            onVisible();
        } else {
            onInvisible();
        }
    }
}
