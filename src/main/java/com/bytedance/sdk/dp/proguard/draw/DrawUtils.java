/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.bytedance.sdk.dp.proguard.draw;

class DrawUtils {
}
