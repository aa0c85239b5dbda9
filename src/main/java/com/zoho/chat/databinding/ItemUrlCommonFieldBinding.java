/*
 * Binds the item_url_common_field layout: a LinearLayout root with two FontTextView children, a
 * label and a value. inflate builds the tree and hands the root to bind. bind requires both
 * children and otherwise throws a NullPointerException naming the missing id.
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

public final class ItemUrlCommonFieldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView fieldLabel;

  @NonNull
  public final FontTextView fieldValue;

  /**
   * Private; reached only from bind once both text views are found, so neither field is null.
   */
  private ItemUrlCommonFieldBinding(@NonNull LinearLayout rootView,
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
  public static ItemUrlCommonFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUrlCommonFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the parent only supplies layout params; attachToParent true
    // then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_url_common_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUrlCommonFieldBinding bind(@NonNull View rootView) {
    // Records the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      // The label is looked up first, so if both views are absent the exception names field_label.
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

      // Casting throws ClassCastException when the root is not a LinearLayout.
      return new ItemUrlCommonFieldBinding((LinearLayout) rootView, fieldLabel, fieldValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
