/*
 * Binds the status widget layout, a LinearLayout root with four LinearLayout entries for driving,
 * meeting, sleeping and studying. bind resolves each entry by id in that order and either wraps
 * them with the root in a new binding or throws, naming the first id not found. Both inflate
 * overloads end in bind.
 */
package com.galvofen.autoresponder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvofen.autoresponder.R;

public final class WidgetStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout widgetDriving;

  @NonNull
  public final LinearLayout widgetMeeting;

  @NonNull
  public final LinearLayout widgetSleeping;

  @NonNull
  public final LinearLayout widgetStudying;

  private WidgetStatusBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout widgetDriving,
      @NonNull LinearLayout widgetMeeting, @NonNull LinearLayout widgetSleeping,
      @NonNull LinearLayout widgetStudying) {
    this.rootView = rootView;
    this.widgetDriving = widgetDriving;
    this.widgetMeeting = widgetMeeting;
    this.widgetSleeping = widgetSleeping;
    this.widgetStudying = widgetStudying;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and has no container layout params until
    // a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation rather than by the inflater; true with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.widget_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetStatusBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Each lookup stores its id first, so when one fails the id left behind is the one reported
      // below.
      id = R.id.widgetDriving;
      LinearLayout widgetDriving = ViewBindings.findChildViewById(rootView, id);
      if (widgetDriving == null) {
        break missingId;
      }

      id = R.id.widgetMeeting;
      LinearLayout widgetMeeting = ViewBindings.findChildViewById(rootView, id);
      if (widgetMeeting == null) {
        break missingId;
      }

      id = R.id.widgetSleeping;
      LinearLayout widgetSleeping = ViewBindings.findChildViewById(rootView, id);
      if (widgetSleeping == null) {
        break missingId;
      }

      id = R.id.widgetStudying;
      LinearLayout widgetStudying = ViewBindings.findChildViewById(rootView, id);
      if (widgetStudying == null) {
        break missingId;
      }

      // The root cast to LinearLayout happens only once all four entries exist.
      return new WidgetStatusBinding((LinearLayout) rootView, widgetDriving, widgetMeeting,
          widgetSleeping, widgetStudying);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
