/*
 * Keeps a foreground notification that shows the selected auto-reply status and redraws it when
 * that status changes. onCreate builds PreferencesManager and registers the preference listener,
 * so prefs is set before any start command or callback reads it. Start intents are routed by
 * action: stop clears the enabled flag and shuts the service down, update only redraws, and any
 * other intent promotes the service to the foreground. Every drawing path builds the notification
 * from getCurrentStatusLabel under the same id.
 */
package com.galvofen.autoresponder.service

import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import android.util.Log
import com.galvofen.autoresponder.data.AppConstants
import com.galvofen.autoresponder.data.PreferencesManager
import com.galvofen.autoresponder.data.UserStatus
import com.galvofen.autoresponder.utils.NotificationHelper

class AutoResponderService : Service() {

    companion object {
        private const val TAG = "AutoResponderService"
        const val ACTION_STOP = "com.galvofen.autoresponder.STOP_SERVICE"
        const val ACTION_UPDATE = "com.galvofen.autoresponder.UPDATE_SERVICE"
    }

    private lateinit var prefs: PreferencesManager

    /**
     * Only the selected-status key triggers a redraw; other keys fall through the when and are
     * ignored. The listener is held in a field so the same instance can be unregistered in
     * onDestroy.
     */
    private val prefListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        when (key) {
            AppConstants.KEY_SELECTED_STATUS -> {
                // Status changed - update notification
                updateNotification()
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        Log.d(TAG, "Service created")
        prefs = PreferencesManager(this)
        NotificationHelper.createChannels(this)
        prefs.registerListener(prefListener)
    }

    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * A null intent, as on a sticky restart, or an unrecognised action falls through to
     * startAsForeground.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.d(TAG, "Service started, action: ${intent?.action}")

        when (intent?.action) {
            ACTION_STOP -> {
                stopForegroundService()
                // NOT_STICKY so the system does not recreate a service that was explicitly asked
                // to stop.
                return START_NOT_STICKY
            }
            ACTION_UPDATE -> {
                updateNotification()
                return START_STICKY
            }
        }

        startAsForeground()
        return START_STICKY
    }

    private fun startAsForeground() {
        val statusLabel = getCurrentStatusLabel()
        val notification = NotificationHelper.buildForegroundNotification(this, statusLabel)

        // The overload that takes a foreground service type exists only from API 29, so older
        // releases use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(
                AppConstants.NOTIF_ID_FOREGROUND,
                notification,
                ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
            )
        } else {
            startForeground(AppConstants.NOTIF_ID_FOREGROUND, notification)
        }

        Log.d(TAG, "Foreground service started with status: $statusLabel")
    }

    private fun updateNotification() {
        val statusLabel = getCurrentStatusLabel()
        val notification = NotificationHelper.buildForegroundNotification(this, statusLabel)
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Reuses the id from startForeground, so this replaces the ongoing notification instead
        // of posting a second one.
        manager.notify(AppConstants.NOTIF_ID_FOREGROUND, notification)
    }

    private fun stopForegroundService() {
        // The enabled flag is cleared before the notification is removed, so the stored state
        // records that the service was stopped.
        prefs.setAppEnabled(false)
        stopForeground(STOP_FOREGROUND_REMOVE)
        stopSelf()
        Log.d(TAG, "Service stopped")
    }

    private fun getCurrentStatusLabel(): String {
        val statusId = prefs.getSelectedStatusId()
        val status = UserStatus.fromId(statusId)
        // When UserStatus.fromId finds no match, the raw stored id is shown instead, so the label
        // is never left blank.
        return if (status != null) "${status.emoji} ${status.displayName}" else statusId
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate, so the destroyed service no longer receives
        // preference callbacks.
        prefs.unregisterListener(prefListener)
        Log.d(TAG, "Service destroyed")
    }
}
