package com.garrilix.common.event;

/**
 * A reward video closed without its reward being verified.
 */
public class RewardNotVerifiedEvent {
}
