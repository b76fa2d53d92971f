/*
 * Adds no members of its own and relies only on what the implemented interface provides.
 */
package com.bytedance.pangrowthsdk.luckycat.repackage;

import com.bytedance.ug.product.luckycat.impl.config.ILuckyCatToBNetworkConfig;

public class LuckyCatNetworkConfigImpl implements ILuckyCatToBNetworkConfig {
}
