/*
 * Registers an observer that receives an OAID from the analytics library. For a non-empty id, it
 * queues a job on TaskExecutor that passes the id to ua1e.ओ. No id is handled until init() has
 * run. Errors during registration and in the callback are swallowed.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.IOaidObserver;

public class OaidHelper {

    private static void update(String oaid) {
        if (TextUtils.isEmpty(oaid)) {
            return;
        }
        TaskExecutor.getInstance().execute(new OaidTask(oaid));
    }

    public static void init() {
        try {
            AppLog.setOaidObserver(new IOaidObserver() {
                @Override
                public void onOaidLoaded(@NonNull Oaid oaid) {
                    try {
                        if (!TextUtils.isEmpty(oaid.id)) {
                            OaidHelper.update(oaid.id);
                        }
                    } catch (Throwable e) {

                    }
                }
            });
        } catch (Throwable e) {

        }
    }

    /**
     * Checks the id again when run, so a task built with an empty string does nothing.
     */
    private static class OaidTask extends Job {
        String oaid;

        OaidTask(String oaid) {
            this.oaid = oaid;
        }

        @Override
        public void run() {
            if (TextUtils.isEmpty(oaid)) {
                return;
            }
            com.bytedance.sdk.dp.utils.ua1e.ओ(oaid);
        }
    }
}
