package com.garrilix.common.bean.walk;

/**
 * Asks the home to load its tab config again.
 */
public class TabConfigEvent {
}
