/*
 * Carries the new switch value as a queued item; the int is stored as given, with no check that it
 * is 0 or 1.
 */
package com.bytedance.sdk.dp.proguard.event;

import unnamed.TaskQueueItem;

/**
 * The personal recommendation switch changed (1 on, 0 off).
 */
public class PersonalRecEvent extends TaskQueueItem {
    private final int personalRec;

    public PersonalRecEvent(int personalRec) {
        this.personalRec = personalRec;
    }

    public int getPersonalRec() {
        return personalRec;
    }
}
