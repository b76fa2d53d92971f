/*
 * Exposes a refresh layout's ViewGroup and setters that return a RefreshLayoutHandle, so calls can
 * chain.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;

public interface RefreshLayoutHandle {
    @NonNull
    ViewGroup getLayout();

    RefreshLayoutHandle setEnableRefresh(boolean enable);

    RefreshLayoutHandle setPrimaryColors(@ColorRes int... colorsId);
}
