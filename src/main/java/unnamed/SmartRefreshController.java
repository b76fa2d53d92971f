/*
 * Contract for a refresh controller: it exposes a non-null layout handle, setters that return the
 * controller for chaining, and animateOffsetTo, which returns its ValueAnimator.
 */
package unnamed;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.constant.RefreshState;

public interface SmartRefreshController {
    @NonNull
    RefreshLayoutHandle getRefreshLayout();

    SmartRefreshController setHeader(@NonNull RefreshHeaderView header, int offsetY);

    SmartRefreshController setOffset(int offset, boolean noAnim);

    SmartRefreshController setState(@NonNull RefreshState state);

    SmartRefreshController finish();

    ValueAnimator animateOffsetTo(int offset);
}
