/*
 * View binding for a layout with a required zoom layout and an optional video view. inflate loads
 * the layout and hands the root to bind. bind looks up both children by id and wraps them,
 * together with the root, in this class. getRoot returns that root. A missing zoom layout makes
 * bind throw, while a missing video view only leaves its field null.
 */
package com.zoho.cliq_meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.otaliastudios.zoom.ZoomLayout;
import com.zoho.cliq_meeting.R;
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.mediaservices.ZCVideoTextureView;

/**
 * View binding of res/layout/surfaceview_zoom_layout.xml: a zoomable frame holding the video view
 * of a shared screen.
 */
public final class SurfaceviewZoomLayoutBinding implements ViewBinding {
  /**
   * Holds whatever view was passed to bind, which must be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Null when the inflated layout has no child with id av_video_view; callers must check it before
   * use.
   */
  @Nullable
  public final ZCVideoTextureView avVideoView;

  @NonNull
  public final ZoomLayout screenShareZoomLayout;

  private SurfaceviewZoomLayoutBinding(@NonNull FrameLayout rootView,
      @Nullable ZCVideoTextureView avVideoView, @NonNull ZoomLayout screenShareZoomLayout) {
    this.rootView = rootView;
    this.avVideoView = avVideoView;
    this.screenShareZoomLayout = screenShareZoomLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SurfaceviewZoomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SurfaceviewZoomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false and, when requested, added by hand, so the inflated root
    // (not the parent) is the view passed to bind.
    View root = inflater.inflate(R.layout.surfaceview_zoom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SurfaceviewZoomLayoutBinding bind(@NonNull View rootView) {
    // findChildViewById returns null when the id is absent; this view is allowed to be missing.
    ZCVideoTextureView avVideoView = ViewBindings.findChildViewById(rootView, R.id.av_video_view);
    int id = R.id.screen_share_zoom_layout;
    ZoomLayout screenShareZoomLayout = ViewBindings.findChildViewById(rootView, id);
    if (screenShareZoomLayout == null) {
      // The message carries the full resource name of the missing id, for example
      // package:id/screen_share_zoom_layout.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // A root that is not a FrameLayout throws ClassCastException here.
    return new SurfaceviewZoomLayoutBinding((FrameLayout) rootView, avVideoView, screenShareZoomLayout);
  }
}
