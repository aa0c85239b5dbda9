/*
 * Holds typed references to the five participant image views of R.layout.layout_meeting_attendees
 * under a LinearLayout root. inflate builds the tree, optionally adds it to a parent, and passes
 * the layout's root to bind. bind finds participant1 through participant5 in order and builds the
 * holder only when all five exist. There is no text or container field here, unlike the attendees
 * binding, so the layout needs only these five ids.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;

public final class LayoutMeetingAttendeesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView participant1;

  @NonNull
  public final ImageView participant2;

  @NonNull
  public final ImageView participant3;

  @NonNull
  public final ImageView participant4;

  @NonNull
  public final ImageView participant5;

  /**
   * Fields are filled only from views bind has already found, which is why each can be marked
   * non-null.
   */
  private LayoutMeetingAttendeesBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView participant1, @NonNull ImageView participant2,
      @NonNull ImageView participant3, @NonNull ImageView participant4,
      @NonNull ImageView participant5) {
    this.rootView = rootView;
    this.participant1 = participant1;
    this.participant2 = participant2;
    this.participant3 = participant3;
    this.participant4 = participant4;
    this.participant5 = participant5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMeetingAttendeesBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach; the returned root has no parent until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMeetingAttendeesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params during inflation. Attaching happens in the next
    // step, so bind always receives the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.layout_meeting_attendees, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMeetingAttendeesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Lookups run participant1 through participant5. If only participant1 and participant2 are
    // present, the break happens at participant3, the message names that id, and the last two are
    // not searched.
    missingId: {
      id = R.id.participant1;
      ImageView participant1 = ViewBindings.findChildViewById(rootView, id);
      if (participant1 == null) {
        break missingId;
      }

      id = R.id.participant2;
      ImageView participant2 = ViewBindings.findChildViewById(rootView, id);
      if (participant2 == null) {
        break missingId;
      }

      id = R.id.participant3;
      ImageView participant3 = ViewBindings.findChildViewById(rootView, id);
      if (participant3 == null) {
        break missingId;
      }

      id = R.id.participant4;
      ImageView participant4 = ViewBindings.findChildViewById(rootView, id);
      if (participant4 == null) {
        break missingId;
      }

      id = R.id.participant5;
      ImageView participant5 = ViewBindings.findChildViewById(rootView, id);
      if (participant5 == null) {
        break missingId;
      }

      return new LayoutMeetingAttendeesBinding((LinearLayout) rootView, participant1, participant2,
          participant3, participant4, participant5);
    }
    // getResourceName gives the full package:type/entry form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
