package com.galvofen.autoresponder.receiver

import android.content.Intent
import android.telephony.SmsManager
import android.telephony.TelephonyManager
import com.galvofen.autoresponder.AppTest
import com.galvofen.autoresponder.data.AppConstants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class CallReceiverTest : AppTest() {

    private val sms get() = shadowOf(app.getSystemService(SmsManager::class.java))

    private fun ring(number: String?) {
        app.sendBroadcast(Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
            .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)
            .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number))
        idle()
    }

    private fun notificationTitles() =
        shadowOf(notificationManager).allNotifications.map { it.extras.getString("android.title") }

    @Test
    fun ringRepliesOnceThenFlagsRepeatCallAndKeepsCooldown() {
        prefs.setAppEnabled(true)
        prefs.setSelectedStatusId(AppConstants.STATUS_MEETING)
        ring("+1 (555) 010-0000")
        assertEquals("+1 (555) 010-0000", sms.lastSentTextMessageParams.destinationAddress)
        assertEquals(AppConstants.DEFAULT_MSG_MEETING, sms.lastSentTextMessageParams.text)
        assertTrue(notificationTitles().contains("Auto-reply sent"))
        sms.clearLastSentTextMessageParams()

        // Calling again within the urgent window: urgent, and no second SMS.
        ring("+15550100000")
        assertTrue(notificationTitles().contains("Urgent: +15550100000"))
        assertNull(sms.lastSentTextMessageParams)

        // The next call starts a new window but is still within the SMS cooldown.
        ring("+15550100000")
        assertNull(sms.lastSentTextMessageParams)
    }

    @Test
    fun hiddenNumberOrAppOffGetsNoReply() {
        ring("+15550100000")
        prefs.setAppEnabled(true)
        ring(null)
        ring("")
        assertNull(sms.lastSentTextMessageParams)
        assertTrue(shadowOf(notificationManager).allNotifications.isEmpty())
    }
}
