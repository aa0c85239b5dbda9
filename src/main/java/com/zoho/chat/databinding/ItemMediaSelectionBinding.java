/*
 * Wraps the item_media_selection layout, whose root is a CardView holding one required image view.
 * inflate builds the view tree and hands its root to bind, which finds the image by id, casts the
 * root and keeps both in final fields so callers never repeat the lookup.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;

public final class ItemMediaSelectionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView mediaImageview;

  private ItemMediaSelectionBinding(@NonNull CardView rootView,
      @NonNull ImageView mediaImageview) {
    this.rootView = rootView;
    this.mediaImageview = mediaImageview;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMediaSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMediaSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so parent only supplies layout params; attaching happens in
    // the next step through addView, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_media_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMediaSelectionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.media_imageview;
      ImageView mediaImageview = ViewBindings.findChildViewById(rootView, id);
      if (mediaImageview == null) {
        break missingId;
      }

      // Reached only after the lookup succeeded; the cast throws ClassCastException rather than
      // the NullPointerException below if the root is not a CardView.
      return new ItemMediaSelectionBinding((CardView) rootView, mediaImageview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
