/*
 * Declares an empty marker interface with no methods or constants.
 */
package com.bytedance.pangrowthsdk.luckycat.repackage;

public interface MarkerInterface {

}
