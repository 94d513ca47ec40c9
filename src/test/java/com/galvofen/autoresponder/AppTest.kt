package com.galvofen.autoresponder

import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.galvofen.autoresponder.data.PreferencesManager
import com.galvofen.autoresponder.databinding.ActivityMainBinding
import com.galvofen.autoresponder.receiver.DrivingDetectionReceiver
import com.galvofen.autoresponder.ui.main.MainActivity
import com.galvofen.autoresponder.utils.PermissionHelper
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Base of the app's tests: the app under Robolectric, its preferences, permissions and DND. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    val app: Application get() = RuntimeEnvironment.getApplication()
    val prefs by lazy { PreferencesManager(app) }
    val notificationManager: NotificationManager
        get() = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * androidx.lifecycle keeps the first Application it sees in a static factory, and Robolectric
     * makes a new Application for every test: forget the earlier one, as a real process would
     * never have had it.
     */
    @Before
    fun forgetEarlierApplication() {
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply {
            isAccessible = true
            set(null, null)
        }
    }

    fun grantAppPermissions() {
        shadowOf(app).grantPermissions(*PermissionHelper.getMissingPermissions(app).toTypedArray())
    }

    fun grantPolicyAccess() = shadowOf(notificationManager).setNotificationPolicyAccessGranted(true)

    /** Denies the activity's pending permission request, as the system's dialog delivers it. */
    fun denyPermissions(activity: Activity) {
        val request = shadowOf(activity).lastRequestedPermission
        val result = Intent()
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS,
                IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        Activity::class.java.getDeclaredMethod("dispatchRequestPermissionsResult", Int::class.java, Intent::class.java)
            .apply { isAccessible = true }
            .invoke(activity, request.requestCode, result)
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The next service start, waiting for one made on another thread (WorkManager's). */
    fun nextStartedService(waitMillis: Long = 0): Intent? {
        val end = System.currentTimeMillis() + waitMillis
        while (true) {
            idle()
            shadowOf(app).nextStartedService?.let { return it }
            if (System.currentTimeMillis() >= end) return null
            Thread.sleep(20)
        }
    }

    fun launchMain(): MainActivity = Robolectric.buildActivity(
        MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)
    ).setup().get()

    /** The root of the layout an activity set as its content, for its binding's bind(). */
    val Activity.contentRoot: View get() = findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)

    val MainActivity.views: ActivityMainBinding get() = ActivityMainBinding.bind(contentRoot)

    /** The PendingIntent that ActivityRecognitionHelper.register aims at DrivingDetectionReceiver, if made. */
    fun registeredDrivingIntent(): PendingIntent? = PendingIntent.getBroadcast(app, 9002,
        Intent(app, DrivingDetectionReceiver::class.java), PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_MUTABLE)
}
