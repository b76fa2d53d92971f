/* Stand-in for the content SDK's public IDPWidget (not served): what the widget factory hands the
   host, the fragment it puts in its own container, and whether back may leave it (false: the
   widget closed a panel of its own instead). */
package com.bytedance.sdk.dp;

import androidx.fragment.app.Fragment;

public interface IDPWidget {
    Fragment getFragment();

    default boolean canBackPress() {
        return true;
    }
}
