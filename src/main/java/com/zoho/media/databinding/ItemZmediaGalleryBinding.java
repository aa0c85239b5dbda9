/*
 * Binds the gallery grid item layout: an overlay View, the main image, a selection indicator, a
 * video duration text and a video icon under a ConstraintLayout root. Inflation ends in bind,
 * which checks each child in turn and builds the instance only when all five are present. The
 * resulting fields are final, so a list adapter can reuse the binding for one item view without
 * repeating the lookups.
 */
package com.zoho.media.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.media.R;

public final class ItemZmediaGalleryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View imageOverlay;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView selectionIndicator;

  @NonNull
  public final TextView videoDuration;

  @NonNull
  public final ImageView videoIcon;

  private ItemZmediaGalleryBinding(@NonNull ConstraintLayout rootView,
      @NonNull View imageOverlay, @NonNull ImageView imageView,
      @NonNull ImageView selectionIndicator, @NonNull TextView videoDuration,
      @NonNull ImageView videoIcon) {
    this.rootView = rootView;
    this.imageOverlay = imageOverlay;
    this.imageView = imageView;
    this.selectionIndicator = selectionIndicator;
    this.videoDuration = videoDuration;
    this.videoIcon = videoIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemZmediaGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are dropped and the caller attaches the root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemZmediaGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params, and attaching is a separate step taken just when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_zmedia_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemZmediaGalleryBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // Setting id before each lookup lets a break carry the failed id out of the block, and if the
    // selection indicator and the video duration are both absent, selection_indicator is the one
    // reported.
    missingId: {
      id = R.id.image_overlay;
      // The search is scoped to this item's root, so reusing the image_overlay and video_icon ids
      // from another item layout is harmless.
      View imageOverlay = ViewBindings.findChildViewById(rootView, id);
      if (imageOverlay == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.selection_indicator;
      ImageView selectionIndicator = ViewBindings.findChildViewById(rootView, id);
      if (selectionIndicator == null) {
        break missingId;
      }

      id = R.id.video_duration;
      TextView videoDuration = ViewBindings.findChildViewById(rootView, id);
      if (videoDuration == null) {
        break missingId;
      }

      id = R.id.video_icon;
      ImageView videoIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoIcon == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root, and any other root type raises
      // ClassCastException here.
      return new ItemZmediaGalleryBinding((ConstraintLayout) rootView, imageOverlay, imageView,
          selectionIndicator, videoDuration, videoIcon);
    }
    // Reached only by a break, where the failed id is turned into its resource name so the
    // exception states which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
