/*
 * Binds the item_unfurl_button layout, whose FrameLayout root holds a plain View, a FontTextView,
 * a ProgressBar and an ImageView. inflate creates the tree and passes its root to bind. bind looks
 * up the four children in a fixed order and builds an instance only if all are found. Otherwise it
 * throws a NullPointerException naming the first absent id.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class ItemUnfurlButtonBinding implements ViewBinding {
  /**
   * Returned by getRoot; the other four fields are children found beneath it.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as plain View, so callers get only generic View methods on it without a cast.
   */
  @NonNull
  public final View buttonLineSeparator;

  @NonNull
  public final FontTextView custommsgButton1Text;

  @NonNull
  public final ProgressBar custommsgButtonProgress;

  @NonNull
  public final ImageView custommsgButtonTick;

  /**
   * Only bind calls this, after all four lookups succeeded, so no field is ever null.
   */
  private ItemUnfurlButtonBinding(@NonNull FrameLayout rootView,
      @NonNull View buttonLineSeparator, @NonNull FontTextView custommsgButton1Text,
      @NonNull ProgressBar custommsgButtonProgress, @NonNull ImageView custommsgButtonTick) {
    this.rootView = rootView;
    this.buttonLineSeparator = buttonLineSeparator;
    this.custommsgButton1Text = custommsgButton1Text;
    this.custommsgButtonProgress = custommsgButtonProgress;
    this.custommsgButtonTick = custommsgButtonTick;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUnfurlButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUnfurlButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params; the next step attaches by hand and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_unfurl_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUnfurlButtonBinding bind(@NonNull View rootView) {
    // Records the id being looked up so a missing view can be named in the exception.
    int id;
    // A null lookup leaves this block early, carrying the failed id to the exception below;
    // lookups run separator, text, progress, tick.
    missingId: {
      id = R.id.button_line_separator;
      View buttonLineSeparator = ViewBindings.findChildViewById(rootView, id);
      if (buttonLineSeparator == null) {
        break missingId;
      }

      id = R.id.custommsg_button1_text;
      FontTextView custommsgButton1Text = ViewBindings.findChildViewById(rootView, id);
      if (custommsgButton1Text == null) {
        break missingId;
      }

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

      // Runs only after every child was found; the cast throws ClassCastException if the bound
      // root is not a FrameLayout.
      return new ItemUnfurlButtonBinding((FrameLayout) rootView, buttonLineSeparator,
          custommsgButton1Text, custommsgButtonProgress, custommsgButtonTick);
    }
    // getResourceName yields the full name of the id that failed, so the message identifies the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
