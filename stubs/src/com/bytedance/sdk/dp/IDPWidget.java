/* Stand-in for the content SDK's public IDPWidget (not served): what the widget factory hands the
   host, the fragment it puts in its own container. */
package com.bytedance.sdk.dp;

import androidx.fragment.app.Fragment;

public interface IDPWidget {
    Fragment getFragment();
}
