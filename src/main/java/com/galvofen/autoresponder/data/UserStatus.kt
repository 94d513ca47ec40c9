package com.galvofen.autoresponder.data

/**
 * Represents a user status option with its associated display info and default message.
 */
data class UserStatus(
    val id: String,
    val displayName: String,
    val emoji: String,
    val defaultMessage: String
) {
    /**
     * allStatuses builds a new list on every call, and fromId scans that list. The list order is
     * the order these options are returned in. fromId returns null for any ID outside these four,
     * including a stored status ID that matches none of them.
     */
    companion object {
        /** All available status options. */
        fun allStatuses(): List<UserStatus> = listOf(
            UserStatus(
                id = AppConstants.STATUS_STUDYING,
                displayName = "Studying",
                emoji = "📚",
                defaultMessage = AppConstants.DEFAULT_MSG_STUDYING
            ),
            UserStatus(
                id = AppConstants.STATUS_SLEEPING,
                displayName = "Sleeping",
                emoji = "😴",
                defaultMessage = AppConstants.DEFAULT_MSG_SLEEPING
            ),
            UserStatus(
                id = AppConstants.STATUS_DRIVING,
                displayName = "Driving",
                emoji = "🚗",
                defaultMessage = AppConstants.DEFAULT_MSG_DRIVING
            ),
            UserStatus(
                id = AppConstants.STATUS_MEETING,
                displayName = "In a Meeting",
                emoji = "💼",
                defaultMessage = AppConstants.DEFAULT_MSG_MEETING
            )
        )

        /** Gets a UserStatus by its ID, or null if not found. */
        fun fromId(id: String): UserStatus? = allStatuses().find { it.id == id }
    }
}
