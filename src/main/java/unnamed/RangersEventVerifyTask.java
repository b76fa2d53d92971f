/*
 * Periodic task that checks one named event through EventVerifier every second and counts failures
 * in a row; once more than three occur in a row it turns off AppLog verification for that event.
 */
package unnamed;

import com.apm.applog.AppLog;

public class RangersEventVerifyTask extends BaseTask2 {

    public final String eventName;
    public final AppLog appLog;
    public final EventConfig config;
    public int failCount = 0;

    public RangersEventVerifyTask(EventConfig config, String eventName) {
        super(config);
        this.eventName = eventName;
        this.config = config;
        this.appLog = AppLog.getInstance(config.app.getContext());
    }

    @Override
    public long getIntervalMillis() {
        return 1000L;
    }

    @Override
    public long[] getIntervals() {
        return new long[]{1000L};
    }

    @Override
    public String getName() {
        return "RangersEventVerify";
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean execute() {
        // A success resets the count, so only failures in a row reach the limit, and the fourth
        // one disables verification; execute always reports true.
        boolean verify = EventVerifier.verify(config, null,eventName);
        if (!verify) {
            failCount++;
        } else {
            failCount = 0;
        }
        if (failCount > 3) {
            //连续校验失败超过3次后关闭该事件的校验
            appLog.setRangersEventVerifyEnable(false, eventName);
        }
        return true;
    }
}
