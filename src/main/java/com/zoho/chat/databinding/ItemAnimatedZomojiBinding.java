/*
 * Binds the item_animated_zomoji layout, a ConstraintLayout root with one required
 * SquaredImageView child. inflate creates the tree and passes it to bind, which returns the holder
 * or throws a NullPointerException naming the missing id.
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

public final class ItemAnimatedZomojiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SquaredImageView animatedZomojiView;

  private ItemAnimatedZomojiBinding(@NonNull ConstraintLayout rootView,
      @NonNull SquaredImageView animatedZomojiView) {
    this.rootView = rootView;
    this.animatedZomojiView = animatedZomojiView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnimatedZomojiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnimatedZomojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached regardless of the flag, and attaching happens only through
    // addView. A true attachToParent with a null parent therefore fails at addView.
    View root = inflater.inflate(R.layout.item_animated_zomoji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnimatedZomojiBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.animated_zomoji_view;
      SquaredImageView animatedZomojiView = ViewBindings.findChildViewById(rootView, id);
      if (animatedZomojiView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type fails this cast with
      // ClassCastException rather than the missing-view error.
      return new ItemAnimatedZomojiBinding((ConstraintLayout) rootView, animatedZomojiView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
