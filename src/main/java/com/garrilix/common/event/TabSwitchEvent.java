package com.garrilix.common.event;

/**
 * Asks the host to switch to this tab.
 */
public class TabSwitchEvent {
    private final int tab;
    private final int from;

    public TabSwitchEvent(int tab, int from) {
        this.tab = tab;
        this.from = from;
    }

    public int getTab() {
        return tab;
    }
}
