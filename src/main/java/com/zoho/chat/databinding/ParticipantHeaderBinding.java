/*
 * Binds the participant_header layout, a ConstraintLayout root holding two TextViews, to final
 * fields. inflate builds the view tree and hands it to bind, which fails fast when either child is
 * absent.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;

public final class ParticipantHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView headerCount;

  @NonNull
  public final TextView participantHeader;

  private ParticipantHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView headerCount, @NonNull TextView participantHeader) {
    this.rootView = rootView;
    this.headerCount = headerCount;
    this.participantHeader = participantHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParticipantHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParticipantHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Any parent is used here only for layout parameters. Attaching happens on the next line when
    // requested, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.participant_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParticipantHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, after a break, it names the missing view. If
    // header_count is absent, participant_header is never looked up.
    missingId: {
      id = R.id.header_count;
      TextView headerCount = ViewBindings.findChildViewById(rootView, id);
      if (headerCount == null) {
        break missingId;
      }

      id = R.id.participant_header;
      TextView participantHeader = ViewBindings.findChildViewById(rootView, id);
      if (participantHeader == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new ParticipantHeaderBinding((ConstraintLayout) rootView, headerCount,
          participantHeader);
    }
    // Turns the stored ID into its resource name, so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
