/*
 * Robolectric tests for the main screen's focus timer. The first turns auto reply on and picks the
 * two-hour preset, then checks the alarm on the shadow AlarmManager and the countdown text. It
 * then fires that alarm by hand and checks that auto reply, the timer flag and DND are all off,
 * that a stop reaches the service and that an expiry notification is posted. The second checks
 * that no alarm is set while auto reply is off, or for a zero or non-numeric custom value.
 */
package com.galvofen.autoresponder.ui.main

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.view.View
import com.galvofen.autoresponder.AppTest
import com.galvofen.autoresponder.service.AutoResponderService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class FocusTimerTest : AppTest() {

    /**
     * A getter, so each use wraps the current AlarmManager; peekNextScheduledAlarm gives null when
     * nothing is scheduled, which the second test relies on.
     */
    private val alarms get() = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)

    @Test
    fun presetTimerSetsAlarmAndItsExpiryTurnsAutoReplyOff() {
        grantAppPermissions()
        grantPolicyAccess()
        val views = launchMain().views
        views.switchAutoReply.performClick()
        views.switchTimer.performClick()
        assertEquals(View.VISIBLE, views.layoutTimerOptions.visibility)

        // Taken before the click so the trigger time minus this value can't be under two hours;
        // the 5 s slack covers the time the click takes, so the accepted range is 7,200,000 to
        // 7,205,000 ms.
        val before = System.currentTimeMillis()
        views.btn2hour.performClick()
        val alarm = alarms.peekNextScheduledAlarm()!!
        assertTrue(alarm.triggerAtTime - before in 120 * 60_000L..120 * 60_000L + 5_000)
        idle()
        assertEquals(View.VISIBLE, views.tvTimerCountdown.visibility)
        // Both 119 and 120 are accepted because some time passes between scheduling and drawing,
        // so 7,199,400 ms left shows as 119m 59s.
        assertTrue(views.tvTimerCountdown.text.matches(Regex("⏱ 1(19|20)m \\d+s remaining")))

        // Sending the alarm's PendingIntent stands for the alarm going off, so the clock never has
        // to move forward.
        alarm.operation!!.send()
        idle()
        assertFalse(prefs.isAppEnabled())
        assertFalse(prefs.isTimerEnabled())
        assertEquals(NotificationManager.INTERRUPTION_FILTER_ALL, notificationManager.currentInterruptionFilter)
        nextStartedService() // the start made by the switch
        // The second start is checked, so expiry must send ACTION_STOP after the start made by
        // turning auto reply on.
        assertEquals(AutoResponderService.ACTION_STOP, nextStartedService()!!.action)
        // "android.title" is the notification's title extra.
        assertTrue(shadowOf(notificationManager).allNotifications.any {
            it.extras.getString("android.title") == "Focus timer expired"
        })
    }

    @Test
    fun timerNeedsAutoReplyAndAWholePositiveNumber() {
        val views = launchMain().views
        views.switchTimer.performClick()
        views.btn30min.performClick()
        // With auto reply off, a preset is refused with a toast and nothing is scheduled.
        assertEquals("Please enable Auto Reply first", ShadowToast.getTextOfLatestToast())
        assertNull(alarms.peekNextScheduledAlarm())

        // Auto reply is turned on through prefs instead of the switch, so no permissions or DND
        // access are needed for the rest of the test.
        prefs.setAppEnabled(true)
        idle()
        // "0" fails the positive check and "abc" fails the number check; each must give the same
        // toast and set no alarm.
        for (bad in listOf("0", "abc")) {
            views.etCustomTimer.setText(bad)
            views.btnSetCustomTimer.performClick()
            assertEquals("Enter a valid number of minutes", ShadowToast.getTextOfLatestToast())
        }
        assertNull(alarms.peekNextScheduledAlarm())
    }
}
