/*
 * Ends a timed auto-reply session when its timer broadcast arrives: it clears the enabled and
 * timer preferences, turns Do Not Disturb off, asks the service to stop and notifies the user. It
 * acts on any intent it receives, without checking the action.
 */
package com.galvofen.autoresponder.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.galvofen.autoresponder.data.PreferencesManager
import com.galvofen.autoresponder.service.AutoResponderService
import com.galvofen.autoresponder.utils.DndHelper
import com.galvofen.autoresponder.utils.NotificationHelper

class TimerReceiver : BroadcastReceiver() {

    companion object {
        private const val TAG = "TimerReceiver"
    }

    override fun onReceive(context: Context, intent: Intent) {
        Log.d(TAG, "Timer fired — turning off auto reply")

        val prefsManager = PreferencesManager(context)

        // Stop everything
        prefsManager.setAppEnabled(false)
        prefsManager.setTimerEnabled(false)
        // Resetting the end time leaves no old deadline stored in preferences.
        prefsManager.setTimerEndTime(0L)

        // Turn off DND
        DndHelper.disableDnd(context)

        // Stop foreground service and notification
        val stopIntent = Intent(context, AutoResponderService::class.java).apply {
            action = AutoResponderService.ACTION_STOP
        }
        // The stop request is sent as an action to the service rather than by stopping it from
        // here.
        context.startService(stopIntent)

        NotificationHelper.showTimerExpiredNotification(context)

        Log.d(TAG, "Auto reply turned off by timer")
    }
}
