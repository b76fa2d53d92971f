/* Stand-in for the content SDK's IBaseView (not served): the view side a list presenter talks to. */
package com.bytedance.sdk.dp.host.core.base;

public interface IBaseView extends IView {
}
