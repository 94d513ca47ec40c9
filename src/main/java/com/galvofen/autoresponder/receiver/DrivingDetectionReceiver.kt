/*
 * Switches the app to the DRIVING status and Do Not Disturb when activity recognition reports
 * entering a vehicle or bicycle, and undoes both on exit. Entry saves the current status and
 * whether DND was already on; exit restores that status, clears the saved value and turns DND off
 * only if it was off before. A non-empty saved status marks DRIVING as having been set
 * automatically, so an exit without one leaves status and DND untouched. Both paths do nothing
 * while driving detection is disabled in settings.
 */
package com.galvofen.autoresponder.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.google.android.gms.location.ActivityTransition
import com.google.android.gms.location.ActivityTransitionResult
import com.google.android.gms.location.DetectedActivity
import com.galvofen.autoresponder.data.AppConstants
import com.galvofen.autoresponder.data.PreferencesManager
import com.galvofen.autoresponder.utils.DndHelper

class DrivingDetectionReceiver : BroadcastReceiver() {

    companion object {
        private const val TAG = "DrivingDetectionReceiver"
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (!ActivityTransitionResult.hasResult(intent)) {
            Log.w(TAG, "Intent has no ActivityTransitionResult, ignoring")
            return
        }

        val result = ActivityTransitionResult.extractResult(intent) ?: return
        val prefsManager = PreferencesManager(context)

        // One result can carry several events; they are handled in order, so an enter and an exit
        // in the same batch end at the saved status.
        for (event in result.transitionEvents) {
            // Cycling counts as driving too; every other activity type is skipped.
            val isVehicle = event.activityType == DetectedActivity.IN_VEHICLE ||
                event.activityType == DetectedActivity.ON_BICYCLE

            if (!isVehicle) continue

            when (event.transitionType) {
                ActivityTransition.ACTIVITY_TRANSITION_ENTER -> {
                    handleDrivingStarted(context, prefsManager)
                }
                ActivityTransition.ACTIVITY_TRANSITION_EXIT -> {
                    handleDrivingEnded(context, prefsManager)
                }
            }
        }
    }

    private fun handleDrivingStarted(context: Context, prefsManager: PreferencesManager) {
        if (!prefsManager.isDrivingDetectionEnabled()) {
            Log.d(TAG, "Driving detection disabled in settings, ignoring")
            return
        }

        // If we're already DRIVING (manually or auto), nothing to do
        if (prefsManager.getSelectedStatusId() == AppConstants.STATUS_DRIVING) {
            Log.d(TAG, "Already in DRIVING status, nothing to do")
            return
        }

        // Save current status so we can restore it when driving ends
        prefsManager.setStatusBeforeAutoDriving(prefsManager.getSelectedStatusId())

        // Switch to DRIVING status
        prefsManager.setSelectedStatusId(AppConstants.STATUS_DRIVING)

        // Enable DND if not already on; record whether it was already on
        val dndWasAlreadyOn = DndHelper.isDndActive(context)
        prefsManager.setDndWasOnBeforeDriving(dndWasAlreadyOn)
        if (!dndWasAlreadyOn) {
            DndHelper.enableDnd(context)
        }

        Log.d(TAG, "Driving detected — switched to DRIVING, DND was on: $dndWasAlreadyOn, " +
            "saved previous status: ${prefsManager.getStatusBeforeAutoDriving()}")
    }

    private fun handleDrivingEnded(context: Context, prefsManager: PreferencesManager) {
        if (!prefsManager.isDrivingDetectionEnabled()) {
            Log.d(TAG, "Driving detection disabled in settings, ignoring")
            return
        }

        val previousStatus = prefsManager.getStatusBeforeAutoDriving()
        // Empty means DRIVING was chosen by hand or was already restored, so an exit event does
        // not undo a manual choice.
        if (previousStatus.isEmpty()) {
            Log.d(TAG, "No saved previous status, leaving DRIVING active")
            return
        }

        // Restore previous status
        prefsManager.setSelectedStatusId(previousStatus)
        // Clearing the saved status makes a repeated exit event do nothing.
        prefsManager.setStatusBeforeAutoDriving("")

        // Restore DND to its pre-driving state
        if (!prefsManager.getDndWasOnBeforeDriving()) {
            DndHelper.disableDnd(context)
        }

        Log.d(TAG, "Driving ended — restored status: $previousStatus, " +
            "DND restored to: ${prefsManager.getDndWasOnBeforeDriving()}")
    }
}
