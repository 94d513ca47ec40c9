/*
 * Robolectric tests for the settings screen. The screen is opened from the main screen, where the
 * header button and the menu item must both target the same activity. Slider moves must be saved
 * in whole minutes and shown as "N min", and reset must restore 5 and 2. With ACTIVITY_RECOGNITION
 * granted, turning driving detection on must be saved and must register for updates.
 */
package com.galvofen.autoresponder.ui.settings

import android.Manifest
import android.view.KeyEvent
import com.galvofen.autoresponder.AppTest
import com.galvofen.autoresponder.R
import com.galvofen.autoresponder.databinding.ActivitySettingsBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class SettingsActivityTest : AppTest() {

    private fun openSettings(): ActivitySettingsBinding {
        val main = launchMain()
        main.views.btnSettingsHeader.performClick()
        // The header intent is taken off the queue before the menu click, so the next one read is
        // the menu's.
        val fromHeader = shadowOf(main).nextStartedActivity
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_settings))
        assertEquals(fromHeader.component, shadowOf(main).nextStartedActivity.component)
        // The settings screen is built from the header's intent.
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, fromHeader).setup().get()
        return ActivitySettingsBinding.bind(settings.contentRoot)
    }

    @Test
    fun slidersStoreWholeMinutesAndResetRestoresDefaults() {
        // Saved before opening so the slider must show 15 when it is created; the urgent window is
        // left unset and shows its default of 2.
        prefs.setSmsCooldownMinutes(15)
        val views = openSettings()
        assertEquals(15f, views.sliderCooldown.value)
        assertEquals("15 min", views.tvCooldownValue.text.toString())
        assertEquals("2 min", views.tvUrgentValue.text.toString())

        // One key press on each slider; the expected 16 and 1 mean each step moves one minute and
        // is saved at once.
        views.sliderCooldown.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT))
        views.sliderUrgentWindow.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT))
        assertEquals(16, prefs.getSmsCooldownMinutes())
        assertEquals("16 min", views.tvCooldownValue.text.toString())
        assertEquals(1, prefs.getUrgentWindowMinutes())

        views.btnResetSettings.performClick()
        assertEquals(5, prefs.getSmsCooldownMinutes())
        assertEquals(2, prefs.getUrgentWindowMinutes())
        assertEquals(5f, views.sliderCooldown.value)
        assertEquals("2 min", views.tvUrgentValue.text.toString())
    }

    @Test
    fun drivingSwitchWithPermissionStoresItAndRegisters() {
        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION)
        openSettings().switchDrivingDetection.performClick()
        assertTrue(prefs.isDrivingDetectionEnabled())
        // Registered: the updates are aimed at DrivingDetectionReceiver.
        assertNotNull(registeredDrivingIntent())
    }
}
