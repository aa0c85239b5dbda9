/*
 * Wraps the formatted_buttons layout: a RelativeLayout root that is itself the button, with a text
 * label, a ProgressBar and a tick ImageView inside. bind looks up the three children in order and
 * throws on the first one that is absent, naming it. Otherwise it returns an immutable holder in
 * which custommsgButton1View and getRoot refer to the same view.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class FormattedButtonsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FontTextView custommsgButton1Text;

  /**
   * Set from a cast of the root, not from an id lookup, so it can never be the view reported as
   * missing.
   */
  @NonNull
  public final RelativeLayout custommsgButton1View;

  @NonNull
  public final ProgressBar custommsgButtonProgress;

  @NonNull
  public final ImageView custommsgButtonTick;

  private FormattedButtonsBinding(@NonNull RelativeLayout rootView,
      @NonNull FontTextView custommsgButton1Text,
      @NonNull RelativeLayout custommsgButton1View, @NonNull ProgressBar custommsgButtonProgress,
      @NonNull ImageView custommsgButtonTick) {
    this.rootView = rootView;
    this.custommsgButton1Text = custommsgButton1Text;
    this.custommsgButton1View = custommsgButton1View;
    this.custommsgButtonProgress = custommsgButtonProgress;
    this.custommsgButtonTick = custommsgButtonTick;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormattedButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormattedButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the parent is added to only when attachToParent is true, which then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.formatted_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormattedButtonsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress. For example, if custommsg_button_tick is missing, the text
    // and progress lookups have already succeeded and the exception names custommsg_button_tick.
    missingId: {
      id = R.id.custommsg_button1_text;
      FontTextView custommsgButton1Text = ViewBindings.findChildViewById(rootView, id);
      if (custommsgButton1Text == null) {
        break missingId;
      }

      // This cast runs after the text lookup, so a non-RelativeLayout root with no text child is
      // reported as a missing view, not as a ClassCastException.
      RelativeLayout custommsgButton1View = (RelativeLayout) rootView;

      id = R.id.custommsg_button_progress;
      ProgressBar custommsgButtonProgress = ViewBindings.findChildViewById(rootView, id);
      if (custommsgButtonProgress == null) {
        break missingId;
      }

      id = R.id.custommsg_button_tick;
      ImageView custommsgButtonTick = ViewBindings.findChildViewById(rootView, id);
      if (custommsgButtonTick == null) {
        break missingId;
      }

      return new FormattedButtonsBinding((RelativeLayout) rootView, custommsgButton1Text,
          custommsgButton1View, custommsgButtonProgress, custommsgButtonTick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
