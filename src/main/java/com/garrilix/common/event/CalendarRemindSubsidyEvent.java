package com.garrilix.common.event;

/**
 * The calendar reminder was set, so the subsidy can be asked for.
 */
public class CalendarRemindSubsidyEvent {
}
