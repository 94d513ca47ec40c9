/*
 * Watches incoming SMS while the app is enabled and raises an urgent notification for any message
 * whose text contains the word URGENT in any letter case. Parts are joined per sender before the
 * check, so a keyword split across the parts of a long message is still found. No reply is sent
 * from here.
 */
package com.galvofen.autoresponder.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.provider.Telephony
import android.util.Log
import com.galvofen.autoresponder.data.PreferencesManager
import com.galvofen.autoresponder.utils.NotificationHelper

class SmsReceiver : BroadcastReceiver() {

    companion object {
        private const val TAG = "SmsReceiver"
        private const val URGENT_KEYWORD = "URGENT"
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != Telephony.Sms.Intents.SMS_RECEIVED_ACTION) return

        val prefsManager = PreferencesManager(context)
        if (!prefsManager.isAppEnabled()) return

        val messages = Telephony.Sms.Intents.getMessagesFromIntent(intent)
        if (messages.isNullOrEmpty()) return

        // Group parts of multi-part messages by sender
        val messageMap = mutableMapOf<String, StringBuilder>()
        for (sms in messages) {
            // Parts missing a sender or body are skipped instead of ending the whole broadcast.
            val sender = sms.displayOriginatingAddress ?: continue
            val body = sms.displayMessageBody ?: continue
            messageMap.getOrPut(sender) { StringBuilder() }.append(body)
        }

        for ((sender, bodyBuilder) in messageMap) {
            val body = bodyBuilder.toString()
            Log.d(TAG, "SMS from $sender: ${body.take(50)}")

            // Check for URGENT keyword in SMS body
            if (body.uppercase().contains(URGENT_KEYWORD)) {
                Log.d(TAG, "URGENT keyword detected from $sender")
                NotificationHelper.showUrgentNotification(
                    context,
                    sender,
                    "🚨 URGENT message from $sender: \"${body.take(80)}\""
                )
            }
        }
    }
}
