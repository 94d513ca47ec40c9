package com.galvofen.autoresponder.receiver

import android.app.NotificationManager
import android.content.Intent
import androidx.work.WorkManager
import com.galvofen.autoresponder.AppTest
import com.galvofen.autoresponder.service.AutoResponderService
import com.galvofen.autoresponder.service.AutoResponderStartWorker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class DndStateReceiverTest : AppTest() {

    private fun turnDndOn() {
        grantPolicyAccess()
        notificationManager.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_PRIORITY)
        app.sendBroadcast(Intent(NotificationManager.ACTION_INTERRUPTION_FILTER_CHANGED))
        idle()
    }

    @Test
    fun dndOnWithSyncSwitchedOnStartsServiceThroughWorker() {
        launchMain().views.switchDndSync.performClick()
        assertTrue(prefs.isDndSyncEnabled())
        turnDndOn()
        assertTrue(prefs.isAppEnabled())
        val start = nextStartedService(waitMillis = 10_000)!!
        assertEquals(AutoResponderService::class.java.name, start.component!!.className)
    }

    @Test
    fun dndOnWithSyncOffChangesNothing() {
        turnDndOn()
        assertFalse(prefs.isAppEnabled())
        val work = WorkManager.getInstance(app).getWorkInfosByTag(AutoResponderStartWorker::class.java.name).get()
        assertTrue(work.isEmpty())
        assertNull(nextStartedService())
    }
}
