/* Stand-in for the content SDK's BasePresenterFragment (not served): a BaseDpFragment whose screen
   names its hooks getLayout / initData / initView / onFragmentShow / onFragmentHide and makes its
   presenter in onCreatePresenter (attached to the screen when the screen is an IView, detached
   when its view goes). */
package com.bytedance.sdk.dp.host.core.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

public abstract class BasePresenterFragment extends BaseDpFragment {
    protected BasePresenter presenter;

    protected abstract Object getLayout();

    protected abstract BasePresenter onCreatePresenter();

    protected void initData(@Nullable Bundle bundle) {
    }

    protected void initView(View root) {
    }

    protected void onFragmentShow() {
    }

    protected void onFragmentHide() {
    }

    public View findById(int id) {
        return findViewById(id);
    }

    @Override
    protected final Object getLayoutId() {
        return getLayout();
    }

    @Override
    protected void onLoadBundle(@Nullable Bundle savedInstanceState) {
        initData(savedInstanceState);
    }

    @Override
    @SuppressWarnings("unchecked")
    void onCreatedView(Bundle savedInstanceState) {
        if (presenter == null) {
            presenter = onCreatePresenter();
            if (presenter != null && this instanceof IView) {
                presenter.attachView((IView) this);
            }
        }
    }

    @Override
    protected void onViewCreated(View view) {
        initView(view);
    }

    @Override
    protected void onVisible() {
        onFragmentShow();
    }

    @Override
    protected void onInvisible() {
        onFragmentHide();
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.onDestroy();
            presenter.detachView();
        }
    }
}
