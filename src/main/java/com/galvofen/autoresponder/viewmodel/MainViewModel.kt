/*
 * Holds the main screen's state as LiveData, each value seeded at construction from
 * PreferencesManager, DndHelper or PermissionHelper. The setters write the preference first and
 * then set the matching LiveData on the caller's thread. A preference listener, registered in init
 * and removed in onCleared, republishes the app-enabled flag, the selected status and the current
 * message when stored values change. DND text and permission state are not observed and change
 * only when refreshDndStatus or refreshPermissions is called.
 */
package com.galvofen.autoresponder.viewmodel

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galvofen.autoresponder.data.AppConstants
import com.galvofen.autoresponder.data.PreferencesManager
import com.galvofen.autoresponder.data.UserStatus
import com.galvofen.autoresponder.utils.DndHelper
import com.galvofen.autoresponder.utils.PermissionHelper

class MainViewModel(application: Application) : AndroidViewModel(application) {

    private val prefs = PreferencesManager(application)

    /**
     * Read once here; after construction, changes arrive only through the setters or the
     * preference listener.
     */
    private val _isAppEnabled = MutableLiveData(prefs.isAppEnabled())
    val isAppEnabled: LiveData<Boolean> = _isAppEnabled

    private val _selectedStatus = MutableLiveData<UserStatus>(
        UserStatus.fromId(prefs.getSelectedStatusId())
    )
    val selectedStatus: LiveData<UserStatus> = _selectedStatus

    private val _currentMessage = MutableLiveData(prefs.getCurrentMessage())
    val currentMessage: LiveData<String> = _currentMessage

    private val _dndStatus = MutableLiveData(DndHelper.getDndStatusText(application))
    val dndStatus: LiveData<String> = _dndStatus

    private val _hasAllPermissions = MutableLiveData(PermissionHelper.hasAllPermissions(application))
    val hasAllPermissions: LiveData<Boolean> = _hasAllPermissions

    private val _missingPermissions = MutableLiveData(PermissionHelper.getMissingPermissions(application))
    val missingPermissions: LiveData<List<String>> = _missingPermissions

    /**
     * A plain list read once at construction, not LiveData, so observers are never told of changes
     * to it.
     */
    val statuses: List<UserStatus> = UserStatus.allStatuses()

    /**
     * Keeps LiveData in step with preference changes made elsewhere, such as the widget. postValue
     * allows the callback to run on any thread.
     */
    private val prefListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        when (key) {
            AppConstants.KEY_APP_ENABLED -> _isAppEnabled.postValue(prefs.isAppEnabled())
            // A status change also changes which message is current, so both values are
            // republished together, as selectStatus does.
            AppConstants.KEY_SELECTED_STATUS -> {
                _selectedStatus.postValue(UserStatus.fromId(prefs.getSelectedStatusId()))
                _currentMessage.postValue(prefs.getCurrentMessage())
            }
        }
    }

    init {
        // Must stay paired with the unregister in onCleared, because the listener holds this view
        // model's LiveData.
        prefs.registerListener(prefListener)
    }

    fun setAppEnabled(enabled: Boolean) {
        prefs.setAppEnabled(enabled)
        // Assigning .value requires the main thread, unlike the listener's postValue.
        _isAppEnabled.value = enabled
    }

    fun selectStatus(statusId: String) {
        prefs.setSelectedStatusId(statusId)
        _selectedStatus.value = UserStatus.fromId(statusId)
        // Read only after the new status id is stored, so the message belongs to the newly
        // selected status and not the previous one.
        _currentMessage.value = prefs.getCurrentMessage()
    }

    fun saveCurrentMessage(message: String) {
        // The message is filed under whichever status is selected at call time, so calling this
        // after selectStatus stores it for the new status.
        val statusId = prefs.getSelectedStatusId()
        prefs.setMessageForStatus(statusId, message)
        _currentMessage.value = message
    }

    fun getMessageForStatus(statusId: String): String {
        return prefs.getMessageForStatus(statusId)
    }

    /**
     * DND sync has no LiveData, so callers read it on demand.
     */
    fun getDndSyncEnabled(): Boolean = prefs.isDndSyncEnabled()

    fun setDndSyncEnabled(enabled: Boolean) {
        prefs.setDndSyncEnabled(enabled)
    }

    fun refreshDndStatus() {
        // Nothing observes DND state, so changes made outside the app show up only after this is
        // called.
        _dndStatus.value = DndHelper.getDndStatusText(getApplication())
    }

    fun refreshPermissions() {
        val app = getApplication<Application>()
        // Both values are recomputed in the same call, so the flag and the list of missing
        // permissions agree.
        _hasAllPermissions.value = PermissionHelper.hasAllPermissions(app)
        _missingPermissions.value = PermissionHelper.getMissingPermissions(app)
    }

    override fun onCleared() {
        super.onCleared()
        // After this, preference changes no longer post into the LiveData of a cleared view model.
        prefs.unregisterListener(prefListener)
    }
}
