package com.galvofen.autoresponder.utils

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.util.Log

/**
 * Reads and sets the phone's Do Not Disturb state through NotificationManager.
 */
object DndHelper {

    private const val TAG = "DndHelper"

    private fun notificationManager(context: Context) =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /** Whether the user has granted this app notification policy access. */
    fun hasDndPermission(context: Context): Boolean =
        notificationManager(context).isNotificationPolicyAccessGranted

    /**
     * Turns DND on (priority only). Without policy access it opens the access settings screen
     * instead and returns false.
     */
    fun enableDnd(context: Context): Boolean {
        if (!hasDndPermission(context)) {
            Log.w(TAG, "No notification policy access, opening its settings")
            context.startActivity(
                Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
            return false
        }
        notificationManager(context).setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_PRIORITY)
        return true
    }

    /** Turns DND off. Returns false when the app has no policy access. */
    fun disableDnd(context: Context): Boolean {
        if (!hasDndPermission(context)) return false
        notificationManager(context).setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_ALL)
        return true
    }

    /** Any filter other than INTERRUPTION_FILTER_ALL counts as DND on, as in DndStateReceiver. */
    fun isDndActive(context: Context): Boolean =
        notificationManager(context).currentInterruptionFilter != NotificationManager.INTERRUPTION_FILTER_ALL

    fun getDndStatusText(context: Context): String = when {
        isDndActive(context) -> "🔕 Phone DND: On"
        hasDndPermission(context) -> "🔔 Phone DND: Off"
        else -> "🔔 Phone DND: Off (no access granted)"
    }
}
