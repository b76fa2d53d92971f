/*
 * Stand-in for GroMore (com.bytedance.msdk, not served): the reward a network grants; the stand-in grants none.
 */
package com.bytedance.msdk.api.reward;

public interface RewardItem {
}
