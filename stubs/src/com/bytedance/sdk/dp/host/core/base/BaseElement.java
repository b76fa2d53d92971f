/* Stand-in for the content SDK's element base (not served): one loaded piece of content (a video
   card) that the widget factory hands the host through its callback. The host puts getView() in
   its own layout, calls reportShow() when it shows it and destroy() when it drops it. */
package com.bytedance.sdk.dp.host.core.base;

import android.view.View;

public abstract class BaseElement {
    public abstract View getView();

    public abstract String getTitle();

    public abstract long getPublishTime();

    public abstract String getUserName();

    public abstract int getCommentCount();

    public abstract void destroy();

    /** The host shows the element; each kind of element sends its own show report. */
    public void reportShow() {
    }
}
