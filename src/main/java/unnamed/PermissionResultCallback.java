/*
 * Single callback that receives an ExplainScope and the list of granted entries once a permission
 * request ends.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * 权限请求回调接口
 */
public interface PermissionResultCallback {

    void onResult(@NonNull com.permissionx.guolindev.request.ExplainScope allGranted, @NonNull List<String> grantedList);

}
