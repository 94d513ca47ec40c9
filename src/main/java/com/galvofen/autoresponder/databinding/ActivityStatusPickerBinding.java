/*
 * Wraps the inflated status-picker layout, whose root is a MaterialCardView, and holds direct
 * references to its four TextView rows. Both inflate overloads inflate the layout and hand the
 * root to bind. bind looks up each row by id and either builds the binding or throws, naming the
 * first id it could not find.
 */
package com.galvofen.autoresponder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.galvofen.autoresponder.R;

public final class ActivityStatusPickerBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView rowDriving;

  @NonNull
  public final TextView rowMeeting;

  @NonNull
  public final TextView rowSleeping;

  @NonNull
  public final TextView rowStudying;

  /**
   * The constructor is private, so instances come only from bind after every row has been found,
   * and each field is therefore non-null.
   */
  private ActivityStatusPickerBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView rowDriving, @NonNull TextView rowMeeting, @NonNull TextView rowSleeping,
      @NonNull TextView rowStudying) {
    this.rootView = rootView;
    this.rowDriving = rowDriving;
    this.rowMeeting = rowMeeting;
    this.rowSleeping = rowSleeping;
    this.rowStudying = rowStudying;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStatusPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStatusPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the layout root itself rather than the parent.
    // Attaching is done by hand below, which means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_status_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStatusPickerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.rowDriving;
      TextView rowDriving = ViewBindings.findChildViewById(rootView, id);
      if (rowDriving == null) {
        break missingId;
      }

      id = R.id.rowMeeting;
      TextView rowMeeting = ViewBindings.findChildViewById(rootView, id);
      if (rowMeeting == null) {
        break missingId;
      }

      id = R.id.rowSleeping;
      TextView rowSleeping = ViewBindings.findChildViewById(rootView, id);
      if (rowSleeping == null) {
        break missingId;
      }

      id = R.id.rowStudying;
      TextView rowStudying = ViewBindings.findChildViewById(rootView, id);
      if (rowStudying == null) {
        break missingId;
      }

      // The cast runs only after all four rows are found, so a root that is not a MaterialCardView
      // fails here with a ClassCastException rather than the missing-view message.
      return new ActivityStatusPickerBinding((MaterialCardView) rootView, rowDriving, rowMeeting,
          rowSleeping, rowStudying);
    }
    // Lookup order decides which id is reported when several are absent, for example
    // "com.galvofen.autoresponder:id/rowDriving".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
