/* Stand-in for the LuckyCat SDK (com.bytedance.ug, not served): a host config interface; its implementations add no members. */
package com.bytedance.ug.product.luckycat.impl.config;

public interface ILuckyCatToBWebviewConfig {
}
