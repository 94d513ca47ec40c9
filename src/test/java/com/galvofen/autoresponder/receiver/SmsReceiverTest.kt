package com.galvofen.autoresponder.receiver

import android.content.Intent
import android.provider.Telephony
import com.galvofen.autoresponder.AppTest
import com.galvofen.autoresponder.data.AppConstants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream

class SmsReceiverTest : AppTest() {

    /** A 3GPP SMS-DELIVER PDU, as the radio hands it on: international sender, GSM 7-bit text. */
    private fun deliverPdu(from: String, body: String): ByteArray {
        val digits = from.removePrefix("+")
        val out = ByteArrayOutputStream()
        out.write(byteArrayOf(0x00, 0x04, digits.length.toByte(), 0x91.toByte()))
        (if (digits.length % 2 == 1) digits + "F" else digits).chunked(2)
            .forEach { out.write("${it[1]}${it[0]}".toInt(16)) }
        out.write(byteArrayOf(0x00, 0x00, 0x62, 0x21, 0x61, 0x21, 0x00, 0x00, 0x00, body.length.toByte()))
        var bits = 0
        var pending = 0
        for (c in body) {
            pending = pending or (c.code shl bits)
            bits += 7
            while (bits >= 8) {
                out.write(pending and 0xFF)
                pending = pending ushr 8
                bits -= 8
            }
        }
        if (bits > 0) out.write(pending)
        return out.toByteArray()
    }

    private fun receive(from: String, body: String) {
        app.sendBroadcast(Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
            .putExtra("pdus", arrayOf<Any>(deliverPdu(from, body)))
            .putExtra("format", "3gpp"))
        idle()
    }

    @Test
    fun onlyMessagesSayingUrgentRaiseUrgentNotification() {
        prefs.setAppEnabled(true)
        receive("+15550100000", "See you later")
        assertTrue(shadowOf(notificationManager).allNotifications.isEmpty())

        receive("+15550100000", "This is urgent, call me")
        val notification = shadowOf(notificationManager).allNotifications.single()
        assertEquals(AppConstants.CHANNEL_URGENT, notification.channelId)
        assertEquals("🚨 URGENT message from +15550100000: \"This is urgent, call me\"",
            notification.extras.getString("android.text"))
    }
}
