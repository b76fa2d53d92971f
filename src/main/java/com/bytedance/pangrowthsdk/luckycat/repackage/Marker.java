/*
 * Declares no members, so implementing it adds a type but no behavior.
 */
package com.bytedance.pangrowthsdk.luckycat.repackage;

public interface Marker {
}
