/*
 * Hooks each AppBarLayout child of a CoordinatorLayout to a listener that reports full expansion
 * and full collapse, after turning off refresh on the controller's layout. Any other view is left
 * alone, and any throwable is printed and swallowed.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class AppBarLinkage {
    public static void bindAppBarOffset(View view, SmartRefreshController controller, AppBarStateListener listener) {
        if (view instanceof CoordinatorLayout) {
            try {
                RefreshLayoutHandle refreshLayout = controller.getRefreshLayout();
                // Refresh is switched off before the scan, so it stays off even if a later step
                // throws.
                refreshLayout.setEnableRefresh(false);
                ViewGroup coordinatorLayout = (ViewGroup) view;
                int childCount = coordinatorLayout.getChildCount();
                for (int i = childCount - 1; i >= 0; i--) {
                    View child = coordinatorLayout.getChildAt(i);
                    if (child instanceof AppBarLayout) {
                        ((AppBarLayout) child).addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                            // verticalOffset is 0 when fully shown and reaches minus the total
                            // scroll range when collapsed: with a range of 300, offset 0 gives
                            // (true, false), -120 gives (false, false), and -300 gives (false,
                            // true).
                            @Override
                            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                                //判断AppBarLayout是否全部显示
                                listener.onAppBarStateChanged(verticalOffset >= 0,appBarLayout.getTotalScrollRange()+verticalOffset <= 0);
                            }
                        });
                    }
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }
}
