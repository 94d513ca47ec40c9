package com.galvofen.autoresponder.utils

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.util.Log
import com.galvofen.autoresponder.receiver.DrivingDetectionReceiver
import com.google.android.gms.location.ActivityRecognition
import com.google.android.gms.location.ActivityTransition
import com.google.android.gms.location.ActivityTransitionRequest
import com.google.android.gms.location.DetectedActivity

/**
 * Asks Google Play services for vehicle and bicycle enter/exit transitions, delivered to
 * DrivingDetectionReceiver. Callers check the ACTIVITY_RECOGNITION permission first.
 */
object ActivityRecognitionHelper {

    private const val TAG = "ActivityRecognition"
    private const val REQUEST_CODE = 9002

    /** Mutable, so Play services can add the ActivityTransitionResult to it. */
    private fun pendingIntent(context: Context): PendingIntent = PendingIntent.getBroadcast(
        context, REQUEST_CODE, Intent(context, DrivingDetectionReceiver::class.java),
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
    )

    @SuppressLint("MissingPermission")
    fun register(context: Context) {
        val transitions = listOf(DetectedActivity.IN_VEHICLE, DetectedActivity.ON_BICYCLE).flatMap { type ->
            listOf(ActivityTransition.ACTIVITY_TRANSITION_ENTER, ActivityTransition.ACTIVITY_TRANSITION_EXIT).map {
                ActivityTransition.Builder().setActivityType(type).setActivityTransition(it).build()
            }
        }
        ActivityRecognition.getClient(context)
            .requestActivityTransitionUpdates(ActivityTransitionRequest(transitions), pendingIntent(context))
            .addOnSuccessListener { Log.d(TAG, "Activity transition updates registered") }
            .addOnFailureListener { Log.w(TAG, "Activity transition updates could not be registered", it) }
    }

    @SuppressLint("MissingPermission")
    fun unregister(context: Context) {
        ActivityRecognition.getClient(context)
            .removeActivityTransitionUpdates(pendingIntent(context))
            .addOnSuccessListener { Log.d(TAG, "Activity transition updates removed") }
            .addOnFailureListener { Log.w(TAG, "Activity transition updates could not be removed", it) }
    }
}
