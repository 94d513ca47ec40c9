/*
 * Runs the main screen of an auto-reply app: the user picks one of four status buttons, edits or
 * resets that status's reply text, and turns auto-reply on or off. Turning it on or off also
 * switches Do Not Disturb and starts or stops AutoResponderService. Clicks go into MainViewModel
 * setters, and the view model's LiveData observers push the saved state back into the views. A
 * main-thread Handler reposts a runnable every second to show the timer countdown. Missing
 * permissions are requested at launch and rechecked on every resume.
 */
package com.galvofen.autoresponder.ui.main

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.galvofen.autoresponder.R
import com.galvofen.autoresponder.databinding.ActivityMainBinding
import com.galvofen.autoresponder.service.AutoResponderService
import com.galvofen.autoresponder.ui.settings.SettingsActivity
import com.galvofen.autoresponder.utils.DndHelper
import com.galvofen.autoresponder.utils.NotificationHelper
import com.galvofen.autoresponder.utils.PermissionHelper
import com.galvofen.autoresponder.utils.TimerManager
import com.galvofen.autoresponder.viewmodel.MainViewModel

class MainActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMainBinding
    /**
     * Scoped to this activity through the viewModels delegate, so the same instance survives
     * configuration changes such as rotation.
     */
    private val viewModel: MainViewModel by viewModels()

    // Timer handler to refresh countdown
    private val timerHandler = Handler(Looper.getMainLooper())
    /**
     * Reposts itself every 1000 ms, so the loop keeps going until removeCallbacks is called. That
     * happens in updateTimerCountdown when the timer has run out, when the timer switch is turned
     * off, and in onDestroy.
     */
    private val timerRunnable = object : Runnable {
        override fun run() {
            updateTimerCountdown()
            timerHandler.postDelayed(this, 1000)
        }
    }

    // Permission launcher
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { results ->
        val allGranted = results.values.all { it }
        // Refreshed before the results are examined, so the permissions banner shows the real
        // grant state even when only some permissions were granted.
        viewModel.refreshPermissions()
        if (allGranted) {
            Toast.makeText(this, "All permissions granted!", Toast.LENGTH_SHORT).show()
        } else {
            // Keys are the permission strings the user refused; for example, two refusals out of
            // three requests list two entries in the dialog.
            val denied = results.filterValues { !it }.keys
            showPermissionDeniedDialog(denied.toList())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Create notification channels
        NotificationHelper.createChannels(this)

        // The setup calls attach listeners before observeViewModel runs. The observers then fire
        // with the current values, and the already-enabled check in the switch listener relies on
        // this order.
        setupStatusButtons()
        setupToggle()
        setupMessageEditor()
        setupTimer()
        observeViewModel()

        // Settings button
        binding.btnSettingsHeader.setOnClickListener {
            startActivity(Intent(this, SettingsActivity::class.java))
        }

        // Request permissions if missing
        if (!PermissionHelper.hasAllPermissions(this)) {
            requestAllPermissions()
        }
    }

    override fun onResume() {
        super.onResume()
        // Rechecked on every resume because the user can change Do Not Disturb or permission
        // settings in system screens while this activity is in the background.
        viewModel.refreshDndStatus()
        viewModel.refreshPermissions()
    }

    // ─── Status Buttons ───────────────────────────────────────────

    private fun setupStatusButtons() {
        // Buttons map to statuses by position: the button at index i selects statuses[i]. If the
        // list has fewer entries, the extra buttons do nothing because getOrNull returns null.
        val buttons = listOf(
            binding.btnStudying,
            binding.btnSleeping,
            binding.btnDriving,
            binding.btnMeeting
        )

        val statuses = viewModel.statuses
        buttons.forEachIndexed { index, button ->
            button.setOnClickListener {
                val status = statuses.getOrNull(index) ?: return@setOnClickListener
                viewModel.selectStatus(status.id)
                updateStatusButtonSelection(index)
            }
        }

        // Highlight the saved status on launch
        val savedId = viewModel.selectedStatus.value?.id ?: statuses.first().id
        val savedIndex = statuses.indexOfFirst { it.id == savedId }
        if (savedIndex >= 0) updateStatusButtonSelection(savedIndex)
    }

    /**
     * The selected button gets full opacity and every other button is dimmed to 0.6 alpha, so
     * exactly one button looks active at a time.
     */
    private fun updateStatusButtonSelection(selectedIndex: Int) {
        val buttons = listOf(
            binding.btnStudying,
            binding.btnSleeping,
            binding.btnDriving,
            binding.btnMeeting
        )
        buttons.forEachIndexed { index, button ->
            button.isSelected = index == selectedIndex
            button.alpha = if (index == selectedIndex) 1.0f else 0.6f
        }
    }

    // ─── On/Off Toggle ────────────────────────────────────────────

    private fun setupToggle() {
        binding.switchAutoReply.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // Already on: the observer is only showing the saved state, so nothing runs again.
                if (viewModel.isAppEnabled.value == true) return@setOnCheckedChangeListener
                if (!PermissionHelper.hasAllPermissions(this)) {
                    // Unchecking here fires this listener again with isChecked false, so the off
                    // branch below also runs: it saves the disabled state, turns DND off, stops
                    // the service and cancels the timer.
                    binding.switchAutoReply.isChecked = false
                    Toast.makeText(this, "Please grant all permissions first",
                        Toast.LENGTH_LONG).show()
                    requestAllPermissions()
                    return@setOnCheckedChangeListener
                }

                // Save state first
                viewModel.setAppEnabled(true)

                // Enable DND
                if (DndHelper.hasDndPermission(this)) {
                    DndHelper.enableDnd(this)
                    Toast.makeText(this, "✅ Auto-reply enabled & DND turned ON",
                        Toast.LENGTH_SHORT).show()
                } else {
                    // Ask for DND permission
                    showDndPermissionDialog()
                }

                startAutoResponderService()

            } else {
                viewModel.setAppEnabled(false)

                // Disable DND
                DndHelper.disableDnd(this)

                stopAutoResponderService()

                // Cancel any running timer
                TimerManager.cancelTimer(this)
                // Unchecking the timer switch fires its own listener, which hides the countdown
                // and stops the refresh loop.
                binding.switchTimer.isChecked = false

                Toast.makeText(this, "❌ Auto-reply disabled & DND turned OFF",
                    Toast.LENGTH_SHORT).show()
            }
        }

        // DND sync toggle
        binding.switchDndSync.isChecked = viewModel.getDndSyncEnabled()
        binding.switchDndSync.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setDndSyncEnabled(isChecked)
            if (isChecked) {
                Toast.makeText(this, "✅ Will auto-enable when DND turns on",
                    Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(this, "❌ DND sync disabled",
                    Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * The positive button calls DndHelper.enableDnd a second time. Skip only closes the dialog,
     * leaving auto-reply on without DND.
     */
    private fun showDndPermissionDialog() {
        AlertDialog.Builder(this)
            .setTitle("DND Permission Required")
            .setMessage(
                "To automatically enable Do Not Disturb, please grant notification policy access " +
                "on the next screen.\n\nFind 'Smart DND' and turn it ON."
            )
            .setPositiveButton("Open Settings") { _, _ ->
                DndHelper.enableDnd(this)
            }
            .setNegativeButton("Skip", null)
            .show()
    }

    // ─── Message Editor ───────────────────────────────────────────

    private fun setupMessageEditor() {
        binding.btnSaveMessage.setOnClickListener {
            // Trimmed before the check, so input made only of spaces counts as empty. The field
            // error is cleared only after a valid save.
            val newMessage = binding.etMessage.text.toString().trim()
            if (newMessage.isBlank()) {
                binding.tilMessage.error = "Message cannot be empty"
                return@setOnClickListener
            }
            binding.tilMessage.error = null
            viewModel.saveCurrentMessage(newMessage)
            Toast.makeText(this, "Message saved!", Toast.LENGTH_SHORT).show()
        }

        binding.btnResetMessage.setOnClickListener {
            // Returns without feedback when no status is selected or the status is unknown.
            val statusId = viewModel.selectedStatus.value?.id ?: return@setOnClickListener
            val status = viewModel.statuses.find { it.id == statusId } ?: return@setOnClickListener
            // Writes the status's default into the editor and saves it as the current message,
            // replacing any custom text.
            val defaultMsg = status.defaultMessage
            binding.etMessage.setText(defaultMsg)
            viewModel.saveCurrentMessage(defaultMsg)
            Toast.makeText(this, "Reset to default", Toast.LENGTH_SHORT).show()
        }
    }

    // ─── Timer ────────────────────────────────────────────────────

    private fun setupTimer() {
        // Toggle timer options visibility
        binding.switchTimer.setOnCheckedChangeListener { _, isChecked ->
            binding.layoutTimerOptions.isVisible(isChecked)
            // Turning the switch off cancels the timer, hides the countdown and stops the refresh
            // loop. Turning it on only shows the option layouts.
            binding.layoutCustomTimer.isVisible(isChecked)
            if (!isChecked) {
                TimerManager.cancelTimer(this)
                binding.tvTimerCountdown.visibility = View.GONE
                timerHandler.removeCallbacks(timerRunnable)
            }
        }

        // Preset timer buttons
        binding.btn30min.setOnClickListener { setTimer(30) }
        // Preset durations are given in minutes: 60, 120 and 240 are one, two and four hours.
        binding.btn1hour.setOnClickListener { setTimer(60) }
        binding.btn2hour.setOnClickListener { setTimer(120) }
        binding.btn4hour.setOnClickListener { setTimer(240) }

        // Custom timer
        binding.btnSetCustomTimer.setOnClickListener {
            // toIntOrNull returns null for empty text, non-digits, or numbers too large for an
            // Int. Zero and negative values are rejected by the check below.
            val minutes = binding.etCustomTimer.text.toString().trim().toIntOrNull()
            if (minutes != null && minutes > 0) {
                setTimer(minutes)
            } else {
                Toast.makeText(this, "Enter a valid number of minutes",
                    Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun setTimer(minutes: Int) {
        // A timer can only be set while auto-reply is enabled. A null LiveData value counts as
        // disabled.
        if (viewModel.isAppEnabled.value != true) {
            Toast.makeText(this, "Please enable Auto Reply first", Toast.LENGTH_SHORT).show()
            return
        }
        TimerManager.startTimer(this, minutes)
        binding.tvTimerCountdown.visibility = View.VISIBLE
        // Removing the callback before posting keeps only one refresh loop running, even when the
        // user sets a new timer while another is counting down.
        timerHandler.removeCallbacks(timerRunnable)
        timerHandler.post(timerRunnable)

        // The label splits minutes into hours and minutes: 90 gives "1h 30m", 120 gives "2h", and
        // 45 gives "45m".
        val hours = minutes / 60
        val mins = minutes % 60
        val label = when {
            hours > 0 && mins > 0 -> "${hours}h ${mins}m"
            hours > 0 -> "${hours}h"
            else -> "${mins}m"
        }
        Toast.makeText(this, "⏰ Timer set for $label", Toast.LENGTH_SHORT).show()
    }

    private fun updateTimerCountdown() {
        val remaining = TimerManager.getRemainingTimeText(this)
        // An empty string or "Expired" hides the countdown and ends the one-second loop. Any other
        // text is shown and refreshed on the next tick.
        if (remaining.isNotEmpty() && remaining != "Expired") {
            binding.tvTimerCountdown.visibility = View.VISIBLE
            binding.tvTimerCountdown.text = "⏱ $remaining"
        } else {
            binding.tvTimerCountdown.visibility = View.GONE
            timerHandler.removeCallbacks(timerRunnable)
        }
    }

    // ─── ViewModel Observers ──────────────────────────────────────

    private fun observeViewModel() {
        // This listener is attached after setupToggle, so a change pushed here fires the switch
        // listener; its "on" branch returns at once when the app is already enabled.
        viewModel.isAppEnabled.observe(this) { enabled ->
            binding.switchAutoReply.isChecked = enabled
            binding.statusIndicator.text = if (enabled) "🟢 Active" else "🔴 Inactive"
        }

        // Null statuses are ignored. For a real status, the header, the editor text and the button
        // highlight are all updated from that one value.
        viewModel.selectedStatus.observe(this) { status ->
            status ?: return@observe
            binding.tvCurrentStatus.text = "Current: ${status.emoji} ${status.displayName}"
            // Load the saved message for this status
            val msg = viewModel.getMessageForStatus(status.id)
            binding.etMessage.setText(msg)

            val index = viewModel.statuses.indexOfFirst { it.id == status.id }
            if (index >= 0) updateStatusButtonSelection(index)
        }

        viewModel.currentMessage.observe(this) { message ->
            if (binding.etMessage.text.toString() != message) {
                binding.etMessage.setText(message)
            }
        }

        viewModel.dndStatus.observe(this) { status ->
            binding.tvDndStatus.text = status
            // The DND line is dimmed to half opacity whenever its text contains "Off" in any
            // letter case.
            binding.tvDndStatus.alpha = if (status.contains("Off", ignoreCase = true))
                0.5f else 1.0f
        }

        viewModel.hasAllPermissions.observe(this) { hasAll ->
            binding.bannerPermissions.isVisible(!hasAll)
        }

        // When the list is empty the old text is left in place; the banner's visibility is driven
        // separately by hasAllPermissions.
        viewModel.missingPermissions.observe(this) { missing ->
            if (missing.isNotEmpty()) {
                val names = missing.joinToString(", ") { PermissionHelper.getPermissionFriendlyName(it) }
                binding.tvMissingPermissions.text = "⚠️ Missing: $names"
            }
        }
    }

    // ─── Service Control ──────────────────────────────────────────

    private fun startAutoResponderService() {
        val intent = Intent(this, AutoResponderService::class.java)
        // On Android the service started this way must call startForeground soon after starting,
        // or the system stops it.
        startForegroundService(intent)
    }

    private fun stopAutoResponderService() {
        val intent = Intent(this, AutoResponderService::class.java)
        // Stopping goes through startService with this action instead of stopService.
        intent.action = AutoResponderService.ACTION_STOP
        startService(intent)
    }

    // ─── Permissions ──────────────────────────────────────────────

    private fun requestAllPermissions() {
        val missing = PermissionHelper.getMissingPermissions(this)
        // Launches the system prompt only when something is missing, so the launcher never gets an
        // empty array.
        if (missing.isNotEmpty()) {
            permissionLauncher.launch(missing.toTypedArray())
        }
    }

    private fun showPermissionDeniedDialog(denied: List<String>) {
        // Joining with a newline and bullet, plus the leading bullet in the message, turns ["A",
        // "B"] into "• A\n• B".
        val names = denied.joinToString("\n• ") { PermissionHelper.getPermissionFriendlyName(it) }
        AlertDialog.Builder(this)
            .setTitle("Permissions Required")
            .setMessage(
                "Smart Auto Responder needs these permissions to work:\n\n" +
                "• $names\n\n" +
                "Please grant them in Settings > Apps > Smart DND > Permissions."
            )
            .setPositiveButton("Grant Permissions") { _, _ -> requestAllPermissions() }
            .setNegativeButton("Later", null)
            .show()
    }

    // ─── Menu ─────────────────────────────────────────────────────

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main_menu, menu)
        // Returning true makes the inflated menu appear.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_settings -> {
                startActivity(Intent(this, SettingsActivity::class.java))
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing pending callbacks stops the runnable from updating the views of a destroyed
        // activity.
        timerHandler.removeCallbacks(timerRunnable)
    }
}

/**
 * Hidden views use GONE rather than INVISIBLE, so they take no layout space.
 */
fun View.isVisible(visible: Boolean) {
    this.visibility = if (visible) View.VISIBLE else View.GONE
}
