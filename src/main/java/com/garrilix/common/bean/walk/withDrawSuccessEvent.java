package com.garrilix.common.bean.walk;

/**
 * A withdrawal went through.
 */
public class withDrawSuccessEvent {
}
