/* Stand-in for the content SDK's BaseListFragment (not served): a BaseDpFragment with a presenter
   (made by getPresenter() once the bundle is read, attached to this view) and the host-facing widget
   calls of a feed (refresh, pause/resume, seek, awake/push/sync data, report page, back handling). */
package com.bytedance.sdk.dp.host.core.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.dp.IDPWidgetFactory;

public abstract class BaseListFragment extends BaseDpFragment {
    protected BasePresenter presenter;

    protected abstract BasePresenter getPresenter();

    @Override
    @SuppressWarnings("unchecked")
    void onCreatedView(Bundle savedInstanceState) {
        if (presenter == null) {
            presenter = getPresenter();
            if (presenter != null && this instanceof IBaseView) {
                presenter.attachView((IBaseView) this);
            }
        }
    }

    public void destroy() {
        if (presenter != null) {
            presenter.onDestroy();
            presenter.detachView();
        }
    }

    public void scrollToTop() {
    }

    public void backRefresh() {
    }

    public boolean canBackPress() {
        return true;
    }

    public void refresh() {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void seekTo(int position, long positionMs) {
    }

    public void setAwakeData(String data) {
    }

    public void setAwakeShareData(long groupId) {
    }

    public void setPushData(long groupId) {
    }

    public void setSyncData(String data, int type, IDPWidgetFactory.IEnterListener listener) {
    }

    public boolean setCurrentPage(int index) {
        return false;
    }

    public void refreshLuckViews() {
    }

    public Fragment getReportFragment() {
        return null;
    }

    public android.app.Fragment getReportFragment2() {
        return null;
    }
}
