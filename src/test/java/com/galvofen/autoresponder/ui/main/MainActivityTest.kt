/*
 * Robolectric tests for the main screen. They cover the default state on a fresh launch, the
 * permission banner and request, and the dialog shown on denial. They also cover the status
 * buttons and the per-status message editor. Turning the auto reply switch on must set DND to
 * priority and start AutoResponderService; turning it off must restore all interruptions and send
 * ACTION_STOP. The service is then driven by hand with the captured intents so that its foreground
 * and stop state can be checked. Two more tests cover an enabled state saved before launch and an
 * attempt to turn on without permissions.
 */
package com.galvofen.autoresponder.ui.main

import android.Manifest
import android.app.NotificationManager
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.galvofen.autoresponder.AppTest
import com.galvofen.autoresponder.data.AppConstants
import com.galvofen.autoresponder.service.AutoResponderService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class MainActivityTest : AppTest() {

    @Test
    fun launcherIntentOpensMainScreenAndAsksForMissingPermissions() {
        val activity = launchMain()
        val views = activity.views
        // With nothing saved, studying is the selected status and the editor shows its default
        // message.
        assertEquals("Current: 📚 Studying", views.tvCurrentStatus.text.toString())
        assertEquals(AppConstants.DEFAULT_MSG_STUDYING, views.etMessage.text.toString())
        assertEquals(View.GONE, views.layoutTimerOptions.visibility)
        assertEquals(View.VISIBLE, views.bannerPermissions.visibility)
        assertTrue(views.tvMissingPermissions.text.contains("Send SMS"))
        // The request made at launch must include READ_PHONE_STATE.
        val requested = shadowOf(activity).lastRequestedPermission
        assertTrue(requested.requestedPermissions.contains(Manifest.permission.READ_PHONE_STATE))

        // A denial lists what is missing in a dialog.
        denyPermissions(activity)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        // Each missing permission appears in the dialog as a "• " line.
        assertTrue(dialog.findViewById<TextView>(android.R.id.message)!!.text.contains("• Send SMS"))
    }

    @Test
    fun statusTapSavesStatusAndUpdatesScreen() {
        val views = launchMain().views
        views.btnSleeping.performClick()
        assertEquals(AppConstants.STATUS_SLEEPING, prefs.getSelectedStatusId())
        assertEquals("Current: 😴 Sleeping", views.tvCurrentStatus.text.toString())
        assertEquals(AppConstants.DEFAULT_MSG_SLEEPING, views.etMessage.text.toString())
        // Only the tapped button is marked selected; the one for the previous status is cleared.
        assertTrue(views.btnSleeping.isSelected)
        assertFalse(views.btnStudying.isSelected)
    }

    @Test
    fun messageEditorSavesRejectsBlankAndResets() {
        val views = launchMain().views
        views.btnDriving.performClick()
        // The surrounding spaces must be trimmed before saving, and only the driving message may
        // change; studying keeps its default.
        views.etMessage.setText("  Driving, call later  ")
        views.btnSaveMessage.performClick()
        assertEquals("Driving, call later", prefs.getMessageForStatus(AppConstants.STATUS_DRIVING))
        assertEquals(AppConstants.DEFAULT_MSG_STUDYING, prefs.getMessageForStatus(AppConstants.STATUS_STUDYING))

        // A message that is blank after trimming is rejected with an error on the input layout,
        // and the saved text stays as it was.
        views.etMessage.setText("   ")
        views.btnSaveMessage.performClick()
        assertEquals("Message cannot be empty", views.tilMessage.error)
        assertEquals("Driving, call later", prefs.getMessageForStatus(AppConstants.STATUS_DRIVING))

        // Reset puts the default back both in the editor and in prefs.
        views.btnResetMessage.performClick()
        assertEquals(AppConstants.DEFAULT_MSG_DRIVING, views.etMessage.text.toString())
        assertEquals(AppConstants.DEFAULT_MSG_DRIVING, prefs.getMessageForStatus(AppConstants.STATUS_DRIVING))
    }

    @Test
    fun autoReplyOnStartsServiceWithDndAndOffStopsBoth() {
        grantAppPermissions()
        grantPolicyAccess()
        val views = launchMain().views
        views.switchAutoReply.performClick()

        assertTrue(prefs.isAppEnabled())
        assertEquals(NotificationManager.INTERRUPTION_FILTER_PRIORITY, notificationManager.currentInterruptionFilter)
        // nextStartedService takes the oldest recorded start, so the later call returns the stop
        // intent and not this start again.
        val start = shadowOf(app).nextStartedService
        assertEquals(AutoResponderService::class.java.name, start.component!!.className)
        // The service is created with the captured start intent, and startId 1 is its first
        // command; the foreground id shows the service went to the foreground with
        // NOTIF_ID_FOREGROUND.
        val controller = Robolectric.buildService(AutoResponderService::class.java, start).create().startCommand(0, 1)
        val service = controller.get()
        assertEquals(AppConstants.NOTIF_ID_FOREGROUND, shadowOf(service).lastForegroundNotificationId)

        views.switchAutoReply.performClick()
        assertFalse(prefs.isAppEnabled())
        assertEquals(NotificationManager.INTERRUPTION_FILTER_ALL, notificationManager.currentInterruptionFilter)
        val stop = shadowOf(app).nextStartedService
        assertEquals(AutoResponderService.ACTION_STOP, stop.action)
        // The stop intent goes to the same service instance with startId 2; it must then stop
        // itself and leave the foreground.
        controller.withIntent(stop).startCommand(0, 2)
        assertTrue(shadowOf(service).isStoppedBySelf)
        assertTrue(shadowOf(service).isForegroundStopped)
    }

    @Test
    fun savedEnabledStateShowsOnLaunchWithoutRunningTheOnBranchAgain() {
        grantAppPermissions()
        grantPolicyAccess()
        prefs.setAppEnabled(true)
        // The filter is set to ALL after the enabled flag is saved. If the launch ran the on
        // branch again, the filter would become PRIORITY and a service start would be recorded, so
        // the checks below would fail.
        notificationManager.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_ALL)
        val views = launchMain().views
        assertTrue(views.switchAutoReply.isChecked)
        assertEquals(NotificationManager.INTERRUPTION_FILTER_ALL, notificationManager.currentInterruptionFilter)
        assertEquals(null, shadowOf(app).nextStartedService)
    }

    @Test
    fun autoReplyOnWithoutPermissionsFallsBackAndAsksAgain() {
        val activity = launchMain()
        val views = activity.views
        // The launch request is kept so that assertNotSame can show the switch tap made a new
        // request.
        val onStart = shadowOf(activity).lastRequestedPermission
        denyPermissions(activity)
        views.switchAutoReply.performClick()
        assertFalse(views.switchAutoReply.isChecked)
        assertFalse(prefs.isAppEnabled())
        assertNotSame(onStart, shadowOf(activity).lastRequestedPermission)
        assertEquals("Please grant all permissions first", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }
}
