package com.garrilix.common.bean.walk;

/**
 * The network connection changed.
 */
public class NetworkChangeEvent {
}
