/*
 * Polls for a device id: each run stops once ඥ().₤() is true, stores a usable id through ඥ().න, or
 * else calls schedule with getInterval() to run again.
 */
package unnamed;

import android.os.Handler;
import android.text.TextUtils;

public class DeviceIdCheckTask extends DelayedTask {

    DeviceIdCheckTask(Handler handler, long delay, long interval) {
        super(handler, delay, interval);
    }

    @Override
    public void run() {
        if (com.apm.insight.u1215.ඥ().₤()) {
            com.apm.insight.l.u1455.ᘴ("[DeviceIdTask] did is done, stop check.");
        } else {
            String did = com.apm.insight.u1215.ᘴ().ඥ();
            String message;
            // Both an empty id and "0" count as no id yet.
            if (!TextUtils.isEmpty(did) && !"0".equals(did)) {
                com.apm.insight.u1215.ඥ().න(did);
                message = "[DeviceIdTask] did is " + did;
            } else {
                this.schedule(this.getInterval());
                message = "[DeviceIdTask] did is null, continue check.";
            }

            com.apm.insight.l.u1455.ᘴ(message);
        }
    }

}
