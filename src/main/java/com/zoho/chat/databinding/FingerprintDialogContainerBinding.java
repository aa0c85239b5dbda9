/*
 * Binds the fingerprint dialog container layout, a LinearLayout with a button panel, a spacer and
 * a passcode button, to typed fields. inflate produces the tree, and bind resolves the three
 * children by id. It returns the binding only when all three exist, and otherwise throws a
 * NullPointerException naming the first missing id.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;

public final class FingerprintDialogContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonPanel;

  @NonNull
  public final Space spacer;

  /**
   * Typed as Button, so a layout that turns this element into an unrelated widget fails with a
   * ClassCastException where the lookup result is assigned.
   */
  @NonNull
  public final Button usePasscodeBtn;

  private FingerprintDialogContainerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonPanel, @NonNull Space spacer, @NonNull Button usePasscodeBtn) {
    this.rootView = rootView;
    this.buttonPanel = buttonPanel;
    this.spacer = spacer;
    this.usePasscodeBtn = usePasscodeBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FingerprintDialogContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FingerprintDialogContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the explicit addView below decides attachment. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fingerprint_dialog_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FingerprintDialogContainerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The spacer and button lookups run only after buttonPanel is found, so the error reports
      // the earliest missing id in this order.
      id = R.id.buttonPanel;
      LinearLayout buttonPanel = ViewBindings.findChildViewById(rootView, id);
      if (buttonPanel == null) {
        break missingId;
      }

      id = R.id.spacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.usePasscodeBtn;
      Button usePasscodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (usePasscodeBtn == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout.
      return new FingerprintDialogContainerBinding((LinearLayout) rootView, buttonPanel, spacer,
          usePasscodeBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
