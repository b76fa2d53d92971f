/*
 * Reads an Android system property by reflection on android.os.SystemProperties.get.
 */
package unnamed;

import java.lang.reflect.Method;

public class SystemPropertyUtils {
    public static String getSystemProperty(String key , String defaultVal) {
        String value = defaultVal;
        try {
            Class spClazz = Class.forName("android.os.SystemProperties");
            Method method = spClazz.getMethod("get", String.class, String.class);
            value = (String)(method.invoke(spClazz, key, defaultVal));
        } catch (Exception e) {
            value = defaultVal;
        }
        return value;
    }
}
