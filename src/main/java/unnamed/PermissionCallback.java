/*
 * Receives an ExplainScope, the granted permission list and whether every permission was granted.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.List;

public interface PermissionCallback {
    void onPermissionsResult(@NonNull com.permissionx.guolindev.request.ExplainScope deferredRequest, @NonNull List<String> grantedList, boolean allGranted);
}
