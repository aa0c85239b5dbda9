/*
 * Binds the item_zomoji layout, a ConstraintLayout root holding one SquaredImageView. inflate
 * creates the tree and passes the root to bind. bind looks up that child and builds an instance if
 * it is found; otherwise it throws a NullPointerException with the id's resource name.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.SquaredImageView;

public final class ItemZomojiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SquaredImageView zomojiView;

  /**
   * Private; bind calls it only after the image view was found, so the field is never null.
   */
  private ItemZomojiBinding(@NonNull ConstraintLayout rootView,
      @NonNull SquaredImageView zomojiView) {
    this.rootView = rootView;
    this.zomojiView = zomojiView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemZomojiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemZomojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_zomoji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemZomojiBinding bind(@NonNull View rootView) {
    // Records the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.zomoji_view;
      // Typed through the generic lookup, so a view with this id of another class fails with a
      // ClassCastException instead of the missing-view exception.
      SquaredImageView zomojiView = ViewBindings.findChildViewById(rootView, id);
      if (zomojiView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new ItemZomojiBinding((ConstraintLayout) rootView, zomojiView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
