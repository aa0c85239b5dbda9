/*
 * Binds the form input buttons layout to typed fields: a RelativeLayout holding a label, a hint, a
 * RecyclerView and a LinearLayout named inputParent. inflate creates the tree and passes it to
 * bind, which resolves the four children by id in order. bind returns the binding only when all
 * four are found. Otherwise it throws a NullPointerException with the resource name of the first
 * missing id.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class FormInputButtonsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FontTextView inputButtonsHint;

  /**
   * Only the view is bound. This class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView inputButtonsView;

  @NonNull
  public final FontTextView inputLabel;

  @NonNull
  public final LinearLayout inputParent;

  private FormInputButtonsBinding(@NonNull RelativeLayout rootView,
      @NonNull FontTextView inputButtonsHint, @NonNull RecyclerView inputButtonsView,
      @NonNull FontTextView inputLabel, @NonNull LinearLayout inputParent) {
    this.rootView = rootView;
    this.inputButtonsHint = inputButtonsHint;
    this.inputButtonsView = inputButtonsView;
    this.inputLabel = inputLabel;
    this.inputParent = inputParent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormInputButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormInputButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params without the view being attached. The addView below attaches it
    // when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.form_input_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormInputButtonsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The order of checks decides which id is reported. If input_buttons_hint is present and
      // input_buttons_view is absent, id stays R.id.input_buttons_view.
      id = R.id.input_buttons_hint;
      FontTextView inputButtonsHint = ViewBindings.findChildViewById(rootView, id);
      if (inputButtonsHint == null) {
        break missingId;
      }

      id = R.id.input_buttons_view;
      RecyclerView inputButtonsView = ViewBindings.findChildViewById(rootView, id);
      if (inputButtonsView == null) {
        break missingId;
      }

      id = R.id.input_label;
      FontTextView inputLabel = ViewBindings.findChildViewById(rootView, id);
      if (inputLabel == null) {
        break missingId;
      }

      id = R.id.input_parent;
      LinearLayout inputParent = ViewBindings.findChildViewById(rootView, id);
      if (inputParent == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root, so a layout whose top element changes type fails
      // here.
      return new FormInputButtonsBinding((RelativeLayout) rootView, inputButtonsHint,
          inputButtonsView, inputLabel, inputParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
