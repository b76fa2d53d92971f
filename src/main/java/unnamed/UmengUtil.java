/*
 * Wraps Umeng's MobclickAgent so callers can record custom events with a one-entry attribute map,
 * and page start and end times, while exceptions thrown inside each call's try block are printed
 * rather than rethrown. reportEventWithValue is static. The other reporting and page methods are
 * instance methods, reached through the lazily created shared instance from getInstance. pageStart
 * and pageEnd pick the same branch from the same arguments, so calling them with matching
 * arguments keeps Umeng's start and end records paired.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class UmengUtil {

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static UmengUtil instance;
    private static String logTag= "UmengUtil";



    public static void reportEventWithValue(Context context, String eventName, String eventValueKey,String eventValueValue) {

        // The event is dropped when the context, event name or value is missing. The key is not
        // checked, so a null key is stored as HashMap's null key.
        if (context == null || TextUtils.isEmpty(eventValueValue)|| TextUtils.isEmpty(eventName)) {
            return;
        }
        try {
            HashMap<String,String> map=new HashMap<>();
            map.put(eventValueKey,eventValueValue);
            MobclickAgent.onEvent(context.getApplicationContext(),eventName,map);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    public static UmengUtil getInstance() {
        // Double-checked locking: the outer test skips the lock once the instance exists, and the
        // inner test stops two threads that both passed the outer test from each creating one.
        if (instance == null) {
            synchronized (UmengUtil.class) {
                if (instance == null) {
                    instance = new UmengUtil();
                }
            }
        }
        return instance;
    }


    /**
     * 手动页面时长统计接口(用于fragment)
     **/
    public void pageEnd(@Nullable Activity activity, @Nullable String pageName) {
        try {
            // With an activity, Umeng records an activity pause. Without one, it records the end
            // of the named page, and pageName may itself be null.
            if (activity != null){
                MobclickAgent.onPause(activity);
            }else {
                MobclickAgent.onPageEnd(pageName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 手动页面时长统计接口(用于fragment)
     **/
    public void pageStart(@Nullable Activity activity, @Nullable String pageName) {
        try {
            if (activity != null){
                MobclickAgent.onResume(activity);
            }else {
                MobclickAgent.onPageStart(pageName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    public void reportEventByUserType(Context context, String eventKey) {
        // Logging runs before the guard, so keys that are then dropped still appear in the log.
        Logger2.logDebug(logTag,eventKey);
        if (context == null || TextUtils.isEmpty(eventKey)) {
            return;
        }
        try {
            boolean isOldUser = AdConfig.isOldUser();
            HashMap<String,String> map=new HashMap<>();
            // Each event carries a single "type" attribute, "old" or "new", taken from
            // AdConfig.isOldUser() at the moment of the call.
            map.put("type", isOldUser ? "old" : "new");
            MobclickAgent.onEvent(context.getApplicationContext(),eventKey,map);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    public void reportEventWithType(Context context, String event, String type) {
        Logger2.logDebug(logTag,event+" : "+type);
        if (context == null || TextUtils.isEmpty(type) || TextUtils.isEmpty(event)) {
            return;
        }
        try {
            HashMap<String,String> map=new HashMap<>();
            map.put("type",type);
            MobclickAgent.onEvent(context.getApplicationContext(),event,map);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
