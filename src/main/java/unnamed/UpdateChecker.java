/*
 * Shows an update dialog for an UpdateInfoBean and starts an APK download on confirm. check passes
 * straight to showUpdateDialog, which drops incomplete info, consults ClickThrottle, then creates
 * the one dialog on first use or shows it again when hidden. When is_force equals 1 the dialog
 * stays open after either button.
 */
package unnamed;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.garrilix.common.app.App;
import com.garrilix.common.bean.UpdateInfoBean;
import com.garrilix.common.utils.ClickThrottle;
import com.garrilix.qwcd.R;
import com.garrilix.qwcd.ui.dialog.Update1DialogFragment;

public class UpdateChecker {
    Update1DialogFragment dialogFragment;
    private DownloadManager3 downloadManager;

    private void showUpdateDialog(Fragment parent, UpdateInfoBean info) {
        if (parent == null || info == null || info.getVersionname() == null || TextUtils.isEmpty(info.getLink()))
            return;
        if (!ClickThrottle.enableShortClick()) return;

        if (dialogFragment == null) {
            dialogFragment = Update1DialogFragment.newInstance();

            dialogFragment.show(parent.getChildFragmentManager(), "Update1DialogFragment", info);
        } else {
            if (!dialogFragment.isShowing()) {
                dialogFragment.show(parent.getChildFragmentManager(), "Update1DialogFragment", info);
            }
        }
        // Replaced on every call, even when the dialog is already showing and is not shown again,
        // so confirm downloads the info from the latest call.
        dialogFragment.setUpdateListener(new UpdateDialogListener() {
            @Override
            public void onConfirm() {
                if (parent == null || info == null) return;
                FragmentActivity activity = parent.getActivity();
                if (activity == null) return;
                downloadManager = DownloadManager3.with(activity);
                // Joins the app name, the version name and ".apk"; app name "Foo" with version
                // "2.1" gives "Foo2.1.apk".
                downloadManager.setFileName(App.instance.getString(R.string.app_name)
                        + info.getVersionname() + ".apk");
                downloadManager.setUrl(info.getLink());
                downloadManager.setIcon(R.mipmap.ic_launcher);
                // A missing checksum is passed as an empty string rather than null.
                downloadManager.setMd5(TextUtils.isEmpty(info.getApkMd5()) ? "" : info.getApkMd5());
                downloadManager.start();
                if (info.getIs_force() != 1) {//不是强制升级后关弹窗
                    if (dialogFragment != null) {
                        dialogFragment.dismissDialog();
                    }
                }
            }

            @Override
            public void onCancel() {
                if (info.getIs_force() != 1) {//不是强制升级后关弹窗
                    if (dialogFragment != null) {
                        dialogFragment.dismissDialog();
                    }
                }
            }
        });
    }

    public void check(Fragment fragment, UpdateInfoBean data) {
        showUpdateDialog(fragment, data);
    }
}
