/*
 * Binds the activity_settings tree: inflate optionally attaches the inflated root to a parent and
 * passes it to bind. bind looks up seven child views in a fixed order, casts each to its declared
 * type, and either constructs the binding or throws naming the first id not found. The root must
 * be a LinearLayout.
 */
package com.galvofen.autoresponder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.slider.Slider;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.galvofen.autoresponder.R;

/**
 * View binding for activity_settings.xml.
 */
public final class ActivitySettingsBinding implements ViewBinding {

    /**
     * bind casts its argument to LinearLayout after all lookups succeed, so the layout's top
     * element must be one.
     */
    private final LinearLayout rootView;

    public final MaterialButton btnResetSettings;
    public final Slider sliderCooldown;
    public final Slider sliderUrgentWindow;
    public final SwitchMaterial switchDndSync;
    /**
     * MaterialSwitch, not SwitchMaterial like switchDndSync, so the layout must declare each
     * switch with its own class or the cast in bind throws ClassCastException.
     */
    public final MaterialSwitch switchDrivingDetection;
    public final TextView tvCooldownValue;
    public final TextView tvUrgentValue;

    private ActivitySettingsBinding(
            @NonNull LinearLayout rootView,
            @NonNull MaterialButton btnResetSettings,
            @NonNull Slider sliderCooldown,
            @NonNull Slider sliderUrgentWindow,
            @NonNull SwitchMaterial switchDndSync,
            @NonNull MaterialSwitch switchDrivingDetection,
            @NonNull TextView tvCooldownValue,
            @NonNull TextView tvUrgentValue) {
        this.rootView = rootView;
        this.btnResetSettings = btnResetSettings;
        this.sliderCooldown = sliderCooldown;
        this.sliderUrgentWindow = sliderUrgentWindow;
        this.switchDndSync = switchDndSync;
        this.switchDrivingDetection = switchDrivingDetection;
        this.tvCooldownValue = tvCooldownValue;
        this.tvUrgentValue = tvUrgentValue;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null. Inflating with attachToRoot false
     * makes the inflater return the layout root, which is then attached by hand.
     */
    @NonNull
    public static ActivitySettingsBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable android.view.ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(com.galvofen.autoresponder.R.layout.activity_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySettingsBinding bind(@NonNull View rootView) {
        // id keeps the constant of the latest lookup, so after a null it names the view that was
        // missing.
        int id;
        id = com.galvofen.autoresponder.R.id.btnResetSettings;
        MaterialButton btnResetSettings = ((MaterialButton) ViewBindings.findChildViewById(rootView, id));
        // An empty then-branch ends the nesting at once, so only the first absent view is
        // reported.
        if (btnResetSettings == null) {
        } else {
            id = com.galvofen.autoresponder.R.id.sliderCooldown;
            Slider sliderCooldown = ((Slider) ViewBindings.findChildViewById(rootView, id));
            if (sliderCooldown == null) {
            } else {
                id = com.galvofen.autoresponder.R.id.sliderUrgentWindow;
                Slider sliderUrgentWindow = ((Slider) ViewBindings.findChildViewById(rootView, id));
                if (sliderUrgentWindow == null) {
                } else {
                    id = com.galvofen.autoresponder.R.id.switchDndSync;
                    SwitchMaterial switchDndSync = ((SwitchMaterial) ViewBindings.findChildViewById(rootView, id));
                    if (switchDndSync == null) {
                    } else {
                        id = com.galvofen.autoresponder.R.id.switchDrivingDetection;
                        MaterialSwitch switchDrivingDetection = ((MaterialSwitch) ViewBindings.findChildViewById(rootView, id));
                        if (switchDrivingDetection == null) {
                        } else {
                            id = com.galvofen.autoresponder.R.id.tvCooldownValue;
                            TextView tvCooldownValue = ((TextView) ViewBindings.findChildViewById(rootView, id));
                            if (tvCooldownValue == null) {
                            } else {
                                id = com.galvofen.autoresponder.R.id.tvUrgentValue;
                                TextView tvUrgentValue = ((TextView) ViewBindings.findChildViewById(rootView, id));
                                if (tvUrgentValue == null) {
                                } else {
                                    // Reached only when all seven views were found.
                                    return new ActivitySettingsBinding((LinearLayout) rootView, btnResetSettings, sliderCooldown, sliderUrgentWindow, switchDndSync, switchDrivingDetection, tvCooldownValue, tvUrgentValue);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if tvUrgentValue is absent, id equals R.id.tvUrgentValue, 2131231267, and
        // getResourceName turns it into com.galvofen.autoresponder:id/tvUrgentValue for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
