/*
 * Declares a marker interface with one shared anonymous implementation, EMPTY.
 */
package com.bytedance.pangrowthsdk.luckycat.repackage;

public interface EmptyMarker {
  EmptyMarker EMPTY = new EmptyMarker() {
  };
}
