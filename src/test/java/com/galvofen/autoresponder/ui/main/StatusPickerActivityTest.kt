/*
 * Checks that tapping a row in StatusPickerActivity saves the status and finishes the picker, and
 * that an already open main screen then shows the new status.
 */
package com.galvofen.autoresponder.ui.main

import com.galvofen.autoresponder.AppTest
import com.galvofen.autoresponder.data.AppConstants
import com.galvofen.autoresponder.databinding.ActivityStatusPickerBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class StatusPickerActivityTest : AppTest() {

    @Test
    fun rowTapSavesStatusClosesAndReachesMainScreen() {
        // The main screen is launched first so that its label can be checked after the picker
        // saves.
        val main = launchMain()
        val activity = Robolectric.buildActivity(StatusPickerActivity::class.java).setup().get()
        val views = ActivityStatusPickerBinding.bind(activity.contentRoot)
        // The picker rows put two spaces after the emoji; the main screen's label uses one.
        assertEquals("🚗  Driving", views.rowDriving.text.toString())
        views.rowDriving.performClick()
        assertEquals(AppConstants.STATUS_DRIVING, prefs.getSelectedStatusId())
        assertTrue(activity.isFinishing)
        idle()
        assertEquals("Current: 🚗 Driving", main.views.tvCurrentStatus.text.toString())
    }
}
