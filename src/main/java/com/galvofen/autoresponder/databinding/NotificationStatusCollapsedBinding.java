/*
 * Binds the collapsed notification status layout. inflate builds it from resources, and bind finds
 * its title and subtitle TextViews by id under a LinearLayout root; the resulting object exposes
 * them as final fields.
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

import com.galvofen.autoresponder.R;

public final class NotificationStatusCollapsedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView notifSubtitle;

  @NonNull
  public final TextView notifTitle;

  private NotificationStatusCollapsedBinding(@NonNull LinearLayout rootView,
      @NonNull TextView notifSubtitle, @NonNull TextView notifTitle) {
    this.rootView = rootView;
    this.notifSubtitle = notifSubtitle;
    this.notifTitle = notifTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationStatusCollapsedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationStatusCollapsedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. With attachToParent true the view
    // is added afterward, so a null parent in that case throws at addView.
    View root = inflater.inflate(R.layout.notification_status_collapsed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationStatusCollapsedBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Subtitle is checked before title, so if both are absent the error names notifSubtitle.
      id = R.id.notifSubtitle;
      TextView notifSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (notifSubtitle == null) {
        break missingId;
      }

      id = R.id.notifTitle;
      TextView notifTitle = ViewBindings.findChildViewById(rootView, id);
      if (notifTitle == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the LinearLayout cast assumes the layout root has
      // that type.
      return new NotificationStatusCollapsedBinding((LinearLayout) rootView, notifSubtitle,
          notifTitle);
    }
    // getResourceName turns the numeric id kept from the failed lookup into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
