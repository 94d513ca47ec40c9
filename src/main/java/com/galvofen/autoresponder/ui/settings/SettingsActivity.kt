/*
 * Binds the settings layout to SettingsViewModel in both directions. The slider and switch
 * listeners push user changes into the view model, and the LiveData observers push stored values
 * back into the widgets. The slider listeners act only on user drags, so the observers'
 * programmatic updates are not written back. Turning driving detection on first checks the
 * activity-recognition permission. It then either registers ActivityRecognitionHelper at once or
 * goes through the permission launcher, whose callback finishes the same path or turns the switch
 * back off.
 */
package com.galvofen.autoresponder.ui.settings

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.activity.viewModels
import com.galvofen.autoresponder.databinding.ActivitySettingsBinding
import com.galvofen.autoresponder.utils.ActivityRecognitionHelper
import com.galvofen.autoresponder.viewmodel.SettingsViewModel

/**
 * Settings screen for configuring app preferences.
 */
class SettingsActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySettingsBinding
    private val viewModel: SettingsViewModel by viewModels()

    /**
     * Registered as a property initializer so that it exists before the activity is started, which
     * registerForActivityResult requires. The callback receives whether ACTIVITY_RECOGNITION was
     * granted.
     */
    private val activityRecognitionPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) {
                viewModel.setDrivingDetectionEnabled(true)
                ActivityRecognitionHelper.register(this)
            } else {
                // Unchecking here also fires the switch listener in setupDrivingDetection, which
                // then stores false and calls unregister.
                binding.switchDrivingDetection.isChecked = false
                Toast.makeText(
                    this,
                    "Activity permission is required for driving detection",
                    Toast.LENGTH_LONG
                ).show()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.apply {
            title = "Settings"
            setDisplayHomeAsUpEnabled(true)
        }

        // The listeners are attached before observeViewModel, so later observer updates pass
        // through them.
        setupSliders()
        setupButtons()
        setupDrivingDetection()
        observeViewModel()
    }

    private fun setupSliders() {
        // Cooldown slider
        binding.sliderCooldown.addOnChangeListener { _, value, fromUser ->
            if (fromUser) {
                // toInt truncates the float slider value. For example, 15.0 gives 15, and the
                // label reads "15 min".
                val minutes = value.toInt()
                binding.tvCooldownValue.text = "$minutes min"
                viewModel.setSmsCooldown(minutes)
            }
        }

        // Urgent window slider
        binding.sliderUrgentWindow.addOnChangeListener { _, value, fromUser ->
            if (fromUser) {
                val minutes = value.toInt()
                binding.tvUrgentValue.text = "$minutes min"
                viewModel.setUrgentWindow(minutes)
            }
        }
    }

    private fun setupButtons() {
        binding.btnResetSettings.setOnClickListener {
            // This handler does not touch the widgets itself; they change only through the
            // observers in observeViewModel.
            viewModel.resetToDefaults()
            Toast.makeText(this, "Settings reset to defaults", Toast.LENGTH_SHORT).show()
        }
    }

    private fun setupDrivingDetection() {
        binding.switchDrivingDetection.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                if (hasActivityRecognitionPermission()) {
                    viewModel.setDrivingDetectionEnabled(true)
                    ActivityRecognitionHelper.register(this)
                } else {
                    requestActivityRecognitionPermission()
                }
            } else {
                viewModel.setDrivingDetectionEnabled(false)
                ActivityRecognitionHelper.unregister(this)
            }
        }
    }

    /**
     * Below Android 10 (Q), activity recognition is not a runtime permission, so it is treated as
     * granted.
     */
    private fun hasActivityRecognitionPermission(): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return true
        }
        return ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.ACTIVITY_RECOGNITION
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun requestActivityRecognitionPermission() {
        activityRecognitionPermissionLauncher.launch(Manifest.permission.ACTIVITY_RECOGNITION)
    }

    private fun observeViewModel() {
        viewModel.smsCooldown.observe(this) { minutes ->
            binding.sliderCooldown.value = minutes.toFloat()
            binding.tvCooldownValue.text = "$minutes min"
        }

        viewModel.urgentWindow.observe(this) { minutes ->
            binding.sliderUrgentWindow.value = minutes.toFloat()
            binding.tvUrgentValue.text = "$minutes min"
        }

        // Assigning isChecked runs the switch listener whenever the state actually changes. An
        // observed true therefore stores true again and calls register, and false stores false and
        // calls unregister.
        viewModel.drivingDetectionEnabled.observe(this) { enabled ->
            binding.switchDrivingDetection.isChecked = enabled
        }
    }

    /**
     * Routes the action-bar up arrow through the back dispatcher so it behaves like the back
     * button; returning true marks the event handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }
}
