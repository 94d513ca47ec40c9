/*
 * Shows four statuses as tappable rows; tapping one saves its id as the selected status and closes
 * the picker. The saved id is what StatusTileService and AutoResponderService read to build their
 * labels.
 */
package com.galvofen.autoresponder.ui.main

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.galvofen.autoresponder.data.PreferencesManager
import com.galvofen.autoresponder.data.UserStatus
import com.galvofen.autoresponder.databinding.ActivityStatusPickerBinding

/**
 * Shown when the user taps the QS tile.
 * Allows quick switching of the active auto-reply status.
 */
class StatusPickerActivity : AppCompatActivity() {

    private lateinit var binding: ActivityStatusPickerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStatusPickerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val prefs = PreferencesManager(this)

        val statuses = UserStatus.allStatuses()
        // Rows are paired with statuses by position, so this relies on the order of allStatuses
        // and on it having at least four entries; fewer throws IndexOutOfBoundsException.
        val rows = listOf(
            binding.rowStudying to statuses[0],
            binding.rowSleeping to statuses[1],
            binding.rowDriving to statuses[2],
            binding.rowMeeting to statuses[3]
        )

        for ((row, status) in rows) {
            row.text = "${status.emoji}  ${status.displayName}"
            row.setOnClickListener {
                // The id is saved before finish, so the choice is stored even as the activity
                // closes.
                prefs.setSelectedStatusId(status.id)
                finish()
            }
        }
    }
}
