/*
 * Binds the expanded notification status layout, a LinearLayout root holding four LinearLayout
 * status entries plus a title and a subtitle TextView. inflate builds the layout and passes its
 * root to bind. bind checks the six ids in a fixed order and either returns a binding holding all
 * of them or throws a NullPointerException naming the first missing one. The public fields are
 * final and set once in the private constructor, so a binding never has a missing child.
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

public final class NotificationStatusExpandedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The four status entries are typed as LinearLayout, so the layout must declare these ids on
   * LinearLayout views or the assignments in bind fail with a ClassCastException.
   */
  @NonNull
  public final LinearLayout notifDriving;

  @NonNull
  public final LinearLayout notifMeeting;

  @NonNull
  public final LinearLayout notifSleeping;

  @NonNull
  public final LinearLayout notifStudying;

  @NonNull
  public final TextView notifSubtitleExpanded;

  @NonNull
  public final TextView notifTitleExpanded;

  private NotificationStatusExpandedBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout notifDriving, @NonNull LinearLayout notifMeeting,
      @NonNull LinearLayout notifSleeping, @NonNull LinearLayout notifStudying,
      @NonNull TextView notifSubtitleExpanded, @NonNull TextView notifTitleExpanded) {
    this.rootView = rootView;
    this.notifDriving = notifDriving;
    this.notifMeeting = notifMeeting;
    this.notifSleeping = notifSleeping;
    this.notifStudying = notifStudying;
    this.notifSubtitleExpanded = notifSubtitleExpanded;
    this.notifTitleExpanded = notifTitleExpanded;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationStatusExpandedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationStatusExpandedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. The explicit addView below does that, and
    // only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.notification_status_expanded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationStatusExpandedBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Entries are checked before the two texts, so a layout missing both notifDriving and
      // notifTitleExpanded reports notifDriving.
      id = R.id.notifDriving;
      LinearLayout notifDriving = ViewBindings.findChildViewById(rootView, id);
      if (notifDriving == null) {
        break missingId;
      }

      id = R.id.notifMeeting;
      LinearLayout notifMeeting = ViewBindings.findChildViewById(rootView, id);
      if (notifMeeting == null) {
        break missingId;
      }

      id = R.id.notifSleeping;
      LinearLayout notifSleeping = ViewBindings.findChildViewById(rootView, id);
      if (notifSleeping == null) {
        break missingId;
      }

      id = R.id.notifStudying;
      LinearLayout notifStudying = ViewBindings.findChildViewById(rootView, id);
      if (notifStudying == null) {
        break missingId;
      }

      id = R.id.notifSubtitleExpanded;
      TextView notifSubtitleExpanded = ViewBindings.findChildViewById(rootView, id);
      if (notifSubtitleExpanded == null) {
        break missingId;
      }

      id = R.id.notifTitleExpanded;
      TextView notifTitleExpanded = ViewBindings.findChildViewById(rootView, id);
      if (notifTitleExpanded == null) {
        break missingId;
      }

      return new NotificationStatusExpandedBinding((LinearLayout) rootView, notifDriving,
          notifMeeting, notifSleeping, notifStudying, notifSubtitleExpanded, notifTitleExpanded);
    }
    // Only reached by a break; id still holds the last value assigned, the one whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
