/*
 * Drives a home-screen widget with four status buttons and handles the status-change broadcasts
 * those buttons, and the status notification's rows, send back. A tap arrives in onReceive as
 * ACTION_SET_STATUS carrying a status id. The id is stored, DND is switched to match that status's
 * policy, and every widget instance is redrawn. Redrawing reads the selected status, builds fresh
 * RemoteViews, highlights the matching button and gives each button a PendingIntent that loops
 * back to onReceive. Errors are logged and swallowed at each level, so a failure does not crash
 * the receiver.
 */
package com.galvofen.autoresponder.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.RemoteViews
import com.galvofen.autoresponder.R
import com.galvofen.autoresponder.data.AppConstants
import com.galvofen.autoresponder.data.PreferencesManager
import com.galvofen.autoresponder.utils.DndHelper

class StatusWidgetProvider : AppWidgetProvider() {

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        Log.d(TAG, "onUpdate called with ${appWidgetIds.size} widget id(s): ${appWidgetIds.joinToString()}")
        // updateWidget also catches its own errors, so one failing widget does not stop the loop
        // from reaching the rest.
        try {
            for (widgetId in appWidgetIds) {
                updateWidget(context, appWidgetManager, widgetId)
            }
        } catch (e: Exception) {
            Log.e(TAG, "onUpdate FAILED", e)
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        Log.d(TAG, "onReceive called with action: ${intent.action}")
        try {
            // super routes the standard widget broadcasts, such as the update broadcast, to
            // onUpdate; the custom action is handled below.
            super.onReceive(context, intent)
            if (intent.action == ACTION_SET_STATUS) {
                // A broadcast without the extra is ignored: nothing is stored and the widgets are
                // not redrawn.
                val statusId = intent.getStringExtra(EXTRA_STATUS_ID) ?: return
                val prefs = PreferencesManager(context)
                prefs.setSelectedStatusId(statusId)

                // Sync DND with status policy
                val shouldEnableDnd = prefs.dndPolicyForStatus(statusId)
                // Reading both the policy and the live DND state lets the when below touch DND
                // only when they differ.
                val dndCurrentlyOn = DndHelper.isDndActive(context)

                // If the policy wants DND and DND is off, enableDnd runs; if DND is already on,
                // nothing is called. Success is only logged, so the new status stays stored even
                // when the switch fails.
                when {
                    shouldEnableDnd && !dndCurrentlyOn -> {
                        val success = DndHelper.enableDnd(context)
                        Log.d(TAG, "Status set to $statusId, enabling DND: success=$success")
                    }
                    !shouldEnableDnd && dndCurrentlyOn -> {
                        val success = DndHelper.disableDnd(context)
                        Log.d(TAG, "Status set to $statusId, disabling DND: success=$success")
                    }
                    else -> Log.d(TAG, "Status set to $statusId, DND already in correct state")
                }

                // Runs after the status is saved so the highlight moves to the new button,
                // whatever the DND outcome was.
                updateAllWidgets(context)
            }
        } catch (e: Exception) {
            Log.e(TAG, "onReceive FAILED for action: ${intent.action}", e)
        }
    }

    companion object {
        private const val TAG = "StatusWidgetProvider"
        const val ACTION_SET_STATUS = "com.galvofen.autoresponder.widget.SET_STATUS"
        const val EXTRA_STATUS_ID = "extra_status_id"

        /**
         * Needs no provider instance: it asks AppWidgetManager for every placed instance of this
         * provider and redraws each one.
         */
        fun updateAllWidgets(context: Context) {
            try {
                val manager = AppWidgetManager.getInstance(context)
                val ids = manager.getAppWidgetIds(
                    ComponentName(context, StatusWidgetProvider::class.java)
                )
                Log.d(TAG, "updateAllWidgets called, found ${ids.size} widget instance(s)")
                for (id in ids) {
                    updateWidget(context, manager, id)
                }
            } catch (e: Exception) {
                Log.e(TAG, "updateAllWidgets failed", e)
            }
        }

        /**
         * Each call rebuilds the whole layout and sets all four buttons, because updateAppWidget
         * replaces the widget's previous views.
         */
        private fun updateWidget(context: Context, manager: AppWidgetManager, widgetId: Int) {
            Log.d(TAG, "updateWidget starting for widgetId=$widgetId")
            try {
                val prefs = PreferencesManager(context)
                // If this matches none of the four status ids, no button is highlighted.
                val currentStatus = prefs.getSelectedStatusId()
                Log.d(TAG, "Current status read: $currentStatus")

                val views = RemoteViews(context.packageName, R.layout.widget_status)
                Log.d(TAG, "RemoteViews created with layout widget_status")

                setButton(context, views, R.id.widgetStudying, AppConstants.STATUS_STUDYING, currentStatus)
                Log.d(TAG, "widgetStudying button set")

                setButton(context, views, R.id.widgetDriving, AppConstants.STATUS_DRIVING, currentStatus)
                Log.d(TAG, "widgetDriving button set")

                setButton(context, views, R.id.widgetSleeping, AppConstants.STATUS_SLEEPING, currentStatus)
                Log.d(TAG, "widgetSleeping button set")

                setButton(context, views, R.id.widgetMeeting, AppConstants.STATUS_MEETING, currentStatus)
                Log.d(TAG, "widgetMeeting button set")

                manager.updateAppWidget(widgetId, views)
                Log.d(TAG, "updateAppWidget called successfully for widgetId=$widgetId")
            } catch (e: Exception) {
                Log.e(TAG, "updateWidget FAILED for widgetId=$widgetId", e)
            }
        }

        private fun setButton(
            context: Context,
            views: RemoteViews,
            viewId: Int,
            statusId: String,
            currentStatus: String?
        ) {
            // Plain string equality decides the highlight, so only the button whose id equals the
            // stored one gets the active background.
            val isActive = statusId == currentStatus
            val backgroundRes = if (isActive) {
                R.drawable.widget_button_bg_active
            } else {
                R.drawable.widget_button_bg
            }
            // RemoteViews can only call view methods by name; this makes the host call
            // setBackgroundResource on the button.
            views.setInt(viewId, "setBackgroundResource", backgroundRes)
            views.setOnClickPendingIntent(viewId, setStatusPendingIntent(context, statusId))
        }

        /** Sets [statusId] through this provider; also used by the status notification's rows. */
        fun setStatusPendingIntent(context: Context, statusId: String): PendingIntent {
            // The intent targets this provider by class, and onReceive checks the action and reads
            // the status id from the extra.
            val intent = Intent(context, StatusWidgetProvider::class.java).apply {
                action = ACTION_SET_STATUS
                putExtra(EXTRA_STATUS_ID, statusId)
            }
            // Distinct request code per status so each button keeps its own PendingIntent
            return PendingIntent.getBroadcast(
                context,
                statusId.hashCode(),
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }
    }
}
