package com.garrilix.common.event;

/**
 * Asks the home guide to start: the guide hears it as a GuideClosedEvent (GuideMainUtils), the
 * dialog in front of it being gone.
 */
public class StartMainGuideEvent extends GuideClosedEvent {

    public StartMainGuideEvent(boolean start) {
        super(start);
    }
}
