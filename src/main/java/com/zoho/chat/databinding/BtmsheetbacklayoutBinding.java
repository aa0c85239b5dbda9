/*
 * Wraps the bottom sheet back layout, a RelativeLayout holding a floating back button and a
 * toolbar, behind typed fields. inflate builds the tree from R.layout.btmsheetbacklayout, and bind
 * resolves both views by id before constructing. If a view cannot be found, bind throws a
 * NullPointerException naming the first one missing, checking btmsheetback before tool_bar.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zoho.chat.R;

public final class BtmsheetbacklayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton btmsheetback;

  /**
   * This is the AppCompat Toolbar, not the platform android.widget.Toolbar, so code expecting the
   * framework class cannot take this field.
   */
  @NonNull
  public final Toolbar toolBar;

  private BtmsheetbacklayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton btmsheetback, @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.btmsheetback = btmsheetback;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BtmsheetbacklayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BtmsheetbacklayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params for it, while adding stays under
    // the attachToParent check below.
    View root = inflater.inflate(R.layout.btmsheetbacklayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BtmsheetbacklayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btmsheetback;
      FloatingActionButton btmsheetback = ViewBindings.findChildViewById(rootView, id);
      if (btmsheetback == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // Needs a RelativeLayout root; any other type fails here with ClassCastException.
      return new BtmsheetbacklayoutBinding((RelativeLayout) rootView, btmsheetback, toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
