/*
 * Robolectric tests for the home screen widget. When created, the widget must highlight the button
 * for the saved status. Tapping another button must save that status, set DND to priority and
 * redraw the widget with the new highlight.
 */
package com.galvofen.autoresponder.widget

import android.app.NotificationManager
import android.appwidget.AppWidgetManager
import android.graphics.drawable.GradientDrawable
import android.view.View
import com.galvofen.autoresponder.AppTest
import com.galvofen.autoresponder.R
import com.galvofen.autoresponder.data.AppConstants
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class StatusWidgetProviderTest : AppTest() {

    /**
     * A getter wrapping the AppWidgetManager for this app, used to create the widget and read its
     * drawn views.
     */
    private val widgets get() = shadowOf(AppWidgetManager.getInstance(app))

    /**
     * A button counts as highlighted when its background is a GradientDrawable whose color equals
     * color_active; any other background throws, which fails the test.
     */
    private fun View.highlighted(buttonId: Int) =
        (findViewById<View>(buttonId)!!.background as GradientDrawable).color!!.defaultColor ==
            app.getColor(R.color.color_active)

    @Test
    fun updateHighlightsSavedStatusAndButtonTapSetsStatusAndDnd() {
        grantPolicyAccess()
        prefs.setSelectedStatusId(AppConstants.STATUS_SLEEPING)
        val id = widgets.createWidget(StatusWidgetProvider::class.java, R.layout.widget_status)
        val before = widgets.getViewFor(id)
        // The order is studying, sleeping, driving, meeting; sleeping was saved, so only the
        // second entry is true.
        assertEquals(listOf(false, true, false, false),
            listOf(R.id.widgetStudying, R.id.widgetSleeping, R.id.widgetDriving, R.id.widgetMeeting).map { before.highlighted(it) })

        before.findViewById<View>(R.id.widgetMeeting)!!.performClick()
        idle()
        assertEquals(AppConstants.STATUS_MEETING, prefs.getSelectedStatusId())
        assertEquals(NotificationManager.INTERRUPTION_FILTER_PRIORITY, notificationManager.currentInterruptionFilter)
        // Fetched again because the earlier view shows the widget before the tap.
        val after = widgets.getViewFor(id)
        assertEquals(listOf(false, false, false, true),
            listOf(R.id.widgetStudying, R.id.widgetSleeping, R.id.widgetDriving, R.id.widgetMeeting).map { after.highlighted(it) })
    }
}
