/*
 * Restarts the auto-responder's foreground service after the device boots or this app is updated,
 * but only when the stored enabled flag says the user had it on; any other broadcast action is
 * ignored.
 */
package com.galvofen.autoresponder.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.galvofen.autoresponder.data.PreferencesManager
import com.galvofen.autoresponder.service.AutoResponderService

class BootReceiver : BroadcastReceiver() {

    companion object {
        private const val TAG = "BootReceiver"
    }

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            Intent.ACTION_BOOT_COMPLETED,
            Intent.ACTION_MY_PACKAGE_REPLACED -> {
                Log.d(TAG, "Boot/update received, checking if service should restart")
                val prefs = PreferencesManager(context)
                // The enabled flag lives in preferences and survives a reboot, so it alone decides
                // whether the service comes back.
                if (prefs.isAppEnabled()) {
                    Log.d(TAG, "App was enabled, restarting foreground service")
                    val serviceIntent = Intent(context, AutoResponderService::class.java)
                    context.startForegroundService(serviceIntent)
                }
            }
        }
    }
}
