/*
 * Binds an item_applet_element_overflow_action layout. Unlike the button bindings, its root is a
 * RelativeLayout, and it has no separate btn_root_view child. The root directly contains a
 * FontTextView, a ProgressBar and an ImageView that share IDs with those bindings. Inflation goes
 * through the three-argument inflate, which inflates detached, attaches when asked and calls bind.
 * bind checks the three IDs in order and returns only a complete binding; any absent view makes it
 * throw with that view's resource name.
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

public final class ItemAppletElementOverflowActionBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the given view to that class. A root of any other
   * type fails with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FontTextView custommsgButton1Text;

  @NonNull
  public final ProgressBar custommsgButtonProgress;

  @NonNull
  public final ImageView custommsgButtonTick;

  /**
   * Private, so the only way in is through bind's null checks.
   */
  private ItemAppletElementOverflowActionBinding(@NonNull RelativeLayout rootView,
      @NonNull FontTextView custommsgButton1Text, @NonNull ProgressBar custommsgButtonProgress,
      @NonNull ImageView custommsgButtonTick) {
    this.rootView = rootView;
    this.custommsgButton1Text = custommsgButton1Text;
    this.custommsgButtonProgress = custommsgButtonProgress;
    this.custommsgButtonTick = custommsgButtonTick;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppletElementOverflowActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent, not attached. The inflated root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppletElementOverflowActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the returned view is the RelativeLayout root rather
    // than the parent.
    View root = inflater.inflate(R.layout.item_applet_element_overflow_action, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppletElementOverflowActionBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // Checked first, so a layout lacking every child reports custommsg_button1_text.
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

      // The cast happens only after every lookup has succeeded.
      return new ItemAppletElementOverflowActionBinding((RelativeLayout) rootView,
          custommsgButton1Text, custommsgButtonProgress, custommsgButtonTick);
    }
    // Runs only after a break. The failing id is converted to its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
