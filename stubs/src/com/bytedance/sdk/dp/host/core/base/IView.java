/* Stand-in for the content SDK's IView (not served): the view side a presenter talks to. */
package com.bytedance.sdk.dp.host.core.base;

import android.content.Context;

public interface IView {
    Context getContext();
}
