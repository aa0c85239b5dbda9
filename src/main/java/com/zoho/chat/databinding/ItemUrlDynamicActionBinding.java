/*
 * Binds the item_url_dynamic_action layout, a LinearLayout root holding one FontTextView. inflate
 * creates the tree and passes the root to bind, which requires that single child and throws a
 * NullPointerException with its resource name if it is absent.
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

public final class ItemUrlDynamicActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView itemUrlDynamicAction;

  /**
   * Private; bind calls it only once the text view is found, so the field is never null.
   */
  private ItemUrlDynamicActionBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView itemUrlDynamicAction) {
    this.rootView = rootView;
    this.itemUrlDynamicAction = itemUrlDynamicAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUrlDynamicActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUrlDynamicActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the following addView attaches the root and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_url_dynamic_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUrlDynamicActionBinding bind(@NonNull View rootView) {
    // Records the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      // With one required child, any missing-view failure in bind names this id.
      id = R.id.item_url_dynamic_action;
      FontTextView itemUrlDynamicAction = ViewBindings.findChildViewById(rootView, id);
      if (itemUrlDynamicAction == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemUrlDynamicActionBinding((LinearLayout) rootView, itemUrlDynamicAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
