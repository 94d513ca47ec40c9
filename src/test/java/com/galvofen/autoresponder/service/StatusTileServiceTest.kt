package com.galvofen.autoresponder.service

import android.app.PendingIntent
import android.service.quicksettings.TileService
import com.galvofen.autoresponder.AppTest
import com.galvofen.autoresponder.data.AppConstants
import com.galvofen.autoresponder.ui.main.StatusPickerActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

class StatusTileServiceTest : AppTest() {

    @Test
    fun tileShowsSavedStatusAndItsTapOpensPicker() {
        prefs.setSelectedStatusId(AppConstants.STATUS_SLEEPING)
        val service = Robolectric.buildService(StatusTileService::class.java).create().get()
        // The system UI side of the tile binding: it starts what the tile hands it.
        val systemUi = Proxy.newProxyInstance(javaClass.classLoader,
            arrayOf(Class.forName("android.service.quicksettings.IQSService"))) { _, method, args ->
            if (method.name == "startActivity") (args[1] as PendingIntent).send()
            null
        }
        TileService::class.java.getDeclaredField("mService").apply { isAccessible = true }.set(service, systemUi)

        service.onStartListening()
        assertEquals("Sleeping", service.qsTile.label)
        assertEquals("😴", service.qsTile.subtitle)

        service.onClick()
        assertEquals(StatusPickerActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
