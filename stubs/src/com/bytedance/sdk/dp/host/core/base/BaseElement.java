/* Stand-in for the content SDK's element base (not served): a loaded piece of content (a video
   card) with the title, time, author and comment count of what it shows; the widget factory hands
   it to the host as a BaseWidget. */
package com.bytedance.sdk.dp.host.core.base;

public abstract class BaseElement extends BaseWidget {
    public abstract String getTitle();

    public abstract long getPublishTime();

    public abstract String getUserName();

    public abstract int getCommentCount();
}
