/*
 * Holds one analytics event and renders it as a comma-separated line. The line starts with a
 * millisecond timestamp taken when toString runs, not at construction. Then come the event type
 * and the user, session and device ids, followed by three parameters cut to 20 characters.
 */
package unnamed;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Log Record Entity
 */
public final class LogRecord2 {
    public String eventType;//事件类型
    public String userId;//客户ID
    public String sessionId;//session ID
    public String deviceId;//设备ID
    public String param1;//事件属性1
    public String param2;//事件属性2
    public String param3;//事件属性3

    public LogRecord2(String eventType, String userId, String sessionId, String deviceId,
                      String param1, String param2, String param3) {
        this.eventType = eventType;
        this.userId = userId;
        this.sessionId = sessionId;
        this.deviceId = deviceId;
        this.param1 = param1;
        this.param2 = param2;
        this.param3 = param3;
    }

    @Override
    public final String toString() {

        //Log format
        final SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        final String timestamp = sDateFormat.format(Calendar.getInstance().getTime());

        // A 25-character param keeps its first 20 characters, and shorter ones pass unchanged. A
        // null param prints as "null" through string concatenation, and isEmpty keeps substring
        // from ever seeing null.
        StringBuffer sb = new StringBuffer(timestamp).append("," + eventType)
                .append("," + userId)
                .append("," + sessionId)
                .append("," + deviceId)
                .append("," + (!TextUtils.isEmpty(param1) && param1.length() >= 20 ?
                        param1.substring(0, 20) : param1))
                .append("," + (!TextUtils.isEmpty(param2) && param2.length() >= 20 ?
                        param2.substring(0, 20) : param2))
                .append("," + (!TextUtils.isEmpty(param3) && param3.length() >= 20 ?
                        param3.substring(0, 20) : param3));

        return sb.toString();
    }
}
