/*
 * Background worker that asks the system to start AutoResponderService, which then takes its
 * default start path and goes to the foreground.
 */
package com.galvofen.autoresponder.service

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

class AutoResponderStartWorker(
    appContext: Context,
    params: WorkerParameters
) : CoroutineWorker(appContext, params) {

    /**
     * Any exception from the start request is logged and reported as Result.failure, which
     * WorkManager does not retry; success only means the request was made, not that the service
     * started.
     */
    override suspend fun doWork(): Result {
        return try {
            val intent = Intent(applicationContext, AutoResponderService::class.java)
            applicationContext.startForegroundService(intent)
            Log.d(TAG, "AutoResponderService start requested from worker")
            Result.success()
        } catch (e: Exception) {
            Log.e(TAG, "Failed to start AutoResponderService from worker", e)
            Result.failure()
        }
    }

    companion object {
        private const val TAG = "AutoResponderStartWorker"
    }
}
