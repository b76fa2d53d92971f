/* Stand-in for the content SDK's BaseDpFragment (not served): one screen part that can live in a
   support (androidx) fragment or a framework fragment, whichever the host asks for first
   (getFragment / getFragment2). It inflates getLayoutId() into contentView inside a FrameLayout
   rootView, then runs onLoadBundle, onViewCreated and loadData. It is visible while its fragment is
   resumed, not hidden and (inside a pager) the user's page; onFirstVisible/onVisible run when it
   becomes visible and onInvisible when it stops being so. */
package com.bytedance.sdk.dp.host.core.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bytedance.sdk.dp.IDPWidget;

public abstract class BaseDpFragment implements IDPWidget {
    protected Fragment supportFragment;
    protected android.app.Fragment frameworkFragment;
    protected View rootView;
    protected View contentView;
    private Bundle arguments;
    private boolean firstVisibleDone;
    private boolean resumed;
    private boolean hidden;
    private boolean userVisibleHint = true;
    private boolean visible;

    protected abstract Object getLayoutId();

    protected void onLoadBundle(@Nullable Bundle savedInstanceState) {
    }

    protected void onViewCreated(View view) {
    }

    protected void loadData() {
    }

    protected void onFirstVisible() {
    }

    protected void onVisible() {
    }

    protected void onInvisible() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroyView() {
    }

    public void onDetach() {
    }

    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public Fragment getFragment() {
        if (supportFragment == null && frameworkFragment == null) {
            SupportFragment fragment = new SupportFragment();
            fragment.owner = this;
            if (arguments != null) {
                fragment.setArguments(arguments);
            }
            supportFragment = fragment;
        }
        return supportFragment;
    }

    public android.app.Fragment getFragment2() {
        if (supportFragment == null && frameworkFragment == null) {
            FrameworkFragment fragment = new FrameworkFragment();
            fragment.owner = this;
            if (arguments != null) {
                fragment.setArguments(arguments);
            }
            frameworkFragment = fragment;
        }
        return frameworkFragment;
    }

    /** True when this part lives in a support fragment. */
    public boolean useChildFragment() {
        return supportFragment != null;
    }

    public void setArguments(Bundle bundle) {
        arguments = bundle;
        if (supportFragment != null && !supportFragment.isStateSaved()) {
            supportFragment.setArguments(bundle);
        } else if (frameworkFragment != null && !frameworkFragment.isAdded()) {
            frameworkFragment.setArguments(bundle);
        }
    }

    /** The arguments of the fragment this part lives in (set on either), else the ones set here. */
    public Bundle getArguments() {
        if (supportFragment != null && supportFragment.getArguments() != null) {
            return supportFragment.getArguments();
        }
        if (frameworkFragment != null && frameworkFragment.getArguments() != null) {
            return frameworkFragment.getArguments();
        }
        return arguments;
    }

    public Context getContext() {
        if (supportFragment != null) {
            return supportFragment.getContext();
        }
        return frameworkFragment != null ? frameworkFragment.getContext() : null;
    }

    public Activity getHostActivity() {
        if (supportFragment != null) {
            return supportFragment.getActivity();
        }
        return frameworkFragment != null ? frameworkFragment.getActivity() : null;
    }

    public Resources getResources() {
        Context context = getContext();
        return context != null ? context.getResources() : Resources.getSystem();
    }

    public boolean isAdded() {
        if (supportFragment != null) {
            return supportFragment.isAdded();
        }
        return frameworkFragment != null && frameworkFragment.isAdded();
    }

    public View findViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }

    /** Adds a view over the content; null is ignored. */
    public void addView(View view) {
        if (view != null && rootView instanceof ViewGroup) {
            ((ViewGroup) rootView).addView(view);
        }
    }

    View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        Object layout = getLayoutId();
        contentView = layout instanceof View ? (View) layout : inflater.inflate((Integer) layout, root, false);
        root.addView(contentView);
        rootView = root;
        onLoadBundle(savedInstanceState);
        onCreatedView(savedInstanceState);
        onViewCreated(rootView);
        loadData();
        return rootView;
    }

    /** Runs after onLoadBundle and before onViewCreated; the list base makes its presenter here. */
    void onCreatedView(Bundle savedInstanceState) {
    }

    public boolean isFragmentVisible() {
        return visible;
    }

    /** Whether this is the user's page of a pager. */
    public void setUserVisibleHint(boolean isVisibleToUser) {
        userVisibleHint = isVisibleToUser;
        checkVisibility();
    }

    public void onHiddenChanged(boolean hidden) {
        this.hidden = hidden;
        checkVisibility();
    }

    /** Re-reads whether the part is visible and runs onFirstVisible/onVisible/onInvisible on a change. */
    public void checkVisibility() {
        boolean now = resumed && !hidden && userVisibleHint;
        if (now == visible) {
            return;
        }
        visible = now;
        if (now) {
            if (!firstVisibleDone) {
                firstVisibleDone = true;
                onFirstVisible();
            }
            onVisible();
        } else {
            onInvisible();
        }
    }

    void dispatchResume() {
        resumed = true;
        onResume();
        checkVisibility();
    }

    void dispatchPause() {
        resumed = false;
        onPause();
        checkVisibility();
    }

    public static class SupportFragment extends Fragment {
        BaseDpFragment owner;

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            return owner == null ? null : owner.createView(inflater, container, savedInstanceState);
        }

        @Override
        public void onActivityCreated(@Nullable Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            if (owner != null) {
                owner.onActivityCreated(savedInstanceState);
            }
        }

        @Override
        public void onResume() {
            super.onResume();
            if (owner != null) {
                owner.dispatchResume();
            }
        }

        @Override
        public void onPause() {
            super.onPause();
            if (owner != null) {
                owner.dispatchPause();
            }
        }

        @Override
        public void onHiddenChanged(boolean hidden) {
            super.onHiddenChanged(hidden);
            if (owner != null) {
                owner.onHiddenChanged(hidden);
            }
        }

        @Override
        public void onDestroyView() {
            if (owner != null) {
                owner.onDestroyView();
            }
            super.onDestroyView();
        }

        @Override
        public void onDetach() {
            super.onDetach();
            if (owner != null) {
                owner.onDetach();
            }
        }
    }

    public static class FrameworkFragment extends android.app.Fragment {
        BaseDpFragment owner;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return owner == null ? null : owner.createView(inflater, container, savedInstanceState);
        }

        @Override
        public void onActivityCreated(@Nullable Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            if (owner != null) {
                owner.onActivityCreated(savedInstanceState);
            }
        }

        @Override
        public void onResume() {
            super.onResume();
            if (owner != null) {
                owner.dispatchResume();
            }
        }

        @Override
        public void onPause() {
            super.onPause();
            if (owner != null) {
                owner.dispatchPause();
            }
        }

        @Override
        public void onHiddenChanged(boolean hidden) {
            super.onHiddenChanged(hidden);
            if (owner != null) {
                owner.onHiddenChanged(hidden);
            }
        }

        @Override
        public void onDestroyView() {
            if (owner != null) {
                owner.onDestroyView();
            }
            super.onDestroyView();
        }

        @Override
        public void onDetach() {
            super.onDetach();
            if (owner != null) {
                owner.onDetach();
            }
        }
    }
}
