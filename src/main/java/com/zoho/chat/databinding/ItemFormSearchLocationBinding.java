/*
 * Binds the item_form_search_location layout to typed references: a LinearLayout root holding an
 * ImageView and a FontTextView. Both inflate overloads end in bind, which looks up each child by
 * id in a fixed order. bind builds the holder only when every view is found; otherwise it throws
 * with the missing id's resource name.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class ItemFormSearchLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView searchLocationIcon;

  @NonNull
  public final FontTextView searchLocationTitle;

  private ItemFormSearchLocationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView searchLocationIcon, @NonNull FontTextView searchLocationTitle) {
    this.rootView = rootView;
    this.searchLocationIcon = searchLocationIcon;
    this.searchLocationTitle = searchLocationTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFormSearchLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFormSearchLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated root rather than the parent, so bind
    // receives the layout's own root. The parent is still used to build the root's layout params,
    // and attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_form_search_location, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFormSearchLocationBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    // Each lookup sets id before searching, so a break leaves id on the first view not found. For
    // example, with the icon present and the title absent, id ends as R.id.search_location_title.
    missingId: {
      id = R.id.search_location_icon;
      ImageView searchLocationIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchLocationIcon == null) {
        break missingId;
      }

      id = R.id.search_location_title;
      FontTextView searchLocationTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchLocationTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; a root of any other type makes this
      // line throw ClassCastException.
      return new ItemFormSearchLocationBinding((LinearLayout) rootView, searchLocationIcon,
          searchLocationTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
