package com.garrilix.common.bean.walk;

/**
 * Whether the home list shows without the app carousel above it.
 */
public class HomeListCornersEvent {
    private final boolean noCarousel;

    public HomeListCornersEvent(boolean noCarousel) {
        this.noCarousel = noCarousel;
    }
}
