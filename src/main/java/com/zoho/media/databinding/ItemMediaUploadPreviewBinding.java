/*
 * Binds the upload preview item layout, which holds both an image path and a video path. The image
 * side is a zoomable image view and a loader. The video side is a TextureView inside an
 * AspectRatioFrameLayout, a play button, a trimmer view and its timer text. bind resolves all
 * seven children before it builds the instance, so a caller can use the image or the video views
 * without null checks. Inflation always ends in bind, and a missing child stops construction with
 * an exception that names it.
 */
package com.zoho.media.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.zoho.media.R;
import com.zoho.media.picker.ui.customviews.VideoTrimmerView;
import com.zoho.media.picker.ui.customviews.ZoomableImageView;

/**
 * Every field is final and non-null once built, so showing or hiding the image or the video views
 * is left to the code that holds the binding.
 */
public final class ItemMediaUploadPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewPlayButton;

  @NonNull
  public final ZoomableImageView imageViewZoomable;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final TextureView textureViewVideo;

  @NonNull
  public final TextView trimTimerText;

  @NonNull
  public final AspectRatioFrameLayout videoParent;

  @NonNull
  public final VideoTrimmerView videoTrimmerView;

  private ItemMediaUploadPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewPlayButton, @NonNull ZoomableImageView imageViewZoomable,
      @NonNull ProgressBar loader, @NonNull TextureView textureViewVideo,
      @NonNull TextView trimTimerText, @NonNull AspectRatioFrameLayout videoParent,
      @NonNull VideoTrimmerView videoTrimmerView) {
    this.rootView = rootView;
    this.imageViewPlayButton = imageViewPlayButton;
    this.imageViewZoomable = imageViewZoomable;
    this.loader = loader;
    this.textureViewVideo = textureViewVideo;
    this.trimTimerText = trimTimerText;
    this.videoParent = videoParent;
    this.videoTrimmerView = videoTrimmerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMediaUploadPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is returned detached and without XML layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMediaUploadPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, and the root is added to the parent below only on request, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_media_upload_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMediaUploadPreviewBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // The seven checks run in field order, so the first missing view decides the error, and if the
    // loader and the video trimmer view are both absent, loader is named.
    missingId: {
      id = R.id.imageView_play_button;
      ImageView imageViewPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPlayButton == null) {
        break missingId;
      }

      id = R.id.imageView_zoomable;
      ZoomableImageView imageViewZoomable = ViewBindings.findChildViewById(rootView, id);
      if (imageViewZoomable == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.textureView_video;
      // The TextureView and its AspectRatioFrameLayout parent are looked up separately, and each
      // must be present or binding fails.
      TextureView textureViewVideo = ViewBindings.findChildViewById(rootView, id);
      if (textureViewVideo == null) {
        break missingId;
      }

      id = R.id.trim_timer_text;
      TextView trimTimerText = ViewBindings.findChildViewById(rootView, id);
      if (trimTimerText == null) {
        break missingId;
      }

      id = R.id.video_parent;
      AspectRatioFrameLayout videoParent = ViewBindings.findChildViewById(rootView, id);
      if (videoParent == null) {
        break missingId;
      }

      id = R.id.video_trimmer_view;
      VideoTrimmerView videoTrimmerView = ViewBindings.findChildViewById(rootView, id);
      if (videoTrimmerView == null) {
        break missingId;
      }

      // This point is reached only after every lookup returned a view, and the root must be a
      // ConstraintLayout for the cast to succeed.
      return new ItemMediaUploadPreviewBinding((ConstraintLayout) rootView, imageViewPlayButton,
          imageViewZoomable, loader, textureViewVideo, trimTimerText, videoParent, videoTrimmerView);
    }
    // After a break, id holds the failed id, and getResourceName turns it into a package:id/name
    // string for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
