/*
 * Binds the custom_snack_view layout: a ConstraintLayout root holding two ImageView children and a
 * TitleTextView for the message. Callers inflate through either inflate method or call bind on a
 * root they already hold. bind searches for the three ids in order and constructs the binding only
 * if every one is found. Otherwise it throws a NullPointerException naming the first absent id.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.TitleTextView;

public final class CustomSnackViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView actionView;

  @NonNull
  public final ImageView primaryIcon;

  @NonNull
  public final TitleTextView snackBarText;

  private CustomSnackViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView actionView, @NonNull ImageView primaryIcon,
      @NonNull TitleTextView snackBarText) {
    this.rootView = rootView;
    this.actionView = actionView;
    this.primaryIcon = primaryIcon;
    this.snackBarText = snackBarText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSnackViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSnackViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and then attaches by hand, which only works when parent is non-null.
    View root = inflater.inflate(R.layout.custom_snack_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSnackViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run action_view, then primary_icon, then snack_bar_text. If both primary_icon and
    // snack_bar_text are missing, the error names primary_icon and the third lookup never runs.
    missingId: {
      id = R.id.action_view;
      ImageView actionView = ViewBindings.findChildViewById(rootView, id);
      if (actionView == null) {
        break missingId;
      }

      id = R.id.primary_icon;
      ImageView primaryIcon = ViewBindings.findChildViewById(rootView, id);
      if (primaryIcon == null) {
        break missingId;
      }

      id = R.id.snack_bar_text;
      TitleTextView snackBarText = ViewBindings.findChildViewById(rootView, id);
      if (snackBarText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root given to bind is not a ConstraintLayout.
      return new CustomSnackViewBinding((ConstraintLayout) rootView, actionView, primaryIcon,
          snackBarText);
    }
    // getResourceName turns the stored id back into its full resource name for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
