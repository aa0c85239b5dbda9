/*
 * Binds the media preview list item layout: an overlay View and preview and video-icon image views
 * under a ConstraintLayout root. Inflation and binding follow the same path as the other bindings,
 * with each required child checked in turn. The instance keeps only final references, so each
 * item's views are resolved once when the item is bound.
 */
package com.zoho.media.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.media.R;

public final class ItemMediaPreviewListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View imageOverlay;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final ImageView videoIcon;

  private ItemMediaPreviewListBinding(@NonNull ConstraintLayout rootView,
      @NonNull View imageOverlay, @NonNull ImageView previewImage, @NonNull ImageView videoIcon) {
    this.rootView = rootView;
    this.imageOverlay = imageOverlay;
    this.previewImage = previewImage;
    this.videoIcon = videoIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMediaPreviewListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMediaPreviewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and adding to it happens just when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_media_preview_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMediaPreviewListBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // If image_overlay is found but preview_image is not, id holds preview_image at the break, and
    // that name appears in the exception.
    missingId: {
      id = R.id.image_overlay;
      // The lookup is limited to this root, so the same image_overlay and video_icon ids used in
      // another item layout do not clash.
      View imageOverlay = ViewBindings.findChildViewById(rootView, id);
      if (imageOverlay == null) {
        break missingId;
      }

      id = R.id.preview_image;
      ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.video_icon;
      ImageView videoIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoIcon == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a different root type fails with
      // ClassCastException.
      return new ItemMediaPreviewListBinding((ConstraintLayout) rootView, imageOverlay, previewImage,
          videoIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
