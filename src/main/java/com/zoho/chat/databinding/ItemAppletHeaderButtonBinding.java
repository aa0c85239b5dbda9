/*
 * Wraps an inflated item_applet_header_button layout, with the same structure as the element
 * button bindings. A LinearLayout root holds a RelativeLayout, a FontTextView, a ProgressBar and
 * an ImageView found by btn_root_view, custommsg_button1_text, custommsg_button_progress and
 * custommsg_button_tick. The two inflate overloads funnel into bind. bind performs the four
 * lookups in that order and returns a binding only when each one succeeds. Otherwise it throws,
 * naming the first missing ID.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class ItemAppletHeaderButtonBinding implements ViewBinding {
  /**
   * Exposed through getRoot. It comes from a cast in bind, so it depends on the header layout's
   * root being a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout btnRootView;

  @NonNull
  public final FontTextView custommsgButton1Text;

  @NonNull
  public final ProgressBar custommsgButtonProgress;

  @NonNull
  public final ImageView custommsgButtonTick;

  /**
   * Reachable only from bind, after all four views are known to be non-null.
   */
  private ItemAppletHeaderButtonBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout btnRootView, @NonNull FontTextView custommsgButton1Text,
      @NonNull ProgressBar custommsgButtonProgress, @NonNull ImageView custommsgButtonTick) {
    this.rootView = rootView;
    this.btnRootView = btnRootView;
    this.custommsgButton1Text = custommsgButton1Text;
    this.custommsgButtonProgress = custommsgButtonProgress;
    this.custommsgButtonTick = custommsgButtonTick;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppletHeaderButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppletHeaderButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is the inflated root itself. The parent only
    // supplies layout params here.
    View root = inflater.inflate(R.layout.item_applet_header_button, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppletHeaderButtonBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // Lookup order fixes which ID is reported. If btn_root_view and the progress bar are both
      // absent, btn_root_view is the one named.
      id = R.id.btn_root_view;
      RelativeLayout btnRootView = ViewBindings.findChildViewById(rootView, id);
      if (btnRootView == null) {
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

      return new ItemAppletHeaderButtonBinding((LinearLayout) rootView, btnRootView,
          custommsgButton1Text, custommsgButtonProgress, custommsgButtonTick);
    }
    // Reached only by a break. id names the failed lookup and is turned into a readable resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
