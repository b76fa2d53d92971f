/*
 * Interface with no members and one shared anonymous EMPTY instance.
 */
package com.bytedance.pangrowthsdk.luckycat.repackage;

public interface Defaults {
    public static final Defaults EMPTY = new Defaults() {
    };
}
