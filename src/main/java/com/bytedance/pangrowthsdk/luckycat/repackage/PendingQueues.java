/*
 * Declares a final class with a public no-argument constructor and no fields or methods.
 */
package com.bytedance.pangrowthsdk.luckycat.repackage;

import java.util.ArrayDeque;

public final class PendingQueues {

    public PendingQueues() {
        new ArrayDeque<>();
        new ArrayDeque<>();
        new ArrayDeque<>();
    }

}
