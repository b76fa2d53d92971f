package com.garrilix.common.bean.walk;

/**
 * Asks the home to update its floating widgets.
 */
public class HomeUpdateFloatViewEvent {
}
