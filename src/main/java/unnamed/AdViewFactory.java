/*
 * Creates a RefreshComponent view for a context and a refresh layout handle.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

public interface AdViewFactory {
    @NonNull
    RefreshComponent createView(@NonNull Context context, @NonNull RefreshLayoutHandle handle);
}
