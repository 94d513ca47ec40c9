/*
 * Holds the preference keys, status IDs, broadcast actions, notification IDs and default values
 * the app shares. PreferencesManager stores every KEY_ constant in the preferences file named by
 * PREFS_NAME. It maps each STATUS_ ID to its message key, DND key and default message, and uses
 * the DEFAULT_ numbers when nothing is stored.
 */
package com.galvofen.autoresponder.data

/**
 * Central place for all app-wide constants.
 */
object AppConstants {
    // SharedPreferences
    const val PREFS_NAME = "smart_dnd_prefs"
    const val KEY_APP_ENABLED = "app_enabled"
    /**
     * Stores one of the STATUS_ IDs; an unset key reads back as STATUS_STUDYING.
     */
    const val KEY_SELECTED_STATUS = "selected_status"
    /**
     * Stored in minutes; CallLogManager multiplies by 60_000L, so the default 5 becomes a 300,000
     * ms cooldown.
     */
    const val KEY_SMS_COOLDOWN_MINUTES = "sms_cooldown_minutes"
    const val KEY_URGENT_WINDOW_MINUTES = "urgent_window_minutes"

    // Timer, DND sync and driving detection keys
    const val KEY_TIMER_ENABLED = "timer_enabled"
    const val KEY_TIMER_DURATION_MINUTES = "timer_duration_minutes"
    /**
     * Epoch millis; 0 means no timer is running.
     */
    const val KEY_TIMER_END_TIME = "timer_end_time"
    const val KEY_DND_SYNC_ENABLED = "dnd_sync_enabled"
    const val KEY_DRIVING_DETECTION_ENABLED = "driving_detection_enabled"
    /**
     * Reads back as an empty string when unset.
     */
    const val KEY_STATUS_BEFORE_AUTO_DRIVING = "status_before_auto_driving"
    const val KEY_DND_WAS_ON_BEFORE_DRIVING = "dnd_was_on_before_driving"

    // Per-status DND policy keys — would the user WANT phone DND on for this status?
    // Default: true
    const val KEY_DND_FOR_STUDYING = "dnd_for_studying"
    /**
     * Each of these defaults to true, and dndPolicyForStatus returns false for an ID outside the
     * four statuses.
     */
    const val KEY_DND_FOR_SLEEPING = "dnd_for_sleeping"
    const val KEY_DND_FOR_DRIVING = "dnd_for_driving"
    const val KEY_DND_FOR_MEETING = "dnd_for_meeting"

    // Status message keys
    const val KEY_MSG_STUDYING = "msg_studying"
    /**
     * When unset, the matching DEFAULT_MSG_ text is returned instead.
     */
    const val KEY_MSG_SLEEPING = "msg_sleeping"
    const val KEY_MSG_DRIVING = "msg_driving"
    const val KEY_MSG_MEETING = "msg_meeting"

    // Status IDs
    const val STATUS_STUDYING = "STUDYING"
    /**
     * These IDs also serve as UserStatus.id, so UserStatus.fromId resolves them.
     */
    const val STATUS_SLEEPING = "SLEEPING"
    const val STATUS_DRIVING = "DRIVING"
    const val STATUS_MEETING = "MEETING"

    // Broadcast actions
    const val ACTION_TOGGLE_SERVICE = "com.galvofen.autoresponder.TOGGLE_SERVICE"
    const val ACTION_UPDATE_STATUS = "com.galvofen.autoresponder.UPDATE_STATUS"

    // Notification channel IDs
    const val CHANNEL_FOREGROUND = "channel_foreground"
    const val CHANNEL_URGENT = "channel_urgent"
    const val CHANNEL_INFO = "channel_info"

    // Notification IDs
    const val NOTIF_ID_FOREGROUND = 1001
    const val NOTIF_ID_URGENT_BASE = 2000

    // Default messages
    const val DEFAULT_MSG_STUDYING = "Hi! I'm currently studying and can't take calls. If it's urgent, call again within 2 minutes or reply URGENT."
    const val DEFAULT_MSG_SLEEPING = "Hi! I'm currently sleeping and can't take calls. If it's urgent, call again within 2 minutes or reply URGENT."
    const val DEFAULT_MSG_DRIVING = "Hi! I'm currently driving and can't take calls. If it's urgent, call again within 2 minutes or reply URGENT."
    const val DEFAULT_MSG_MEETING = "Hi! I'm currently in a meeting and can't take calls. If it's urgent, call again within 2 minutes or reply URGENT."

    // Defaults
    const val DEFAULT_SMS_COOLDOWN_MINUTES = 5
    /**
     * Measured from the first call, so the default 2 allows a repeat within 120,000 ms of it.
     */
    const val DEFAULT_URGENT_WINDOW_MINUTES = 2
}
