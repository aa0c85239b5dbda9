/*
 * Binds the call-end button row layout to typed fields: the end, cancel, call-back and
 * send-message image buttons together with the hint texts for three of them. It inflates or
 * accepts the view and then looks up every child by id, and it fails with an exception that names
 * the first id it cannot find.
 */
package com.zoho.zohocalls.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohocalls.library.R;

/**
 * The constructor is private, so instances exist only after bind has found all seven child views
 * under a ConstraintLayout root.
 */
public final class EndButtonLayout1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView callBackButton;

  @NonNull
  public final TextView callBackButtonHint;

  @NonNull
  public final ImageView cancelCallButton;

  @NonNull
  public final TextView cancelCallButtonHint;

  @NonNull
  public final ImageView endCallButton;

  /**
   * Three of the image buttons have a matching hint TextView, but endCallButton has none in this
   * binding.
   */
  @NonNull
  public final ImageView sendAvMessage;

  @NonNull
  public final TextView sendAvMessageHint;

  private EndButtonLayout1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView callBackButton, @NonNull TextView callBackButtonHint,
      @NonNull ImageView cancelCallButton, @NonNull TextView cancelCallButtonHint,
      @NonNull ImageView endCallButton, @NonNull ImageView sendAvMessage,
      @NonNull TextView sendAvMessageHint) {
    this.rootView = rootView;
    this.callBackButton = callBackButton;
    this.callBackButtonHint = callBackButtonHint;
    this.cancelCallButton = cancelCallButton;
    this.cancelCallButtonHint = cancelCallButtonHint;
    this.endCallButton = endCallButton;
    this.sendAvMessage = sendAvMessage;
    this.sendAvMessageHint = sendAvMessageHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EndButtonLayout1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EndButtonLayout1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here, and attaching is done by addView below, which
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.end_button_layout_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EndButtonLayout1Binding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be named in the exception.
    int id;
    // Each lookup records its id before searching, so that on a break the throw below can report
    // exactly which view was missing. The order of the lookups decides which name is reported when
    // several are missing.
    missingId: {
      id = R.id.call_back_button;
      ImageView callBackButton = ViewBindings.findChildViewById(rootView, id);
      if (callBackButton == null) {
        break missingId;
      }

      id = R.id.call_back_button_hint;
      TextView callBackButtonHint = ViewBindings.findChildViewById(rootView, id);
      if (callBackButtonHint == null) {
        break missingId;
      }

      id = R.id.cancel_call_button;
      ImageView cancelCallButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelCallButton == null) {
        break missingId;
      }

      id = R.id.cancel_call_button_hint;
      TextView cancelCallButtonHint = ViewBindings.findChildViewById(rootView, id);
      if (cancelCallButtonHint == null) {
        break missingId;
      }

      id = R.id.end_call_button;
      ImageView endCallButton = ViewBindings.findChildViewById(rootView, id);
      if (endCallButton == null) {
        break missingId;
      }

      id = R.id.send_av_message;
      ImageView sendAvMessage = ViewBindings.findChildViewById(rootView, id);
      if (sendAvMessage == null) {
        break missingId;
      }

      id = R.id.send_av_message_hint;
      TextView sendAvMessageHint = ViewBindings.findChildViewById(rootView, id);
      if (sendAvMessageHint == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException even
      // though every child was found.
      return new EndButtonLayout1Binding((ConstraintLayout) rootView, callBackButton,
          callBackButtonHint, cancelCallButton, cancelCallButtonHint, endCallButton, sendAvMessage,
          sendAvMessageHint);
    }
    // The resource name of the failed id, in package:type/entry form, becomes the exception
    // message. No binding is returned in this case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
