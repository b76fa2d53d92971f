/* Stand-in for the content SDK's Reflector (not served): reads a static field of a class by name. */
package com.bytedance.sdk.dp.utils;

import java.lang.reflect.Field;

public final class Reflector {
    private final Class<?> type;
    private Field field;

    private Reflector(Class<?> type) {
        this.type = type;
    }

    public static Reflector on(String className) throws ClassNotFoundException {
        return new Reflector(Class.forName(className));
    }

    public Reflector field(String name) throws NoSuchFieldException {
        field = type.getDeclaredField(name);
        field.setAccessible(true);
        return this;
    }

    /** The value of the static field chosen by field(). */
    public Object get() throws IllegalAccessException {
        return field.get(null);
    }
}
