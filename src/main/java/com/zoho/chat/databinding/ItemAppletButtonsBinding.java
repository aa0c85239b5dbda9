/*
 * Binds item_applet_buttons, whose LinearLayout root also serves as the buttonsLayout field,
 * together with a required RecyclerView child. inflate builds the tree and hands it to bind. Only
 * the RecyclerView lookup can fail, and when it does, bind throws a NullPointerException naming
 * buttons_view.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;

public final class ItemAppletButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object that getRoot returns, so changes made through either reference affect
   * one view.
   */
  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final RecyclerView buttonsView;

  private ItemAppletButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonsLayout, @NonNull RecyclerView buttonsView) {
    this.rootView = rootView;
    this.buttonsLayout = buttonsLayout;
    this.buttonsView = buttonsView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppletButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppletButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_applet_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppletButtonsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The root is used as buttonsLayout directly rather than found by id, so no lookup can fail
      // for it. A root that is not a LinearLayout fails here with ClassCastException, before the
      // RecyclerView check runs.
      LinearLayout buttonsLayout = (LinearLayout) rootView;

      id = R.id.buttons_view;
      RecyclerView buttonsView = ViewBindings.findChildViewById(rootView, id);
      if (buttonsView == null) {
        break missingId;
      }

      return new ItemAppletButtonsBinding((LinearLayout) rootView, buttonsLayout, buttonsView);
    }
    // Only buttons_view can be named here, since it is the one lookup that can break out of the
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
