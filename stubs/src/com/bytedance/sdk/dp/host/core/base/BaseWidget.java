/* Stand-in for the content SDK's BaseWidget (not served): a content component the widget factory
   hands the host through its callback: a view, or native data, that the host shows, refreshes,
   reports shown and destroys. */
package com.bytedance.sdk.dp.host.core.base;

import android.view.View;

import com.bytedance.sdk.dp.IDPNativeData;

import java.util.Collections;
import java.util.List;

public abstract class BaseWidget {
    public View getView() {
        return null;
    }

    public List<IDPNativeData> getApiDatas() {
        return Collections.emptyList();
    }

    public void refresh() {
    }

    public void reportShow() {
    }

    public void destroy() {
    }
}
