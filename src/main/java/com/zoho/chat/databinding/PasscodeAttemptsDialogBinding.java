/*
 * Binds the passcode_attempts_dialog layout to typed fields: a LinearLayout root, a button panel,
 * a message, an OK button, a spacer and a title. inflate builds the tree and passes it to bind.
 * bind looks up the five children in order and either builds the binding or throws, naming the
 * first child missing.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;

public final class PasscodeAttemptsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonPanel;

  @NonNull
  public final TextView messageArea;

  @NonNull
  public final Button okBtn;

  @NonNull
  public final Space spacer;

  @NonNull
  public final TextView titleText;

  private PasscodeAttemptsDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonPanel, @NonNull TextView messageArea, @NonNull Button okBtn,
      @NonNull Space spacer, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.buttonPanel = buttonPanel;
    this.messageArea = messageArea;
    this.okBtn = okBtn;
    this.spacer = spacer;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasscodeAttemptsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasscodeAttemptsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the parent only provides layout parameters.
    // When attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.passcode_attempts_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasscodeAttemptsDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup. After a break, it therefore identifies the first missing view,
    // and no later lookups are made.
    missingId: {
      id = R.id.buttonPanel;
      LinearLayout buttonPanel = ViewBindings.findChildViewById(rootView, id);
      if (buttonPanel == null) {
        break missingId;
      }

      id = R.id.messageArea;
      TextView messageArea = ViewBindings.findChildViewById(rootView, id);
      if (messageArea == null) {
        break missingId;
      }

      id = R.id.okBtn;
      Button okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      // The spacer is looked up and checked like the other children, so a layout without it makes
      // bind throw even though a Space draws nothing.
      id = R.id.spacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. A root that is not a LinearLayout makes this
      // cast throw a ClassCastException.
      return new PasscodeAttemptsDialogBinding((LinearLayout) rootView, buttonPanel, messageArea,
          okBtn, spacer, titleText);
    }
    // For example, if okBtn is the first view not found, id holds R.id.okBtn, and the exception
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
