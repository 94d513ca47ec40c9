package com.galvofen.autoresponder

import android.app.Application
import android.app.NotificationManager
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import androidx.work.Configuration
import com.galvofen.autoresponder.receiver.DndStateReceiver

/**
 * Initialises WorkManager on demand (the manifest has no androidx.startup provider) and
 * registers DndStateReceiver: Android sends INTERRUPTION_FILTER_CHANGED only to registered
 * receivers, not to those in the manifest.
 */
class AutoResponderApplication : Application(), Configuration.Provider {

    override fun onCreate() {
        super.onCreate()
        ContextCompat.registerReceiver(
            this,
            DndStateReceiver(),
            IntentFilter(NotificationManager.ACTION_INTERRUPTION_FILTER_CHANGED),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()
}
