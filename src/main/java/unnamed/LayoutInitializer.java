/*
 * Hook that receives a Context and a RefreshLayoutHandle, both non-null.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

public interface LayoutInitializer {
    void initialize(@NonNull Context context, @NonNull RefreshLayoutHandle refreshLayoutHandle);
}
