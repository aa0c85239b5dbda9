/*
 * Binds the activity_participants_list_info layout, whose root is a ConstraintLayout, to typed
 * fields for a LinearLayout, a FontTextView, a ProgressBar and a RecyclerView. inflate builds the
 * view tree and hands it to bind. bind resolves all four children by ID and either returns a
 * binding or throws, naming the first ID it could not find.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

/**
 * Fields are final and assigned only by the private constructor, so a binding never changes which
 * views it points to.
 */
public final class ActivityParticipantsListInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout callHistoryParticipantEmptyState;

  @NonNull
  public final FontTextView membersEmptystateTextCallHistory;

  @NonNull
  public final ProgressBar participantInfoProgressbar;

  @NonNull
  public final RecyclerView participantInfoRecyclerview;

  private ActivityParticipantsListInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout callHistoryParticipantEmptyState,
      @NonNull FontTextView membersEmptystateTextCallHistory,
      @NonNull ProgressBar participantInfoProgressbar,
      @NonNull RecyclerView participantInfoRecyclerview) {
    this.rootView = rootView;
    this.callHistoryParticipantEmptyState = callHistoryParticipantEmptyState;
    this.membersEmptystateTextCallHistory = membersEmptystateTextCallHistory;
    this.participantInfoProgressbar = participantInfoProgressbar;
    this.participantInfoRecyclerview = participantInfoRecyclerview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityParticipantsListInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityParticipantsListInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the inflated root instead of parent, which is the view
    // bind expects. Layout parameters still come from parent when one is given.
    View root = inflater.inflate(R.layout.activity_participants_list_info, parent, false);
    // A true attachToParent with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityParticipantsListInfoBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in declaration order. If the LinearLayout is present but the text view is
      // absent, id is left at R.id.members_emptystate_text_call_history, and that name is the one
      // reported.
      id = R.id.call_history_participant_emptyState;
      LinearLayout callHistoryParticipantEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (callHistoryParticipantEmptyState == null) {
        break missingId;
      }

      id = R.id.members_emptystate_text_call_history;
      FontTextView membersEmptystateTextCallHistory = ViewBindings.findChildViewById(rootView, id);
      if (membersEmptystateTextCallHistory == null) {
        break missingId;
      }

      id = R.id.participant_info_progressbar;
      ProgressBar participantInfoProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (participantInfoProgressbar == null) {
        break missingId;
      }

      id = R.id.participant_info_recyclerview;
      RecyclerView participantInfoRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (participantInfoRecyclerview == null) {
        break missingId;
      }

      // The ConstraintLayout cast applies to rootView itself, so bind accepts only a tree rooted
      // at that type.
      return new ActivityParticipantsListInfoBinding((ConstraintLayout) rootView,
          callHistoryParticipantEmptyState, membersEmptystateTextCallHistory,
          participantInfoProgressbar, participantInfoRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
