package com.galvofen.autoresponder.service

import android.content.Intent
import android.widget.FrameLayout
import android.widget.TextView
import com.galvofen.autoresponder.AppTest
import com.galvofen.autoresponder.R
import com.galvofen.autoresponder.data.AppConstants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class AutoResponderServiceTest : AppTest() {

    private fun expandedText(viewId: Int): String {
        val notification = shadowOf(notificationManager).getNotification(AppConstants.NOTIF_ID_FOREGROUND)
        val views = notification.bigContentView.apply(app, FrameLayout(app))
        return views.findViewById<TextView>(viewId)!!.text.toString()
    }

    @Test
    fun statusNotificationFollowsStatusAndItsStopActionEndsService() {
        prefs.setAppEnabled(true)
        val controller = Robolectric.buildService(AutoResponderService::class.java,
            Intent(app, AutoResponderService::class.java)).create().startCommand(0, 1)
        val service = controller.get()
        assertEquals(AppConstants.NOTIF_ID_FOREGROUND, shadowOf(service).lastForegroundNotificationId)
        assertEquals("Auto-reply on: 📚 Studying", expandedText(R.id.notifTitleExpanded))

        prefs.setSelectedStatusId(AppConstants.STATUS_MEETING)
        assertEquals("Auto-reply on: 💼 In a Meeting", expandedText(R.id.notifTitleExpanded))

        val stop = shadowOf(shadowOf(service).lastForegroundNotification.actions[0].actionIntent).savedIntent
        controller.withIntent(stop).startCommand(0, 2)
        assertTrue(shadowOf(service).isStoppedBySelf)
        assertFalse(prefs.isAppEnabled())
    }
}
