/* Stand-in for the content SDK's IBaseView (not served): the view side a presenter talks to. */
package com.bytedance.sdk.dp.host.core.base;

import android.content.Context;

public interface IBaseView {
    Context getContext();
}
