/*
 * Wraps a list-item layout whose root is a ConstraintLayout holding a single TextView, giving
 * typed access to both. Callers either inflate the layout resource through inflate, which then
 * calls bind, or hand an existing view to bind directly. bind finds the text view, and the private
 * constructor stores it together with the root.
 */
package com.zoho.zohocalls.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohocalls.library.R;

public final class RejectMsgItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView rejectMsg;

  private RejectMsgItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView rejectMsg) {
    this.rootView = rootView;
    this.rejectMsg = rejectMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RejectMsgItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the root gets no layout params from any parent
    // and is left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RejectMsgItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so a non-null parent only supplies layout params;
    // attaching is done by addView below, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.reject_msg_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RejectMsgItemViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.reject_msg;
      TextView rejectMsg = ViewBindings.findChildViewById(rootView, id);
      if (rejectMsg == null) {
        break missingId;
      }

      // The root cast runs only after the text view was found, so a root that is not a
      // ConstraintLayout throws ClassCastException here rather than the missing-view error.
      return new RejectMsgItemViewBinding((ConstraintLayout) rootView, rejectMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
