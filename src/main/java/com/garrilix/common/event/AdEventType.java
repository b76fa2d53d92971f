package com.garrilix.common.event;

/**
 * Ad positions of the answer game.
 */
public class AdEventType {
    public static final int ANSWER_RIGHT = 1;
    public static final int ANSWER_WRONG = 2;
}
