/*
 * Binds the forgot passcode dialog layout to typed fields: a LinearLayout with a title, a message
 * area, OK and cancel buttons, a button panel and a spacer. inflate builds the tree and hands its
 * root to bind, which checks the six children by id in order. bind constructs the binding only
 * when all six are present. The first id that resolves to null ends binding with a
 * NullPointerException naming that resource, so this class and the layout must keep the same ids
 * and widget types.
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

public final class ForgotPasscodeDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonPanel;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final TextView messageArea;

  @NonNull
  public final Button okBtn;

  @NonNull
  public final Space spacer;

  @NonNull
  public final TextView titleText;

  private ForgotPasscodeDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonPanel, @NonNull Button cancelBtn,
      @NonNull TextView messageArea, @NonNull Button okBtn, @NonNull Space spacer,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.buttonPanel = buttonPanel;
    this.cancelBtn = cancelBtn;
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
  public static ForgotPasscodeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForgotPasscodeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params from parent without attaching it.
    // With attachToParent true, addView attaches it and parent must be non-null.
    View root = inflater.inflate(R.layout.forgot_passcode_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForgotPasscodeDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The lookup searches only within rootView, so another layout that uses the same buttonPanel
      // and spacer ids does not interfere here.
      id = R.id.buttonPanel;
      LinearLayout buttonPanel = ViewBindings.findChildViewById(rootView, id);
      if (buttonPanel == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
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

      id = R.id.spacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      // Checked last, so if titleText and okBtn were both missing, the message would name okBtn.
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ForgotPasscodeDialogBinding((LinearLayout) rootView, buttonPanel, cancelBtn,
          messageArea, okBtn, spacer, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
