package com.garrilix.common.bean.walk;

/**
 * The gold balance in the key-value store changed.
 */
public class GoldUpdateEvent {
}
