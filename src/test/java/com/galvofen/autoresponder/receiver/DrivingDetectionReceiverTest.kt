package com.galvofen.autoresponder.receiver

import android.app.NotificationManager
import android.content.Intent
import com.galvofen.autoresponder.AppTest
import com.galvofen.autoresponder.data.AppConstants
import com.galvofen.autoresponder.utils.ActivityRecognitionHelper
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer
import com.google.android.gms.location.ActivityTransition
import com.google.android.gms.location.ActivityTransitionEvent
import com.google.android.gms.location.ActivityTransitionResult
import com.google.android.gms.location.DetectedActivity
import org.junit.Assert.assertEquals
import org.junit.Test

class DrivingDetectionReceiverTest : AppTest() {

    /** What Play services adds to the registered PendingIntent for one transition. */
    private fun transition(activity: Int, type: Int) = Intent().also {
        SafeParcelableSerializer.serializeToIntentExtra(
            ActivityTransitionResult(listOf(ActivityTransitionEvent(activity, type, 0L))), it,
            "com.google.android.location.internal.EXTRA_ACTIVITY_TRANSITION_RESULT")
    }

    /** A bicycle transition sent straight to the receiver. */
    private fun deliver(type: Int) {
        app.sendBroadcast(transition(DetectedActivity.ON_BICYCLE, type).setClass(app, DrivingDetectionReceiver::class.java))
        idle()
    }

    @Test
    fun vehicleEnterSwitchesToDrivingAndExitRestores() {
        grantPolicyAccess()
        prefs.setSelectedStatusId(AppConstants.STATUS_MEETING)
        prefs.setDrivingDetectionEnabled(true)
        ActivityRecognitionHelper.register(app)
        idle()
        val registered = registeredDrivingIntent()!!

        registered.send(app, 0, transition(DetectedActivity.IN_VEHICLE, ActivityTransition.ACTIVITY_TRANSITION_ENTER))
        idle()
        assertEquals(AppConstants.STATUS_DRIVING, prefs.getSelectedStatusId())
        assertEquals(NotificationManager.INTERRUPTION_FILTER_PRIORITY, notificationManager.currentInterruptionFilter)

        registered.send(app, 0, transition(DetectedActivity.IN_VEHICLE, ActivityTransition.ACTIVITY_TRANSITION_EXIT))
        idle()
        assertEquals(AppConstants.STATUS_MEETING, prefs.getSelectedStatusId())
        assertEquals(NotificationManager.INTERRUPTION_FILTER_ALL, notificationManager.currentInterruptionFilter)
    }

    @Test
    fun withDetectionOffNothingChanges() {
        grantPolicyAccess()
        deliver(ActivityTransition.ACTIVITY_TRANSITION_ENTER)
        assertEquals(AppConstants.STATUS_STUDYING, prefs.getSelectedStatusId())
        assertEquals(NotificationManager.INTERRUPTION_FILTER_ALL, notificationManager.currentInterruptionFilter)
    }

    @Test
    fun exitLeavesAlonePhoneDndAndStatusThatDrivingDidNotSet() {
        grantPolicyAccess()
        prefs.setDrivingDetectionEnabled(true)
        notificationManager.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_PRIORITY)
        deliver(ActivityTransition.ACTIVITY_TRANSITION_ENTER)
        deliver(ActivityTransition.ACTIVITY_TRANSITION_EXIT)
        assertEquals(AppConstants.STATUS_STUDYING, prefs.getSelectedStatusId())
        assertEquals(NotificationManager.INTERRUPTION_FILTER_PRIORITY, notificationManager.currentInterruptionFilter)

        // DRIVING picked by hand is not undone by an exit.
        prefs.setSelectedStatusId(AppConstants.STATUS_DRIVING)
        deliver(ActivityTransition.ACTIVITY_TRANSITION_ENTER)
        deliver(ActivityTransition.ACTIVITY_TRANSITION_EXIT)
        assertEquals(AppConstants.STATUS_DRIVING, prefs.getSelectedStatusId())
    }
}
