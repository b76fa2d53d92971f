package com.garrilix.common.event;

/**
 * The sign-in finished with its calendar reminder on.
 */
public class SignDoneEvent {
}
