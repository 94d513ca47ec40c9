/*
 * Exposes three settings as LiveData for a settings screen, each seeded from PreferencesManager
 * when the view model is built. Each setter writes the preference and then publishes the same
 * value, clamping the numeric ones first so stored and shown values agree.
 */
package com.galvofen.autoresponder.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galvofen.autoresponder.data.AppConstants
import com.galvofen.autoresponder.data.PreferencesManager

class SettingsViewModel(application: Application) : AndroidViewModel(application) {

    private val prefs = PreferencesManager(application)

    private val _smsCooldown = MutableLiveData(prefs.getSmsCooldownMinutes())
    val smsCooldown: LiveData<Int> = _smsCooldown

    private val _urgentWindow = MutableLiveData(prefs.getUrgentWindowMinutes())
    val urgentWindow: LiveData<Int> = _urgentWindow

    private val _drivingDetectionEnabled = MutableLiveData(prefs.isDrivingDetectionEnabled())
    val drivingDetectionEnabled: LiveData<Boolean> = _drivingDetectionEnabled

    fun setSmsCooldown(minutes: Int) {
        // The cooldown is kept within 1 to 60 minutes: 0 is stored as 1 and 90 as 60, and the
        // clamped value is what gets shown.
        val clamped = minutes.coerceIn(1, 60)
        prefs.setSmsCooldownMinutes(clamped)
        _smsCooldown.value = clamped
    }

    fun setUrgentWindow(minutes: Int) {
        // The urgent window is kept within 1 to 10 minutes, so 15 is saved and shown as 10.
        val clamped = minutes.coerceIn(1, 10)
        prefs.setUrgentWindowMinutes(clamped)
        _urgentWindow.value = clamped
    }

    fun setDrivingDetectionEnabled(enabled: Boolean) {
        prefs.setDrivingDetectionEnabled(enabled)
        _drivingDetectionEnabled.value = enabled
    }

    /**
     * Goes through the setters, so the defaults are clamped and published like user input; driving
     * detection is left unchanged.
     */
    fun resetToDefaults() {
        setSmsCooldown(AppConstants.DEFAULT_SMS_COOLDOWN_MINUTES)
        setUrgentWindow(AppConstants.DEFAULT_URGENT_WINDOW_MINUTES)
    }
}
