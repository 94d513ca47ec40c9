package com.galvofen.autoresponder.data

import android.content.Context
import android.content.SharedPreferences

/**
 * Manages all user preferences using SharedPreferences.
 * Provides a clean interface to read/write all app settings.
 */
class PreferencesManager(context: Context) {

    /**
     * This is the same file that the AppConstants KEY_* values name. Listeners registered below
     * see changes only to these keys, not to the call log file.
     */
    private val prefs: SharedPreferences =
        context.getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE)

    // === Service State ===

    /** Whether the auto-responder service is currently enabled. */
    fun isAppEnabled(): Boolean = prefs.getBoolean(AppConstants.KEY_APP_ENABLED, false)
    fun setAppEnabled(value: Boolean) = prefs.edit().putBoolean(AppConstants.KEY_APP_ENABLED, value).apply()

    // === Status Selection ===

    /** Currently selected status ID (e.g., "STUDYING"). */
    fun getSelectedStatusId(): String = prefs.getString(AppConstants.KEY_SELECTED_STATUS, AppConstants.STATUS_STUDYING)
        ?: AppConstants.STATUS_STUDYING
    fun setSelectedStatusId(value: String) = prefs.edit().putString(AppConstants.KEY_SELECTED_STATUS, value).apply()

    // === Custom Messages ===

    /** Returns the custom or default SMS message for the given status. */
    fun getMessageForStatus(statusId: String): String {
        // An unknown status ID returns the studying default at once, without reading any stored
        // message.
        val key = when (statusId) {
            AppConstants.STATUS_STUDYING -> AppConstants.KEY_MSG_STUDYING
            AppConstants.STATUS_SLEEPING -> AppConstants.KEY_MSG_SLEEPING
            AppConstants.STATUS_DRIVING -> AppConstants.KEY_MSG_DRIVING
            AppConstants.STATUS_MEETING -> AppConstants.KEY_MSG_MEETING
            else -> return AppConstants.DEFAULT_MSG_STUDYING
        }
        // Each default is paired with the key above, so an unset message falls back to the text
        // for that same status.
        val default = when (statusId) {
            AppConstants.STATUS_STUDYING -> AppConstants.DEFAULT_MSG_STUDYING
            AppConstants.STATUS_SLEEPING -> AppConstants.DEFAULT_MSG_SLEEPING
            AppConstants.STATUS_DRIVING -> AppConstants.DEFAULT_MSG_DRIVING
            AppConstants.STATUS_MEETING -> AppConstants.DEFAULT_MSG_MEETING
            else -> AppConstants.DEFAULT_MSG_STUDYING
        }
        // A stored custom message always wins, even if it is an empty string. The elvis operator
        // only satisfies the nullable return type of getString.
        return prefs.getString(key, default) ?: default
    }

    /** Saves a custom message for a specific status. */
    fun setMessageForStatus(statusId: String, message: String) {
        // An unknown status ID is silently ignored and nothing is saved.
        val key = when (statusId) {
            AppConstants.STATUS_STUDYING -> AppConstants.KEY_MSG_STUDYING
            AppConstants.STATUS_SLEEPING -> AppConstants.KEY_MSG_SLEEPING
            AppConstants.STATUS_DRIVING -> AppConstants.KEY_MSG_DRIVING
            AppConstants.STATUS_MEETING -> AppConstants.KEY_MSG_MEETING
            else -> return
        }
        // apply() makes the value visible to readers in this process at once and writes it to disk
        // in the background.
        prefs.edit().putString(key, message).apply()
    }

    /** Returns the SMS message for the currently selected status. */
    fun getCurrentMessage(): String = getMessageForStatus(getSelectedStatusId())

    // === Timing Settings ===

    /** SMS cooldown in minutes. */
    fun getSmsCooldownMinutes(): Int = prefs.getInt(AppConstants.KEY_SMS_COOLDOWN_MINUTES, AppConstants.DEFAULT_SMS_COOLDOWN_MINUTES)
    fun setSmsCooldownMinutes(value: Int) = prefs.edit().putInt(AppConstants.KEY_SMS_COOLDOWN_MINUTES, value).apply()

    /** Urgent window in minutes (repeat call within this time = urgent). */
    fun getUrgentWindowMinutes(): Int = prefs.getInt(AppConstants.KEY_URGENT_WINDOW_MINUTES, AppConstants.DEFAULT_URGENT_WINDOW_MINUTES)
    fun setUrgentWindowMinutes(value: Int) = prefs.edit().putInt(AppConstants.KEY_URGENT_WINDOW_MINUTES, value).apply()

    // === Observers ===

    /** Registers a listener for preference changes. */
    fun registerListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        // SharedPreferences keeps only a weak reference to the listener. The caller must hold a
        // strong reference, or the listener can be collected and stop receiving changes.
        prefs.registerOnSharedPreferenceChangeListener(listener)
    }

    /** Unregisters a listener. */
    fun unregisterListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        // This must be the same instance that was registered. An equal but different object is not
        // removed.
        prefs.unregisterOnSharedPreferenceChangeListener(listener)
    }

    // === Timer Feature ===

    /** Whether the focus mode timer is enabled. */
    fun isTimerEnabled(): Boolean = prefs.getBoolean(AppConstants.KEY_TIMER_ENABLED, false)
    fun setTimerEnabled(value: Boolean) = prefs.edit().putBoolean(AppConstants.KEY_TIMER_ENABLED, value).apply()

    /** Timer duration in minutes. */
    var timerDurationMinutes: Int
        get() = prefs.getInt(AppConstants.KEY_TIMER_DURATION_MINUTES, 30)
        set(value) = prefs.edit().putInt(AppConstants.KEY_TIMER_DURATION_MINUTES, value).apply()

    /** Timer end time in epoch millis. Survives process death. 0 = no active timer. */
    fun getTimerEndTime(): Long = prefs.getLong(AppConstants.KEY_TIMER_END_TIME, 0L)
    fun setTimerEndTime(value: Long) = prefs.edit().putLong(AppConstants.KEY_TIMER_END_TIME, value).apply()

    // === DND Sync Feature ===

    /** Whether phone DND should auto-toggle to match status. */
    fun isDndSyncEnabled(): Boolean = prefs.getBoolean(AppConstants.KEY_DND_SYNC_ENABLED, false)
    fun setDndSyncEnabled(value: Boolean) = prefs.edit().putBoolean(AppConstants.KEY_DND_SYNC_ENABLED, value).apply()

    // === Driving Detection Feature ===

    /** Whether automatic driving detection is enabled. */
    fun isDrivingDetectionEnabled(): Boolean = prefs.getBoolean(AppConstants.KEY_DRIVING_DETECTION_ENABLED, false)
    fun setDrivingDetectionEnabled(value: Boolean) = prefs.edit().putBoolean(AppConstants.KEY_DRIVING_DETECTION_ENABLED, value).apply()

    /** The status the user had selected before auto-switching to DRIVING. */
    fun getStatusBeforeAutoDriving(): String = prefs.getString(AppConstants.KEY_STATUS_BEFORE_AUTO_DRIVING, "") ?: ""
    fun setStatusBeforeAutoDriving(value: String) = prefs.edit().putString(AppConstants.KEY_STATUS_BEFORE_AUTO_DRIVING, value).apply()

    /** Whether DND was already on before auto-driving activated. */
    fun getDndWasOnBeforeDriving(): Boolean = prefs.getBoolean(AppConstants.KEY_DND_WAS_ON_BEFORE_DRIVING, false)
    fun setDndWasOnBeforeDriving(value: Boolean) = prefs.edit().putBoolean(AppConstants.KEY_DND_WAS_ON_BEFORE_DRIVING, value).apply()

    // === Per-Status DND Policy ===

    /**
     * Does the user want their phone DND turned ON for THIS status?
     * Default: true for all.
     * Set to false for statuses where the user WANTS to receive calls.
     */
    var dndForStudying: Boolean
        get() = prefs.getBoolean(AppConstants.KEY_DND_FOR_STUDYING, true)
        set(value) = prefs.edit().putBoolean(AppConstants.KEY_DND_FOR_STUDYING, value).apply()

    /**
     * This defaults to true, like the other per-status DND flags.
     */
    var dndForSleeping: Boolean
        get() = prefs.getBoolean(AppConstants.KEY_DND_FOR_SLEEPING, true)
        set(value) = prefs.edit().putBoolean(AppConstants.KEY_DND_FOR_SLEEPING, value).apply()

    /**
     * This defaults to true, like the other per-status DND flags.
     */
    var dndForDriving: Boolean
        get() = prefs.getBoolean(AppConstants.KEY_DND_FOR_DRIVING, true)
        set(value) = prefs.edit().putBoolean(AppConstants.KEY_DND_FOR_DRIVING, value).apply()

    /**
     * This defaults to true, like the other per-status DND flags.
     */
    var dndForMeeting: Boolean
        get() = prefs.getBoolean(AppConstants.KEY_DND_FOR_MEETING, true)
        set(value) = prefs.edit().putBoolean(AppConstants.KEY_DND_FOR_MEETING, value).apply()

    /** Returns whether DND should be on for this specific status. */
    fun dndPolicyForStatus(statusId: String): Boolean = when (statusId) {
        // An unknown status ID gives false here, so DND stays off for it. getMessageForStatus
        // instead falls back to the studying message for the same ID.
        AppConstants.STATUS_STUDYING -> dndForStudying
        AppConstants.STATUS_SLEEPING -> dndForSleeping
        AppConstants.STATUS_DRIVING -> dndForDriving
        AppConstants.STATUS_MEETING -> dndForMeeting
        else -> false
    }
}
