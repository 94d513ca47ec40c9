package com.galvofen.autoresponder.data

import android.content.Context
import android.content.SharedPreferences

/**
 * Manages call log tracking for cooldown and repeat-call detection.
 * Uses SharedPreferences for lightweight in-app persistence.
 *
 * Call log uses phone numbers as keys with timestamps as values.
 */
class CallLogManager(context: Context) {

    /**
     * This is kept in its own file because cleanupOldEntries treats every Long in it as a
     * timestamp. Sharing a file with app settings would let it delete those settings.
     */
    private val prefs: SharedPreferences =
        context.getSharedPreferences("call_log_prefs", Context.MODE_PRIVATE)

    /**
     * Records that an SMS was sent to the given number.
     */
    fun recordSmsSent(phoneNumber: String) {
        val normalizedNumber = normalizeNumber(phoneNumber)
        prefs.edit().putLong("$PREFIX_SMS_SENT$normalizedNumber", System.currentTimeMillis()).apply()
    }

    /**
     * Returns true if an SMS was already sent to this number within the cooldown window.
     * @param cooldownMinutes The cooldown period in minutes.
     */
    fun wasSmsSentRecently(phoneNumber: String, cooldownMinutes: Int): Boolean {
        val normalizedNumber = normalizeNumber(phoneNumber)
        val lastSentTime = prefs.getLong("$PREFIX_SMS_SENT$normalizedNumber", 0L)
        // A value of 0 means no SMS was recorded, so no cooldown applies.
        if (lastSentTime == 0L) return false
        val elapsed = System.currentTimeMillis() - lastSentTime
        // The multiply is done as a Long, so large minute values cannot overflow Int. For example,
        // 5 minutes is 300,000 ms. A cooldown of 0 or less always returns false.
        return elapsed < (cooldownMinutes * 60_000L)
    }

    /**
     * Records a call attempt. Stores the time only if no call from this number is recorded yet.
     * Used for repeat-call detection.
     */
    fun recordFirstCall(phoneNumber: String) {
        val normalizedNumber = normalizeNumber(phoneNumber)
        val existing = prefs.getLong("$PREFIX_FIRST_CALL$normalizedNumber", 0L)
        // Only the first timestamp is kept, so later calls never extend the window. An expired
        // record is not replaced here. It stays until clearCallRecord or cleanupOldEntries removes
        // it, and until then isRepeatCall returns false for that number.
        if (existing == 0L) {
            prefs.edit().putLong("$PREFIX_FIRST_CALL$normalizedNumber", System.currentTimeMillis()).apply()
        }
    }

    /**
     * Returns true if there was a recent previous call attempt from this number within the urgent window.
     * The window is measured from the FIRST call, not the SECOND call.
     * @param urgentWindowMinutes How many minutes from the first call counts as "repeat call = urgent".
     */
    fun isRepeatCall(phoneNumber: String, urgentWindowMinutes: Int): Boolean {
        val normalizedNumber = normalizeNumber(phoneNumber)
        val firstCallTime = prefs.getLong("$PREFIX_FIRST_CALL$normalizedNumber", 0L)
        if (firstCallTime == 0L) return false
        val elapsed = System.currentTimeMillis() - firstCallTime
        // For example, a 2 minute window is 120,000 ms counted from the first call.
        return elapsed < (urgentWindowMinutes * 60_000L)
    }

    /**
     * Clears the first-call record for a number.
     */
    fun clearCallRecord(phoneNumber: String) {
        val normalizedNumber = normalizeNumber(phoneNumber)
        prefs.edit().remove("$PREFIX_FIRST_CALL$normalizedNumber").apply()
    }

    /**
     * Removes all timestamp entries older than [maxAgeMinutes].
     */
    fun cleanupOldEntries(maxAgeMinutes: Int = 60) {
        // This removes both sms_sent_ and first_call_ entries. A maxAgeMinutes shorter than the
        // SMS cooldown ends that cooldown early.
        val cutoff = System.currentTimeMillis() - (maxAgeMinutes * 60_000L)
        val editor = prefs.edit()
        // Removals are queued on one editor and written together by the single apply().
        for ((key, value) in prefs.all) {
            if (value is Long && value < cutoff) {
                editor.remove(key)
            }
        }
        editor.apply()
    }

    /** Strips formatting characters from phone numbers for consistent matching. */
    private fun normalizeNumber(number: String): String {
        // Only digits and '+' are kept, so "+1 (555) 010-0000" becomes "+15550100000". The forms
        // "+1555…" and "555…" still give different keys.
        return number.replace(Regex("[^0-9+]"), "")
    }

    companion object {
        private const val PREFIX_FIRST_CALL = "first_call_"
        private const val PREFIX_SMS_SENT = "sms_sent_"
    }
}
