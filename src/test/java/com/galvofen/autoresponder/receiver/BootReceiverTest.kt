package com.galvofen.autoresponder.receiver

import android.content.Intent
import com.galvofen.autoresponder.AppTest
import com.galvofen.autoresponder.service.AutoResponderService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class BootReceiverTest : AppTest() {

    @Test
    fun bootRestartsServiceOnlyWhenAutoReplyWasOn() {
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        assertNull(nextStartedService())

        prefs.setAppEnabled(true)
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        assertEquals(AutoResponderService::class.java.name, nextStartedService()!!.component!!.className)
    }
}
