package com.galvofen.autoresponder.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

/**
 * The runtime permissions the app's jobs need: reading the ringing number, sending and receiving
 * SMS, and (from Android 13) posting notifications.
 */
object PermissionHelper {

    private fun requiredPermissions(): List<String> {
        val permissions = mutableListOf(
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_CALL_LOG,
            Manifest.permission.SEND_SMS,
            Manifest.permission.RECEIVE_SMS
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions.add(Manifest.permission.POST_NOTIFICATIONS)
        }
        return permissions
    }

    fun getMissingPermissions(context: Context): List<String> = requiredPermissions().filter {
        ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
    }

    fun hasAllPermissions(context: Context): Boolean = getMissingPermissions(context).isEmpty()

    fun getPermissionFriendlyName(permission: String): String = when (permission) {
        Manifest.permission.READ_PHONE_STATE -> "Phone state"
        Manifest.permission.READ_CALL_LOG -> "Caller number (call log)"
        Manifest.permission.SEND_SMS -> "Send SMS"
        Manifest.permission.RECEIVE_SMS -> "Receive SMS"
        Manifest.permission.POST_NOTIFICATIONS -> "Notifications"
        else -> permission.substringAfterLast('.')
    }
}
