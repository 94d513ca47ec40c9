package com.galvofen.autoresponder.utils

import android.content.Context
import android.os.Build
import android.telephony.SmsManager
import android.telephony.SmsMessage
import android.util.Log

object SmsHelper {

    private const val TAG = "SmsHelper"

    /** Sends [message] to [phoneNumber], in parts where it is long. Returns whether it went. */
    fun sendSms(context: Context, phoneNumber: String, message: String): Boolean {
        return try {
            val smsManager = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                context.getSystemService(SmsManager::class.java)!!
            } else {
                @Suppress("DEPRECATION")
                SmsManager.getDefault()
            }
            // calculateLength's first value is the number of SMS parts the text needs.
            if (SmsMessage.calculateLength(message, false)[0] > 1) {
                smsManager.sendMultipartTextMessage(phoneNumber, null, smsManager.divideMessage(message), null, null)
            } else {
                smsManager.sendTextMessage(phoneNumber, null, message, null, null)
            }
            true
        } catch (e: Exception) {
            Log.e(TAG, "Sending SMS to $phoneNumber failed", e)
            false
        }
    }
}
