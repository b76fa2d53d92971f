/*
 * Final, publicly constructible class with no fields or other methods.
 */
package com.bytedance.pangrowthsdk.luckycat.repackage;

import java.util.LinkedHashSet;

public final class EmptySets {
    public EmptySets() {
        new LinkedHashSet<>();
    }
}
