/*
 * Adds or removes a repeating daily event in the system calendar provider, which it finds again
 * only by its fixed title. setReminder either asks for permissions, deletes every event with that
 * title, or inserts a new event into the first calendar found and then adds a reminder row that
 * points at that event's id. isReminderEnabled reads the same title back to tell whether the
 * reminder is on. Every provider call is reached only after hasPermission confirms that both
 * calendar permissions are granted.
 */
package com.garrilix.walk.utils

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.provider.CalendarContract
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import java.util.Calendar
import java.util.TimeZone

/**
 * The daily sign-in reminder in the system calendar: an event every day at 9:00 with a reminder
 * at its start. Needs the calendar permissions; without them the reminder counts as off and
 * [setReminder] asks for them first (with the id as request code).
 */
class CalendarReminderUtils {

    /**
     * When the permissions are missing, this call only opens the system prompt and stops; the
     * result arrives through the activity's permission callback, so the caller has to call again
     * once access is granted.
     */
    fun setReminder(requestCode: Int, activity: Activity, on: Boolean) {
        if (!hasPermission(activity)) {
            ActivityCompat.requestPermissions(activity, PERMISSIONS, requestCode)
            return
        }
        val resolver = activity.contentResolver
        if (!on) {
            // The delete matches on title alone, so it removes every event with this title in any
            // calendar on the device.
            resolver.delete(CalendarContract.Events.CONTENT_URI, "${CalendarContract.Events.TITLE}=?", arrayOf(TITLE))
            return
        }
        // This check stops a second daily event from being added when one with the title already
        // exists.
        if (isReminderEnabled(activity)) return
        // If the device has no calendar, no event is added and nothing reports it.
        val calendarId = calendarId(activity) ?: return
        // The start is today at 9:00 local time, even if that hour has passed; called at 15:00,
        // the first occurrence lies six hours back, so the daily rule makes the next alert
        // tomorrow at 9:00.
        val start = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 9)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
        val event = ContentValues().apply {
            put(CalendarContract.Events.CALENDAR_ID, calendarId)
            put(CalendarContract.Events.TITLE, TITLE)
            put(CalendarContract.Events.DESCRIPTION, "记得回来签到领金币")
            put(CalendarContract.Events.DTSTART, start)
            // The provider needs a DURATION instead of a DTEND for repeating events; "PT10M" means
            // ten minutes.
            put(CalendarContract.Events.DURATION, "PT10M")
            put(CalendarContract.Events.RRULE, "FREQ=DAILY")
            // The provider requires a time zone when an event is inserted.
            put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
            put(CalendarContract.Events.HAS_ALARM, 1)
        }
        // A null URI means the insert failed, so no reminder row is written.
        val eventUri = resolver.insert(CalendarContract.Events.CONTENT_URI, event) ?: return
        val reminder = ContentValues().apply {
            // The event id is the last path segment of the new row's URI; because apply is inline,
            // the return here leaves setReminder itself.
            put(CalendarContract.Reminders.EVENT_ID, eventUri.lastPathSegment?.toLongOrNull() ?: return)
            // Zero minutes puts the alert at the event's start.
            put(CalendarContract.Reminders.MINUTES, 0)
            put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
        }
        resolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder)
    }

    companion object {
        /**
         * This title is the only key used to find and delete the event, so changing it loses track
         * of events already created.
         */
        private const val TITLE = "签到提醒"
        private val PERMISSIONS = arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)

        @JvmStatic
        fun hasPermission(context: Context): Boolean = PERMISSIONS.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }

        @JvmStatic
        fun isReminderEnabled(context: Context): Boolean {
            // Without permission this reports off instead of querying, because the query would
            // throw a SecurityException.
            if (!hasPermission(context)) return false
            // A null cursor counts as off, and use closes the cursor after it is counted.
            return context.contentResolver.query(
                CalendarContract.Events.CONTENT_URI, arrayOf(CalendarContract.Events._ID),
                "${CalendarContract.Events.TITLE}=?", arrayOf(TITLE), null
            )?.use { it.count > 0 } ?: false
        }

        /**
         * This takes the first row with no filter or sort order, so the provider's row order picks
         * the calendar; it returns null when there is no row or no cursor.
         */
        private fun calendarId(context: Context): Long? = context.contentResolver.query(
            CalendarContract.Calendars.CONTENT_URI, arrayOf(CalendarContract.Calendars._ID), null, null, null
        )?.use { if (it.moveToFirst()) it.getLong(0) else null }
    }
}
