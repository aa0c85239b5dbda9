/*
 * Wraps an inflated item_applet_element_button layout and holds typed references to its
 * LinearLayout root and to four child views found by ID: a RelativeLayout, a FontTextView, a
 * ProgressBar and an ImageView. Both inflate overloads end in bind, and bind can also be given a
 * view that was inflated elsewhere. bind looks up the children in a fixed order and builds the
 * object only when all four are found. Otherwise it throws, naming the first ID that is absent.
 * Every field is final, so a binding keeps pointing at the view tree it was built from.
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

public final class ItemAppletElementButtonBinding implements ViewBinding {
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
   * Private, so instances come only from bind, after each child has been looked up and checked
   * against null.
   */
  private ItemAppletElementButtonBinding(@NonNull LinearLayout rootView,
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
  public static ItemAppletElementButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false. The view is inflated without a parent's layout params and is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppletElementButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so that the call returns the layout's own root rather than
    // the parent. The parent is still used to build the root's layout params, and attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.item_applet_element_button, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppletElementButtonBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // The order of these lookups decides which ID is reported. If both the text view and the
      // tick are absent, the block breaks at custommsg_button1_text, and that is the name that
      // gets thrown.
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

      return new ItemAppletElementButtonBinding((LinearLayout) rootView, btnRootView,
          custommsgButton1Text, custommsgButtonProgress, custommsgButtonTick);
    }
    // Reached only through a break, with id still holding the lookup that failed. getResourceName
    // turns that int into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
