/*
 * Inflates and binds the recent-file row layout, whose root is a ConstraintLayout. The inflate
 * overloads build the tree from R.layout.row_recent_file and pass the root to bind. bind resolves
 * five views by id into final fields: two ImageViews, a RelativeLayout and two FontTextViews.
 * Callers read those fields to fill the row and use getRoot to place it. bind creates an instance
 * only when all five are present. Otherwise it throws a NullPointerException naming the first id
 * that was not found.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class RowRecentFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final RelativeLayout itemImageView;

  @NonNull
  public final FontTextView itemName;

  @NonNull
  public final ImageView itemSelectedIcon;

  @NonNull
  public final FontTextView itemSubtext;

  /**
   * Private, and called only at the end of bind, so every field is non-null.
   */
  private RowRecentFileBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView itemImage,
      @NonNull RelativeLayout itemImageView, @NonNull FontTextView itemName,
      @NonNull ImageView itemSelectedIcon, @NonNull FontTextView itemSubtext) {
    this.rootView = rootView;
    this.itemImage = itemImage;
    this.itemImageView = itemImageView;
    this.itemName = itemName;
    this.itemSelectedIcon = itemSelectedIcon;
    this.itemSubtext = itemSubtext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind cast. It contains all five bound views.
    return rootView;
  }

  @NonNull
  public static RowRecentFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false. The root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowRecentFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the returned view is the row's root. A
    // non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.row_recent_file, parent, false);
    if (attachToParent) {
      // parent is dereferenced without a check, so true with a null parent throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowRecentFileBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its id below.
    int id;
    // Five lookups in fixed order: item_image, item_image_view, item_name, item_selected_icon,
    // item_subtext. If item_name and item_subtext are both missing, the message names item_name,
    // the first to fail.
    missingId: {
      id = R.id.item_image;
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.item_image_view;
      RelativeLayout itemImageView = ViewBindings.findChildViewById(rootView, id);
      if (itemImageView == null) {
        break missingId;
      }

      id = R.id.item_name;
      FontTextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.item_selected_icon;
      ImageView itemSelectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemSelectedIcon == null) {
        break missingId;
      }

      id = R.id.item_subtext;
      FontTextView itemSubtext = ViewBindings.findChildViewById(rootView, id);
      if (itemSubtext == null) {
        break missingId;
      }

      // This line is reached only when all five lookups succeeded. It throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new RowRecentFileBinding((ConstraintLayout) rootView, itemImage, itemImageView,
          itemName, itemSelectedIcon, itemSubtext);
    }
    // The id that failed is still in id, and getResourceName converts it to text for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
