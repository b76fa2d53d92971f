/*
 * Callback interface receiving a permission ForwardScope and a list of permission strings.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.List;

public interface PermissionDeniedCallback {
    void onDenied(@NonNull com.permissionx.guolindev.request.ForwardScope permissionRequest, @NonNull List<String> denifieds);
}
