/*
 * Wraps the item_formatted_labellist layout, a LinearLayout holding two FontTextViews stored as
 * keyview and valueview, so callers reach them without their own lookups. The one-argument inflate
 * forwards with no parent, and the three-argument one inflates and optionally attaches. Both end
 * in bind, which resolves the two children in order and throws a NullPointerException naming the
 * first id it cannot find.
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

public final class ItemFormattedLabellistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView keyview;

  @NonNull
  public final FontTextView valueview;

  private ItemFormattedLabellistBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView keyview, @NonNull FontTextView valueview) {
    this.rootView = rootView;
    this.keyview = keyview;
    this.valueview = valueview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFormattedLabellistBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // own layout_width and layout_height attributes are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFormattedLabellistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_formatted_labellist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFormattedLabellistBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.keyview;
      FontTextView keyview = ViewBindings.findChildViewById(rootView, id);
      if (keyview == null) {
        break missingId;
      }

      // This runs only after keyview was found, so if valueview is absent the error names
      // valueview's id, not keyview's.
      id = R.id.valueview;
      FontTextView valueview = ViewBindings.findChildViewById(rootView, id);
      if (valueview == null) {
        break missingId;
      }

      return new ItemFormattedLabellistBinding((LinearLayout) rootView, keyview, valueview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
