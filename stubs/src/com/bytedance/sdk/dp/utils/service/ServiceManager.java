/* Stand-in for the content SDK's ServiceManager (not served): a registry of service (plugin)
   implementations by interface. A service with no registered implementation (its plugin is absent)
   answers every call with the type's empty value: false, 0 or null. */
package com.bytedance.sdk.dp.utils.service;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

public final class ServiceManager {
    private static final ServiceManager INSTANCE = new ServiceManager();
    private final Map<Class<?>, Object> services = new HashMap<>();

    private ServiceManager() {
    }

    public static ServiceManager getInstance() {
        return INSTANCE;
    }


    private static Object emptyValue(Class<?> r) {
        if (r == boolean.class) {
            return false;
        } else if (r == int.class) {
            return 0;
        } else if (r == long.class) {
            return 0L;
        } else if (r == float.class) {
            return 0f;
        } else if (r == double.class) {
            return 0d;
        } else if (r == short.class) {
            return (short) 0;
        } else if (r == byte.class) {
            return (byte) 0;
        } else if (r == char.class) {
            return (char) 0;
        }
        return null;
    }

    public synchronized <T> T getService(Class<T> type) {
        Object service = services.get(type);
        if (service == null && type.isInterface()) {
            service = Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
                switch (method.getName()) {
                    case "equals":
                        return proxy == args[0];
                    case "hashCode":
                        return System.identityHashCode(proxy);
                    case "toString":
                        return "absent " + type.getSimpleName();
                    default:
                        return emptyValue(method.getReturnType());
                }
            });
            services.put(type, service);
        }
        return type.cast(service);
    }
}
