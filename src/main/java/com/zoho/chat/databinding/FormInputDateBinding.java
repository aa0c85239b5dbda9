/*
 * Wraps the date form input layout in an object whose fields point at its label, hint, text and
 * container views, so callers skip repeated lookups. Either inflate overload builds the layout and
 * passes its root to bind. bind finds each child by id in a fixed order and returns a binding only
 * when all five are present, throwing otherwise. Fields are final and set once by the private
 * constructor.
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

public final class FormInputDateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FontTextView inputLabel;

  @NonNull
  public final FrameLayout inputParent;

  @NonNull
  public final FontTextView inputText;

  @NonNull
  public final FontTextView inputTextHint;

  @NonNull
  public final RelativeLayout inputTextParent;

  private FormInputDateBinding(@NonNull RelativeLayout rootView, @NonNull FontTextView inputLabel,
      @NonNull FrameLayout inputParent, @NonNull FontTextView inputText,
      @NonNull FontTextView inputTextHint, @NonNull RelativeLayout inputTextParent) {
    this.rootView = rootView;
    this.inputLabel = inputLabel;
    this.inputParent = inputParent;
    this.inputText = inputText;
    this.inputTextHint = inputTextHint;
    this.inputTextParent = inputTextParent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormInputDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormInputDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here and attaching happens below, so attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.form_input_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormInputDateBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the first missing view. If input_text
    // is absent, the error names input_text and the last two lookups are skipped.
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

      id = R.id.input_text;
      FontTextView inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.input_text_hint;
      FontTextView inputTextHint = ViewBindings.findChildViewById(rootView, id);
      if (inputTextHint == null) {
        break missingId;
      }

      id = R.id.input_text_parent;
      RelativeLayout inputTextParent = ViewBindings.findChildViewById(rootView, id);
      if (inputTextParent == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new FormInputDateBinding((RelativeLayout) rootView, inputLabel, inputParent, inputText,
          inputTextHint, inputTextParent);
    }
    // This point is reached only through a break; getResourceName turns the numeric id into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
