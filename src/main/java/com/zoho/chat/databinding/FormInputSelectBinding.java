/*
 * Holds typed references to the select form input layout: label, selected value, hint and two
 * containers. The inflate overloads inflate the layout first and then call bind. bind finds the
 * five children by id in order and, once all are present, passes them with the RelativeLayout root
 * to the private constructor. If any child is absent, binding stops at that child and throws a
 * NullPointerException naming it.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class FormInputSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FontTextView inputLabel;

  @NonNull
  public final FrameLayout inputParent;

  @NonNull
  public final FontTextView inputSelectHint;

  @NonNull
  public final RelativeLayout inputSelectParent;

  @NonNull
  public final FontTextView inputSelectSingle;

  private FormInputSelectBinding(@NonNull RelativeLayout rootView, @NonNull FontTextView inputLabel,
      @NonNull FrameLayout inputParent, @NonNull FontTextView inputSelectHint,
      @NonNull RelativeLayout inputSelectParent, @NonNull FontTextView inputSelectSingle) {
    this.rootView = rootView;
    this.inputLabel = inputLabel;
    this.inputParent = inputParent;
    this.inputSelectHint = inputSelectHint;
    this.inputSelectParent = inputSelectParent;
    this.inputSelectSingle = inputSelectSingle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormInputSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes are dropped and attachment is off.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormInputSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets this method attach separately;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.form_input_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormInputSelectBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run label, parent, hint, select parent, single. If input_select_hint is the first
    // not found, id stays at it, the break skips the last two lookups, and the message names
    // input_select_hint.
    missingId: {
      id = R.id.input_label;
      FontTextView inputLabel = ViewBindings.findChildViewById(rootView, id);
      if (inputLabel == null) {
        break missingId;
      }

      id = R.id.input_parent;
      FrameLayout inputParent = ViewBindings.findChildViewById(rootView, id);
      if (inputParent == null) {
        break missingId;
      }

      id = R.id.input_select_hint;
      FontTextView inputSelectHint = ViewBindings.findChildViewById(rootView, id);
      if (inputSelectHint == null) {
        break missingId;
      }

      id = R.id.input_select_parent;
      RelativeLayout inputSelectParent = ViewBindings.findChildViewById(rootView, id);
      if (inputSelectParent == null) {
        break missingId;
      }

      id = R.id.input_select_single;
      FontTextView inputSelectSingle = ViewBindings.findChildViewById(rootView, id);
      if (inputSelectSingle == null) {
        break missingId;
      }

      // This is reached only when all five views were found; a root that is not a RelativeLayout
      // throws ClassCastException at this cast.
      return new FormInputSelectBinding((RelativeLayout) rootView, inputLabel, inputParent,
          inputSelectHint, inputSelectParent, inputSelectSingle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
