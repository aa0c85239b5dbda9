/*
 * Binds an item_applet_element_field layout: a LinearLayout root holding two FontTextViews, found
 * by the IDs field_label and field_value. inflate inflates the layout detached, optionally adds it
 * to the given parent and passes the root to bind. bind returns a binding only when both text
 * views exist, and otherwise throws with the name of the one it could not find.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class ItemAppletElementFieldBinding implements ViewBinding {
  /**
   * bind fills this by casting the given view, so the layout root must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView fieldLabel;

  @NonNull
  public final FontTextView fieldValue;

  /**
   * Private, so a binding is never built with a missing child.
   */
  private ItemAppletElementFieldBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView fieldLabel, @NonNull FontTextView fieldValue) {
    this.rootView = rootView;
    this.fieldLabel = fieldLabel;
    this.fieldValue = fieldValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppletElementFieldBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppletElementFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout's own root, which is what bind expects to
    // receive.
    View root = inflater.inflate(R.layout.item_applet_element_field, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppletElementFieldBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // field_label is checked before field_value. When both are missing, only field_label is
      // named in the exception.
      id = R.id.field_label;
      FontTextView fieldLabel = ViewBindings.findChildViewById(rootView, id);
      if (fieldLabel == null) {
        break missingId;
      }

      id = R.id.field_value;
      FontTextView fieldValue = ViewBindings.findChildViewById(rootView, id);
      if (fieldValue == null) {
        break missingId;
      }

      return new ItemAppletElementFieldBinding((LinearLayout) rootView, fieldLabel, fieldValue);
    }
    // id still holds the lookup that failed, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
