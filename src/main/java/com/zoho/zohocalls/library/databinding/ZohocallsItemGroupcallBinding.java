/*
 * Binds one group-call tile layout: it inflates zohocalls_item_groupcall, finds its eight required
 * child views by id, and holds them as final fields next to the FrameLayout root. Callers go
 * through inflate, which ends in bind, or call bind directly on a view already inflated from that
 * layout. The private constructor is reached only from bind after every lookup succeeded, so each
 * field of any instance is non-null. A layout lacking one of the ids fails in bind with a
 * NullPointerException naming that id, rather than yielding an object with a null field.
 */
package com.zoho.zohocalls.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.cliq.avlibrary.callsCore.ZCVideoView;
import com.zoho.zohocalls.library.R;

public final class ZohocallsItemGroupcallBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView hostIcon;

  @NonNull
  public final ProgressBar remoteConnectingProgressbar;

  @NonNull
  public final ImageView remoteMicMute;

  @NonNull
  public final ImageView remoteUserBlurBg;

  @NonNull
  public final ImageView remoteUserImage;

  @NonNull
  public final TextView remoteUserName;

  @NonNull
  public final ConstraintLayout videoInfoView;

  /**
   * The call library's own video view type; if the layout's video_view element is of another type,
   * bind throws ClassCastException when assigning the lookup result.
   */
  @NonNull
  public final ZCVideoView videoView;

  private ZohocallsItemGroupcallBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView hostIcon, @NonNull ProgressBar remoteConnectingProgressbar,
      @NonNull ImageView remoteMicMute, @NonNull ImageView remoteUserBlurBg,
      @NonNull ImageView remoteUserImage, @NonNull TextView remoteUserName,
      @NonNull ConstraintLayout videoInfoView, @NonNull ZCVideoView videoView) {
    this.rootView = rootView;
    this.hostIcon = hostIcon;
    this.remoteConnectingProgressbar = remoteConnectingProgressbar;
    this.remoteMicMute = remoteMicMute;
    this.remoteUserBlurBg = remoteUserBlurBg;
    this.remoteUserImage = remoteUserImage;
    this.remoteUserName = remoteUserName;
    this.videoInfoView = videoInfoView;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZohocallsItemGroupcallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not applied from any container,
    // and the caller must attach the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZohocallsItemGroupcallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params are built, with attach false so the returned view
    // is the layout root and not the parent; attaching is then done by hand, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.zohocalls_item_groupcall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZohocallsItemGroupcallBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.host_icon;
      ImageView hostIcon = ViewBindings.findChildViewById(rootView, id);
      if (hostIcon == null) {
        break missingId;
      }

      id = R.id.remote_connecting_progressbar;
      ProgressBar remoteConnectingProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (remoteConnectingProgressbar == null) {
        break missingId;
      }

      id = R.id.remote_mic_mute;
      ImageView remoteMicMute = ViewBindings.findChildViewById(rootView, id);
      if (remoteMicMute == null) {
        break missingId;
      }

      id = R.id.remote_user_blur_bg;
      ImageView remoteUserBlurBg = ViewBindings.findChildViewById(rootView, id);
      if (remoteUserBlurBg == null) {
        break missingId;
      }

      id = R.id.remote_user_image;
      ImageView remoteUserImage = ViewBindings.findChildViewById(rootView, id);
      if (remoteUserImage == null) {
        break missingId;
      }

      id = R.id.remote_user_name;
      TextView remoteUserName = ViewBindings.findChildViewById(rootView, id);
      if (remoteUserName == null) {
        break missingId;
      }

      id = R.id.video_info_view;
      ConstraintLayout videoInfoView = ViewBindings.findChildViewById(rootView, id);
      if (videoInfoView == null) {
        break missingId;
      }

      id = R.id.video_view;
      ZCVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views; the cast throws ClassCastException if
      // the root is not a FrameLayout.
      return new ZohocallsItemGroupcallBinding((FrameLayout) rootView, hostIcon,
          remoteConnectingProgressbar, remoteMicMute, remoteUserBlurBg, remoteUserImage,
          remoteUserName, videoInfoView, videoView);
    }
    // id still holds the last id tried, which is the one whose lookup returned null;
    // getResourceName turns it into package:type/name text for the message, so a failed first
    // lookup reports the host_icon entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
