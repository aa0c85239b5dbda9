/*
 * Wraps the form_positive_button layout: a RelativeLayout root holding a FrameLayout button, a
 * ProgressBar, a FontTextView label and a tick ImageView. The inflate overloads build the view
 * tree and pass its root to bind. bind looks up each child by id in a fixed order and returns a
 * fully filled instance, or throws an exception naming the first id it could not find.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class FormPositiveButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout positiveButton;

  /**
   * Not found by id: this is the root view itself, the same object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout positiveButtonParent;

  @NonNull
  public final ProgressBar positiveButtonProgress;

  @NonNull
  public final FontTextView positiveButtonText;

  @NonNull
  public final ImageView positiveButtonTick;

  private FormPositiveButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout positiveButton, @NonNull RelativeLayout positiveButtonParent,
      @NonNull ProgressBar positiveButtonProgress, @NonNull FontTextView positiveButtonText,
      @NonNull ImageView positiveButtonTick) {
    this.rootView = rootView;
    this.positiveButton = positiveButton;
    this.positiveButtonParent = positiveButtonParent;
    this.positiveButtonProgress = positiveButtonProgress;
    this.positiveButtonText = positiveButtonText;
    this.positiveButtonTick = positiveButtonTick;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormPositiveButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormPositiveButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view to the parent afterwards, only when attachToParent is
    // true; that branch needs a non-null parent.
    View root = inflater.inflate(R.layout.form_positive_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormPositiveButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set just before each lookup, so breaking out leaves it holding the id of the view that
    // was missing. For example, if positive_button is found but positive_button_progress is not,
    // id is R.id.positive_button_progress when the message is built, and the later lookups never
    // run.
    missingId: {
      id = R.id.positive_button;
      FrameLayout positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      // id is not reassigned for this step because it is a cast, not a lookup; a root that is not
      // a RelativeLayout throws ClassCastException instead.
      RelativeLayout positiveButtonParent = (RelativeLayout) rootView;

      id = R.id.positive_button_progress;
      ProgressBar positiveButtonProgress = ViewBindings.findChildViewById(rootView, id);
      if (positiveButtonProgress == null) {
        break missingId;
      }

      id = R.id.positive_button_text;
      FontTextView positiveButtonText = ViewBindings.findChildViewById(rootView, id);
      if (positiveButtonText == null) {
        break missingId;
      }

      id = R.id.positive_button_tick;
      ImageView positiveButtonTick = ViewBindings.findChildViewById(rootView, id);
      if (positiveButtonTick == null) {
        break missingId;
      }

      return new FormPositiveButtonBinding((RelativeLayout) rootView, positiveButton,
          positiveButtonParent, positiveButtonProgress, positiveButtonText, positiveButtonTick);
    }
    // Reached only through a break; resolves the int id to its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
