/*
 * Wraps an inflated item_applet_element_button_kiosk layout and mirrors
 * ItemAppletElementButtonBinding view for view: a LinearLayout root holding a RelativeLayout, a
 * FontTextView, a ProgressBar and an ImageView with the same IDs. The only difference is the
 * layout resource it inflates. The single-argument inflate delegates to the three-argument one,
 * which inflates detached, attaches on request and hands the root to bind. bind resolves the four
 * children in order and either returns a complete binding or throws with the name of the first ID
 * it could not find.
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

public final class ItemAppletElementButtonKioskBinding implements ViewBinding {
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
   * Only bind calls this, and only once all four lookups have returned non-null views.
   */
  private ItemAppletElementButtonKioskBinding(@NonNull LinearLayout rootView,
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
  public static ItemAppletElementButtonKioskBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching. Layout params from the XML root are not
    // applied, because there is no parent to build them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppletElementButtonKioskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the inflated root itself, which bind needs. Passing true would
    // return parent instead, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.item_applet_element_button_kiosk, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppletElementButtonKioskBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // Lookups run top to bottom and stop at the first miss. If only custommsg_button_tick is
      // missing, the three earlier checks pass and the thrown message names the tick's ID.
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

      return new ItemAppletElementButtonKioskBinding((LinearLayout) rootView, btnRootView,
          custommsgButton1Text, custommsgButtonProgress, custommsgButtonTick);
    }
    // Only reachable by breaking out of the labelled block. id then holds the failing resource,
    // which is resolved to its name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
