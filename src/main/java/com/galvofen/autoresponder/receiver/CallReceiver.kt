/*
 * Reacts to incoming calls by either raising an urgent alert or texting the caller an automatic
 * reply. Each ringing broadcast passes, in order, through the enabled check, a number check, a
 * repeat-call check against the call log, and an SMS cooldown check before any text is sent. Call
 * and SMS timestamps per number are kept in the call log store, which is pruned at the start of
 * each ring.
 */
package com.galvofen.autoresponder.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.telephony.TelephonyManager
import android.util.Log
import com.galvofen.autoresponder.data.CallLogManager
import com.galvofen.autoresponder.data.PreferencesManager
import com.galvofen.autoresponder.utils.NotificationHelper
import com.galvofen.autoresponder.utils.SmsHelper

class CallReceiver : BroadcastReceiver() {

    companion object {
        private const val TAG = "CallReceiver"
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != TelephonyManager.ACTION_PHONE_STATE_CHANGED) return

        val state = intent.getStringExtra(TelephonyManager.EXTRA_STATE) ?: return
        val incomingNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER)

        Log.d(TAG, "Phone state: $state, number: $incomingNumber")

        // Only the ringing state is acted on; idle and off-hook broadcasts for the same call stop
        // here.
        if (state != TelephonyManager.EXTRA_STATE_RINGING) return

        val prefsManager = PreferencesManager(context)
        if (!prefsManager.isAppEnabled()) {
            Log.d(TAG, "App is disabled, skipping auto-reply")
            return
        }

        // Handle null number (private/unknown)
        if (incomingNumber.isNullOrBlank()) {
            Log.w(TAG, "Unknown/private number - cannot send SMS")
            return
        }

        val callLogManager = CallLogManager(context)
        callLogManager.cleanupOldEntries()

        val windowMinutes = prefsManager.getUrgentWindowMinutes()

        // Check if this is an urgent repeat call
        if (callLogManager.isRepeatCall(incomingNumber, windowMinutes)) {
            Log.d(TAG, "URGENT: Repeat call from $incomingNumber within ${windowMinutes}m window")

            // Show urgent notification
            NotificationHelper.showUrgentNotification(
                context,
                incomingNumber,
                "📞 Calling again! Might be urgent - repeated call from $incomingNumber"
            )

            // Clear so future calls start fresh
            callLogManager.clearCallRecord(incomingNumber)
            return
        }

        // Record this call
        callLogManager.recordFirstCall(incomingNumber)

        // Check cooldown before sending SMS
        val cooldownMinutes = prefsManager.getSmsCooldownMinutes()
        // Within cooldownMinutes of the last recorded send to this number no further SMS goes out.
        if (callLogManager.wasSmsSentRecently(incomingNumber, cooldownMinutes)) {
            Log.d(TAG, "SMS already sent to $incomingNumber within ${cooldownMinutes}m cooldown, skipping")
            return
        }

        // Send auto-reply SMS
        val message = prefsManager.getCurrentMessage()
        val sent = SmsHelper.sendSms(context, incomingNumber, message)

        if (sent) {
            // Only successful sends are recorded, so a failed send does not start the cooldown and
            // the next call tries again.
            callLogManager.recordSmsSent(incomingNumber)
            NotificationHelper.showAutoReplySentNotification(context, incomingNumber)
            Log.d(TAG, "Auto-reply sent to $incomingNumber")
        } else {
            Log.e(TAG, "Failed to send auto-reply to $incomingNumber")
        }
    }
}
