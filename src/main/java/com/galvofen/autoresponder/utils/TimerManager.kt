package com.galvofen.autoresponder.utils

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.galvofen.autoresponder.data.PreferencesManager
import com.galvofen.autoresponder.receiver.TimerReceiver

/**
 * Central authority for the focus timer lifecycle.
 *
 * The timer end time and enabled flag are persisted via PreferencesManager.
 * Timer expiry is scheduled as an AlarmManager broadcast to TimerReceiver so it
 * fires even if the app process has been killed.
 */
object TimerManager {

    /**
     * Shared by startTimer and cancelTimer. With the same request code and target, cancel finds
     * the alarm that start set, and a new start replaces the earlier alarm instead of adding a
     * second one.
     */
    private const val TIMER_REQUEST_CODE = 9001

    /**
     * Start (or replace) the timer: persist the end time and schedule the expiry alarm.
     *
     * @param durationMinutes length of the timer in minutes.
     */
    fun startTimer(context: Context, durationMinutes: Int) {
        // The Long literal makes the whole product Long, so large durations cannot overflow Int.
        // Example: 30 minutes adds 1,800,000 ms to the current time.
        val endTime = System.currentTimeMillis() + durationMinutes * 60_000L

        val prefs = PreferencesManager(context)
        prefs.setTimerEndTime(endTime)
        prefs.setTimerEnabled(true)

        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(context, TimerReceiver::class.java)
        // FLAG_UPDATE_CURRENT reuses the existing PendingIntent for this request code, so
        // rescheduling overwrites any pending expiry.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            TIMER_REQUEST_CODE,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // On Android 12+ an exact alarm can be blocked by the user (Special app access).
        // Fall back to an inexact-but-doze-tolerant alarm rather than crashing the app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (alarmManager.canScheduleExactAlarms()) {
                alarmManager.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    endTime,
                    pendingIntent
                )
            } else {
                alarmManager.setAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    endTime,
                    pendingIntent
                )
            }
        } else {
            alarmManager.setExactAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                endTime,
                pendingIntent
            )
        }
    }

    /**
     * Cancel the timer: clear prefs and cancel any scheduled expiry alarm.
     * Does NOT restore status/DND.
     */
    fun cancelTimer(context: Context) {
        val prefs = PreferencesManager(context)
        prefs.setTimerEnabled(false)
        // An end time of 0 is never read as a real time, because getRemainingTimeText checks the
        // enabled flag first.
        prefs.setTimerEndTime(0L)

        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(context, TimerReceiver::class.java)
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            TIMER_REQUEST_CODE,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // This only cancels the alarm if the PendingIntent matches the scheduled one, so the
        // intent and request code must stay identical to startTimer's.
        alarmManager.cancel(pendingIntent)
    }

    /**
     * Human-readable remaining time. Derived from [PreferencesManager.getTimerEndTime].
     * Returns "" if no timer is enabled.
     */
    fun getRemainingTimeText(context: Context): String {
        val prefs = PreferencesManager(context)
        if (!prefs.isTimerEnabled()) return ""

        val remaining = prefs.getTimerEndTime() - System.currentTimeMillis()
        if (remaining <= 0L) return "Expired"

        // Integer division truncates. Example: 125,000 ms gives 2 minutes and 5 seconds, shown as
        // "2m 5s remaining". 45,500 ms gives "45s remaining".
        val minutes = (remaining / 60_000L).toInt()
        val seconds = ((remaining % 60_000L) / 1000).toInt()
        return if (minutes > 0) "${minutes}m ${seconds}s remaining" else "${seconds}s remaining"
    }
}
