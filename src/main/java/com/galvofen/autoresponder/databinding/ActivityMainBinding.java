/*
 * Wraps an inflated activity_main view tree and exposes its controls as typed final fields, so
 * callers reach each view without repeated id lookups. inflate runs the layout inflater,
 * optionally attaches the result to a parent, and hands the root to bind. bind looks up each
 * required id beneath the root, casts the match to the declared type, and either builds the
 * binding or throws naming the id that was not found. An instance only holds view references set
 * once in the constructor, so it stays tied to the single tree it was built from; a fresh
 * inflation needs a fresh binding.
 */
package com.galvofen.autoresponder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.galvofen.autoresponder.R;

/**
 * View binding for activity_main.xml.
 */
public final class ActivityMainBinding implements ViewBinding {

    /**
     * Top of the tree. bind casts the view it receives to CoordinatorLayout, so a layout whose top
     * element is another type fails with ClassCastException rather than with the missing-view
     * error.
     */
    private final CoordinatorLayout rootView;

    /**
     * Each public field is the view found under the R.id constant of the same name. None is null
     * once construction succeeds, because bind throws before reaching the constructor if any
     * lookup returns null.
     */
    public final LinearLayout bannerPermissions;
    public final TextView btn1hour;
    public final TextView btn2hour;
    public final TextView btn30min;
    public final TextView btn4hour;
    public final LinearLayout btnDriving;
    public final LinearLayout btnMeeting;
    public final TextView btnResetMessage;
    public final TextView btnSaveMessage;
    public final TextView btnSetCustomTimer;
    /**
     * Declared as ImageButton, so the element carrying btnSettingsHeader in the layout must be an
     * ImageButton or a subclass for the cast in bind to succeed.
     */
    public final android.widget.ImageButton btnSettingsHeader;
    public final LinearLayout btnSleeping;
    public final LinearLayout btnStudying;
    /**
     * This card, the text inputs and the switches below are Material Components types; their casts
     * in bind likewise require the layout to use these classes or subclasses of them.
     */
    public final MaterialCardView cardTimer;
    public final TextInputEditText etCustomTimer;
    public final TextInputEditText etMessage;
    public final LinearLayout layoutCustomTimer;
    public final LinearLayout layoutTimerOptions;
    public final TextView statusIndicator;
    public final SwitchMaterial switchAutoReply;
    public final SwitchMaterial switchDndSync;
    public final SwitchMaterial switchTimer;
    public final TextInputLayout tilMessage;
    public final TextView tvCurrentStatus;
    public final TextView tvDndStatus;
    public final TextView tvMissingPermissions;
    public final TextView tvTimerCountdown;

    /**
     * Private, so the only way to obtain an instance is through bind, which has already checked
     * that every argument was found. The parameter order matches the argument list in bind's final
     * return.
     */
    private ActivityMainBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull LinearLayout bannerPermissions,
            @NonNull TextView btn1hour,
            @NonNull TextView btn2hour,
            @NonNull TextView btn30min,
            @NonNull TextView btn4hour,
            @NonNull LinearLayout btnDriving,
            @NonNull LinearLayout btnMeeting,
            @NonNull TextView btnResetMessage,
            @NonNull TextView btnSaveMessage,
            @NonNull TextView btnSetCustomTimer,
            @NonNull android.widget.ImageButton btnSettingsHeader,
            @NonNull LinearLayout btnSleeping,
            @NonNull LinearLayout btnStudying,
            @NonNull MaterialCardView cardTimer,
            @NonNull TextInputEditText etCustomTimer,
            @NonNull TextInputEditText etMessage,
            @NonNull LinearLayout layoutCustomTimer,
            @NonNull LinearLayout layoutTimerOptions,
            @NonNull TextView statusIndicator,
            @NonNull SwitchMaterial switchAutoReply,
            @NonNull SwitchMaterial switchDndSync,
            @NonNull SwitchMaterial switchTimer,
            @NonNull TextInputLayout tilMessage,
            @NonNull TextView tvCurrentStatus,
            @NonNull TextView tvDndStatus,
            @NonNull TextView tvMissingPermissions,
            @NonNull TextView tvTimerCountdown) {
        // Plain assignment: the views are not copied or altered, so the binding and whoever shows
        // the tree share the same view objects.
        this.rootView = rootView;
        this.bannerPermissions = bannerPermissions;
        this.btn1hour = btn1hour;
        this.btn2hour = btn2hour;
        this.btn30min = btn30min;
        this.btn4hour = btn4hour;
        this.btnDriving = btnDriving;
        this.btnMeeting = btnMeeting;
        this.btnResetMessage = btnResetMessage;
        this.btnSaveMessage = btnSaveMessage;
        this.btnSetCustomTimer = btnSetCustomTimer;
        this.btnSettingsHeader = btnSettingsHeader;
        this.btnSleeping = btnSleeping;
        this.btnStudying = btnStudying;
        this.cardTimer = cardTimer;
        this.etCustomTimer = etCustomTimer;
        this.etMessage = etMessage;
        this.layoutCustomTimer = layoutCustomTimer;
        this.layoutTimerOptions = layoutTimerOptions;
        this.statusIndicator = statusIndicator;
        this.switchAutoReply = switchAutoReply;
        this.switchDndSync = switchDndSync;
        this.switchTimer = switchTimer;
        this.tilMessage = tilMessage;
        this.tvCurrentStatus = tvCurrentStatus;
        this.tvDndStatus = tvDndStatus;
        this.tvMissingPermissions = tvMissingPermissions;
        this.tvTimerCountdown = tvTimerCountdown;
    }

    /**
     * Returns the same object that was passed to bind, typically handed to the activity as its
     * content view.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent. With a null parent the inflater has no container to build layout
     * parameters from, so the root element's layout_ attributes are not applied.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it
     * directly.
     */
    @NonNull
    public static ActivityMainBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable android.view.ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here, so the inflater uses parent only to build layout
        // parameters and returns the layout's own root. Passing true would make inflate return
        // parent instead, and bind would then search and cast the wrong view.
        View root = inflater.inflate(com.galvofen.autoresponder.R.layout.activity_main, parent, false);
        // Attaching by hand after inflation keeps the returned view the layout root whichever way
        // the flag is set.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so if a view is missing the exception is thrown after the
        // root has already been added to parent.
        return bind(root);
    }

    /**
     * Public so a caller that already holds an inflated activity_main tree can wrap it without
     * inflating again.
     */
    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // id always holds the constant of the most recent lookup. Because the nesting stops at the
        // first null, that is exactly the id the exception reports.
        int id;
        id = com.galvofen.autoresponder.R.id.bannerPermissions;
        // findChildViewById searches the views beneath rootView and yields null when none has this
        // id. The cast fails only if a view with this id exists but is not a LinearLayout.
        LinearLayout bannerPermissions = ((LinearLayout) ViewBindings.findChildViewById(rootView, id));
        // The empty then-branch skips every deeper lookup and drops out of the nesting to the
        // throw. A null here reports bannerPermissions even if later views are also absent.
        if (bannerPermissions == null) {
        } else {
            // Lookups follow the fields' alphabetical order. A layout missing both btn30min and
            // tvDndStatus reports only btn30min, the first one reached.
            id = com.galvofen.autoresponder.R.id.btn1hour;
            TextView btn1hour = ((TextView) ViewBindings.findChildViewById(rootView, id));
            if (btn1hour == null) {
            } else {
                // Example: if btn2hour is absent, control leaves here with id still equal to
                // R.id.btn2hour, 2131230825, so the exception names btn2hour and not btn1hour,
                // which was found.
                id = com.galvofen.autoresponder.R.id.btn2hour;
                TextView btn2hour = ((TextView) ViewBindings.findChildViewById(rootView, id));
                if (btn2hour == null) {
                } else {
                    id = com.galvofen.autoresponder.R.id.btn30min;
                    TextView btn30min = ((TextView) ViewBindings.findChildViewById(rootView, id));
                    if (btn30min == null) {
                    } else {
                        id = com.galvofen.autoresponder.R.id.btn4hour;
                        TextView btn4hour = ((TextView) ViewBindings.findChildViewById(rootView, id));
                        if (btn4hour == null) {
                        } else {
                            id = com.galvofen.autoresponder.R.id.btnDriving;
                            LinearLayout btnDriving = ((LinearLayout) ViewBindings.findChildViewById(rootView, id));
                            if (btnDriving == null) {
                            } else {
                                id = com.galvofen.autoresponder.R.id.btnMeeting;
                                LinearLayout btnMeeting = ((LinearLayout) ViewBindings.findChildViewById(rootView, id));
                                if (btnMeeting == null) {
                                } else {
                                    id = com.galvofen.autoresponder.R.id.btnResetMessage;
                                    TextView btnResetMessage = ((TextView) ViewBindings.findChildViewById(rootView, id));
                                    if (btnResetMessage == null) {
                                    } else {
                                        id = com.galvofen.autoresponder.R.id.btnSaveMessage;
                                        TextView btnSaveMessage = ((TextView) ViewBindings.findChildViewById(rootView, id));
                                        if (btnSaveMessage == null) {
                                        } else {
                                            id = com.galvofen.autoresponder.R.id.btnSetCustomTimer;
                                            TextView btnSetCustomTimer = ((TextView) ViewBindings.findChildViewById(rootView, id));
                                            if (btnSetCustomTimer == null) {
                                            } else {
                                                // Cast to ImageButton, matching the field type,
                                                // unlike the TextView and LinearLayout lookups
                                                // around it.
                                                id = com.galvofen.autoresponder.R.id.btnSettingsHeader;
                                                ImageButton btnSettingsHeader = ((ImageButton) ViewBindings.findChildViewById(rootView, id));
                                                if (btnSettingsHeader == null) {
                                                } else {
                                                    id = com.galvofen.autoresponder.R.id.btnSleeping;
                                                    LinearLayout btnSleeping = ((LinearLayout) ViewBindings.findChildViewById(rootView, id));
                                                    if (btnSleeping == null) {
                                                    } else {
                                                        id = com.galvofen.autoresponder.R.id.btnStudying;
                                                        LinearLayout btnStudying = ((LinearLayout) ViewBindings.findChildViewById(rootView, id));
                                                        if (btnStudying == null) {
                                                        } else {
                                                            id = com.galvofen.autoresponder.R.id.cardTimer;
                                                            MaterialCardView cardTimer = ((MaterialCardView) ViewBindings.findChildViewById(rootView, id));
                                                            if (cardTimer == null) {
                                                            } else {
                                                                // Both text fields are cast to TextInputEditText.
                                                                // The layout that wraps etMessage is looked up
                                                                // separately as tilMessage.
                                                                id = com.galvofen.autoresponder.R.id.etCustomTimer;
                                                                TextInputEditText etCustomTimer = ((TextInputEditText) ViewBindings.findChildViewById(rootView, id));
                                                                if (etCustomTimer == null) {
                                                                } else {
                                                                    id = com.galvofen.autoresponder.R.id.etMessage;
                                                                    TextInputEditText etMessage = ((TextInputEditText) ViewBindings.findChildViewById(rootView, id));
                                                                    if (etMessage == null) {
                                                                    } else {
                                                                        id = com.galvofen.autoresponder.R.id.layoutCustomTimer;
                                                                        LinearLayout layoutCustomTimer = ((LinearLayout) ViewBindings.findChildViewById(rootView, id));
                                                                        if (layoutCustomTimer == null) {
                                                                        } else {
                                                                            id = com.galvofen.autoresponder.R.id.layoutTimerOptions;
                                                                            LinearLayout layoutTimerOptions = ((LinearLayout) ViewBindings.findChildViewById(rootView, id));
                                                                            if (layoutTimerOptions == null) {
                                                                            } else {
                                                                                id = com.galvofen.autoresponder.R.id.statusIndicator;
                                                                                TextView statusIndicator = ((TextView) ViewBindings.findChildViewById(rootView, id));
                                                                                if (statusIndicator == null) {
                                                                                } else {
                                                                                    // R.id.switchDndSync, looked up two steps below, is
                                                                                    // also read by ActivitySettingsBinding, but each
                                                                                    // binding searches only its own tree, so the two
                                                                                    // switches are distinct views.
                                                                                    id = com.galvofen.autoresponder.R.id.switchAutoReply;
                                                                                    SwitchMaterial switchAutoReply = ((SwitchMaterial) ViewBindings.findChildViewById(rootView, id));
                                                                                    if (switchAutoReply == null) {
                                                                                    } else {
                                                                                        id = com.galvofen.autoresponder.R.id.switchDndSync;
                                                                                        SwitchMaterial switchDndSync = ((SwitchMaterial) ViewBindings.findChildViewById(rootView, id));
                                                                                        if (switchDndSync == null) {
                                                                                        } else {
                                                                                            id = com.galvofen.autoresponder.R.id.switchTimer;
                                                                                            SwitchMaterial switchTimer = ((SwitchMaterial) ViewBindings.findChildViewById(rootView, id));
                                                                                            if (switchTimer == null) {
                                                                                            } else {
                                                                                                id = com.galvofen.autoresponder.R.id.tilMessage;
                                                                                                TextInputLayout tilMessage = ((TextInputLayout) ViewBindings.findChildViewById(rootView, id));
                                                                                                if (tilMessage == null) {
                                                                                                } else {
                                                                                                    id = com.galvofen.autoresponder.R.id.tvCurrentStatus;
                                                                                                    TextView tvCurrentStatus = ((TextView) ViewBindings.findChildViewById(rootView, id));
                                                                                                    if (tvCurrentStatus == null) {
                                                                                                    } else {
                                                                                                        id = com.galvofen.autoresponder.R.id.tvDndStatus;
                                                                                                        TextView tvDndStatus = ((TextView) ViewBindings.findChildViewById(rootView, id));
                                                                                                        if (tvDndStatus == null) {
                                                                                                        } else {
                                                                                                            id = com.galvofen.autoresponder.R.id.tvMissingPermissions;
                                                                                                            TextView tvMissingPermissions = ((TextView) ViewBindings.findChildViewById(rootView, id));
                                                                                                            if (tvMissingPermissions == null) {
                                                                                                            } else {
                                                                                                                // Last of the 27 lookups. A failure here is the only
                                                                                                                // case in which every earlier view was found.
                                                                                                                id = com.galvofen.autoresponder.R.id.tvTimerCountdown;
                                                                                                                TextView tvTimerCountdown = ((TextView) ViewBindings.findChildViewById(rootView, id));
                                                                                                                if (tvTimerCountdown == null) {
                                                                                                                } else {
                                                                                                                    // Reached only when all 27 lookups returned a view.
                                                                                                                    // rootView is cast to CoordinatorLayout only at this
                                                                                                                    // point, after the searches.
                                                                                                                    return new ActivityMainBinding((CoordinatorLayout) rootView, bannerPermissions, btn1hour, btn2hour, btn30min, btn4hour, btnDriving, btnMeeting, btnResetMessage, btnSaveMessage, btnSetCustomTimer, btnSettingsHeader, btnSleeping, btnStudying, cardTimer, etCustomTimer, etMessage, layoutCustomTimer, layoutTimerOptions, statusIndicator, switchAutoReply, switchDndSync, switchTimer, tilMessage, tvCurrentStatus, tvDndStatus, tvMissingPermissions, tvTimerCountdown);
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup. getResourceName returns the full package:type/entry
        // name, for example com.galvofen.autoresponder:id/etMessage when the message field is
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means a caller never receives a partly bound object.
        // The message joins the fixed prefix with the resource name found above.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
