/*
 * Binds an item_applet_fields layout: a LinearLayout root with a single RecyclerView under the ID
 * applet_fields_view. inflate inflates the layout detached, attaches it to the parent if asked and
 * calls bind, which throws with the ID's name when the RecyclerView is absent.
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

public final class ItemAppletFieldsBinding implements ViewBinding {
  /**
   * Set by casting the view passed to bind, so the layout root must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView appletFieldsView;

  private ItemAppletFieldsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView appletFieldsView) {
    this.rootView = rootView;
    this.appletFieldsView = appletFieldsView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppletFieldsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppletFieldsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout's root, which bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.item_applet_fields, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppletFieldsBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // The only lookup, so any failure names applet_fields_view.
      id = R.id.applet_fields_view;
      RecyclerView appletFieldsView = ViewBindings.findChildViewById(rootView, id);
      if (appletFieldsView == null) {
        break missingId;
      }

      return new ItemAppletFieldsBinding((LinearLayout) rootView, appletFieldsView);
    }
    // Resolves the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
