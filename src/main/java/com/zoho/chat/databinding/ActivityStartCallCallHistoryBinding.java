/*
 * Binds the views of the activity_start_call_call_history layout to typed fields. The inflate
 * overloads inflate that layout, attach it to a parent if asked, and pass the root to bind. bind
 * looks up four children by ID and builds the binding only when all are present. If any is absent
 * it throws a NullPointerException naming that view's resource.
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

public final class ActivityStartCallCallHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout callHistorySearchEmptyState;

  @NonNull
  public final FontTextView membersEmptystateTextStartCall;

  @NonNull
  public final ProgressBar startCallProgressbar;

  @NonNull
  public final RecyclerView startCallRecyclerview;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ActivityStartCallCallHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout callHistorySearchEmptyState,
      @NonNull FontTextView membersEmptystateTextStartCall, @NonNull ProgressBar startCallProgressbar,
      @NonNull RecyclerView startCallRecyclerview) {
    this.rootView = rootView;
    this.callHistorySearchEmptyState = callHistorySearchEmptyState;
    this.membersEmptystateTextStartCall = membersEmptystateTextStartCall;
    this.startCallProgressbar = startCallProgressbar;
    this.startCallRecyclerview = startCallRecyclerview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartCallCallHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartCallCallHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching: the inflater uses parent only for layout parameters,
    // and attachment is done explicitly below so that bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_start_call_call_history, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; with null, this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartCallCallHistoryBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of the labeled block with id still holding the failing
    // resource ID. For example, if the progress bar is absent, id is R.id.start_call_progressbar
    // and the recycler view is never searched.
    missingId: {
      id = R.id.call_history_search_emptyState;
      LinearLayout callHistorySearchEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (callHistorySearchEmptyState == null) {
        break missingId;
      }

      id = R.id.members_emptystate_text_start_call;
      FontTextView membersEmptystateTextStartCall = ViewBindings.findChildViewById(rootView, id);
      if (membersEmptystateTextStartCall == null) {
        break missingId;
      }

      id = R.id.start_call_progressbar;
      ProgressBar startCallProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (startCallProgressbar == null) {
        break missingId;
      }

      id = R.id.start_call_recyclerview;
      RecyclerView startCallRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (startCallRecyclerview == null) {
        break missingId;
      }

      // Casts the root, so a layout whose root is not a ConstraintLayout fails here with
      // ClassCastException.
      return new ActivityStartCallCallHistoryBinding((ConstraintLayout) rootView,
          callHistorySearchEmptyState, membersEmptystateTextStartCall, startCallProgressbar,
          startCallRecyclerview);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
