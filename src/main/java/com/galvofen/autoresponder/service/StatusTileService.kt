/*
 * Quick Settings tile that mirrors the selected status and opens StatusPickerActivity when tapped.
 * It rereads the preference each time it starts listening, so it holds no state of its own.
 */
package com.galvofen.autoresponder.service

import android.app.PendingIntent
import android.content.Intent
import android.graphics.drawable.Icon
import android.service.quicksettings.Tile
import android.service.quicksettings.TileService
import com.galvofen.autoresponder.R
import com.galvofen.autoresponder.data.PreferencesManager
import com.galvofen.autoresponder.data.UserStatus
import com.galvofen.autoresponder.ui.main.StatusPickerActivity

class StatusTileService : TileService() {

    override fun onStartListening() {
        super.onStartListening()
        updateTile()
    }

    override fun onClick() {
        super.onClick()
        val intent = Intent(this, StatusPickerActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        // Request code 0 with FLAG_UPDATE_CURRENT reuses a single PendingIntent slot, and
        // FLAG_IMMUTABLE is needed for PendingIntents from API 31.
        val pendingIntent = PendingIntent.getActivity(
            this,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        startActivityAndCollapse(pendingIntent)
    }

    private fun updateTile() {
        val prefs = PreferencesManager(applicationContext)
        // A missing or unknown stored id falls back to the first status, so the tile always has a
        // label.
        val status = UserStatus.fromId(prefs.getSelectedStatusId()) ?: UserStatus.allStatuses().first()
        qsTile?.apply {
            label = status.displayName
            subtitle = status.emoji
            state = Tile.STATE_ACTIVE
            icon = Icon.createWithResource(this@StatusTileService, R.drawable.ic_notification)
            // Inside apply this resolves to Tile.updateTile on the tile, not to this method, so
            // the new fields are pushed to the system without recursing.
            updateTile()
        }
    }
}
