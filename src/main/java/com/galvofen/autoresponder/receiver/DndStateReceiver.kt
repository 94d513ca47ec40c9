/*
 * Turns the auto-responder on when Do Not Disturb is switched on, provided the user enabled DND
 * sync. Any interruption filter other than ALL counts as DND on, and turning DND off changes
 * nothing here. The service start is handed to a WorkManager job instead of being started from the
 * broadcast itself.
 */
package com.galvofen.autoresponder.receiver

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.galvofen.autoresponder.data.PreferencesManager
import com.galvofen.autoresponder.service.AutoResponderStartWorker

class DndStateReceiver : BroadcastReceiver() {

    companion object {
        private const val TAG = "DndStateReceiver"
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != NotificationManager.ACTION_INTERRUPTION_FILTER_CHANGED) return

        val notifManager = context.getSystemService(Context.NOTIFICATION_SERVICE)
            as NotificationManager
        // Priority-only, alarms-only and total-silence filters all give true here.
        val dndEnabled = notifManager.currentInterruptionFilter !=
            NotificationManager.INTERRUPTION_FILTER_ALL

        val prefsManager = PreferencesManager(context)
        if (!prefsManager.isDndSyncEnabled()) {
            Log.d(TAG, "DND sync disabled, ignoring DND change")
            return
        }

        Log.d(TAG, "DND changed — isDndOn: $dndEnabled")

        if (dndEnabled) {
            // Skip if already enabled
            if (prefsManager.isAppEnabled()) {
                Log.d(TAG, "App already enabled, skipping redundant start")
                return
            }
            // The flag is saved before the job is queued, so a later DND change hits the check
            // above and queues nothing.
            prefsManager.setAppEnabled(true)
            startForegroundNotificationReliably(context)
        }
        // DND OFF → do nothing
    }

    /**
     * Uses WorkManager to start AutoResponderService from a background broadcast.
     */
    private fun startForegroundNotificationReliably(context: Context) {
        val workRequest = OneTimeWorkRequest.Builder(AutoResponderStartWorker::class.java).build()
        WorkManager.getInstance(context).enqueue(workRequest)
        Log.d(TAG, "Enqueued AutoResponderStartWorker via WorkManager")
    }
}
