package com.galvofen.autoresponder.service

import android.content.Intent
import android.view.View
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

    private fun expandedView() = shadowOf(notificationManager).getNotification(AppConstants.NOTIF_ID_FOREGROUND)
        .bigContentView.apply(app, FrameLayout(app))

    private fun expandedTitle() = expandedView().findViewById<TextView>(R.id.notifTitleExpanded)!!.text.toString()

    @Test
    fun statusNotificationFollowsStatusAndItsStopActionEndsService() {
        prefs.setAppEnabled(true)
        val controller = Robolectric.buildService(AutoResponderService::class.java,
            Intent(app, AutoResponderService::class.java)).create().startCommand(0, 1)
        val service = controller.get()
        assertEquals(AppConstants.NOTIF_ID_FOREGROUND, shadowOf(service).lastForegroundNotificationId)
        assertEquals("Auto-reply on: 📚 Studying", expandedTitle())

        expandedView().findViewById<View>(R.id.notifMeeting)!!.performClick()
        idle()
        assertEquals(AppConstants.STATUS_MEETING, prefs.getSelectedStatusId())
        assertEquals("Auto-reply on: 💼 In a Meeting", expandedTitle())

        val stop = shadowOf(shadowOf(service).lastForegroundNotification.actions[0].actionIntent).savedIntent
        controller.withIntent(stop).startCommand(0, 2)
        assertTrue(shadowOf(service).isStoppedBySelf)
        assertFalse(prefs.isAppEnabled())
    }
}
