/*
 * Offers a shared anonymous factory instance and a helper that builds a new, empty Callback2 on
 * each call.
 */
package com.bytedance.pangrowthsdk.luckycat.repackage;

public abstract class CallbackFactory {

    public static final CallbackFactory instance = new CallbackFactory() {

    };

    public interface Callback2 {

    }

    static Callback2 createCallback(CallbackFactory factory) {
        return new Callback2() {};
    }
}
