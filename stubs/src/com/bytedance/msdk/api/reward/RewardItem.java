/*
 * Stand-in for GroMore (com.bytedance.msdk, not served): the reward a network verifies; the stand-in names no amount.
 */
package com.bytedance.msdk.api.reward;

public interface RewardItem {
}
