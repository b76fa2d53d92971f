/*
 * Immutable message: both values are final and set only in the constructor.
 */
package com.garrilix.common.bean.walk;

/**
 * Asks the page at this position to reload.
 */
public class RefreshHomeEvent {
    /**
     * The known positions; the constructor does not check that the position it receives is one of
     * them.
     */
    public static final int POSITION_HOME_MAIN = 1;
    public static final int POSITION_HOME_SIGN = 2;

    private final boolean refresh;
    private final int position;

    public RefreshHomeEvent(boolean refresh, int position) {
        this.refresh = refresh;
        this.position = position;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public int getPosition() {
        return position;
    }
}
