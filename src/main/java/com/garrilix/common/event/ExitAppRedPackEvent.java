package com.garrilix.common.event;

/**
 * The reward video of the exit red packet finished.
 */
public class ExitAppRedPackEvent {
}
