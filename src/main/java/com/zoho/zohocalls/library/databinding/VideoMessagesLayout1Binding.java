/*
 * Binds a video-message layout with camera and player texture views, a circular progress bar, a
 * countdown text, several icons and two included sub-layouts. inflate turns the layout resource
 * into a view tree and calls bind, which finds each child by ID in a fixed order, stops at the
 * first absent one and throws a NullPointerException naming it. The two included sub-layouts are
 * not kept as raw views: each found view is handed to its own binding class's bind, and those
 * binding objects become fields. Callers therefore reach the nested views through headerLayout and
 * playPauseLayout rather than through this class.
 */
package com.zoho.zohocalls.library.databinding;

import android.view.LayoutInflater;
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

import com.zoho.cliq.avlibrary.ui.AutoFitTextureView;
import com.zoho.zohocalls.library.R;

public final class VideoMessagesLayout1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView animLayout;

  @NonNull
  public final AutoFitTextureView cameraviewText1;

  @NonNull
  public final ProgressBar circularProgressBar;

  @NonNull
  public final TextView countdown;

  /**
   * Built from the view found under header_layout; the views inside that sub-layout are reached
   * through this object, not through fields of this class.
   */
  @NonNull
  public final NameDurationDesignationLayoutRecBinding headerLayout;

  /**
   * Built the same way from the view under play_pause_layout.
   */
  @NonNull
  public final PlayPauseSendLayoutNBinding playPauseLayout;

  @NonNull
  public final AutoFitTextureView playerView;

  @NonNull
  public final TextView progressStopText;

  @NonNull
  public final ImageView stopicon;

  @NonNull
  public final ImageView switchRecCam;

  /**
   * Not a looked-up child: bind assigns the root itself, so this field and getRoot return the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout topParenUi;

  @NonNull
  public final ImageView userImage;

  /**
   * Private, so instances come only from bind, which must pass the views in this exact parameter
   * order.
   */
  private VideoMessagesLayout1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView animLayout, @NonNull AutoFitTextureView cameraviewText1,
      @NonNull ProgressBar circularProgressBar, @NonNull TextView countdown,
      @NonNull NameDurationDesignationLayoutRecBinding headerLayout,
      @NonNull PlayPauseSendLayoutNBinding playPauseLayout,
      @NonNull AutoFitTextureView playerView, @NonNull TextView progressStopText,
      @NonNull ImageView stopicon, @NonNull ImageView switchRecCam,
      @NonNull ConstraintLayout topParenUi, @NonNull ImageView userImage) {
    this.rootView = rootView;
    this.animLayout = animLayout;
    this.cameraviewText1 = cameraviewText1;
    this.circularProgressBar = circularProgressBar;
    this.countdown = countdown;
    this.headerLayout = headerLayout;
    this.playPauseLayout = playPauseLayout;
    this.playerView = playerView;
    this.progressStopText = progressStopText;
    this.stopicon = stopicon;
    this.switchRecCam = switchRecCam;
    this.topParenUi = topParenUi;
    this.userImage = userImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoMessagesLayout1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoMessagesLayout1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a non-null parent only lends layout params, and the addView
    // below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.video_messages_layout_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoMessagesLayout1Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.anim_layout;
      ImageView animLayout = ViewBindings.findChildViewById(rootView, id);
      if (animLayout == null) {
        break missingId;
      }

      id = R.id.cameraview_text1;
      // Two lookups in this bind expect AutoFitTextureView; a view of another class under either
      // ID throws ClassCastException at the assignment rather than the missing-view error.
      AutoFitTextureView cameraviewText1 = ViewBindings.findChildViewById(rootView, id);
      if (cameraviewText1 == null) {
        break missingId;
      }

      id = R.id.circularProgressBar;
      ProgressBar circularProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressBar == null) {
        break missingId;
      }

      id = R.id.countdown;
      TextView countdown = ViewBindings.findChildViewById(rootView, id);
      if (countdown == null) {
        break missingId;
      }

      id = R.id.header_layout;
      View headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      // The nested bind runs as soon as header_layout is found, before any later ID is checked;
      // any exception it throws propagates out of this bind unchanged and is not reported under
      // header_layout.
      NameDurationDesignationLayoutRecBinding binding_headerLayout = NameDurationDesignationLayoutRecBinding.bind(headerLayout);

      id = R.id.play_pause_layout;
      View playPauseLayout = ViewBindings.findChildViewById(rootView, id);
      if (playPauseLayout == null) {
        break missingId;
      }
      // Same two-step pattern for the play/pause sub-layout: a missing play_pause_layout is
      // reported under its own ID here, while failures inside the sub-layout come from that
      // binding's bind.
      PlayPauseSendLayoutNBinding binding_playPauseLayout = PlayPauseSendLayoutNBinding.bind(playPauseLayout);

      id = R.id.player_view;
      AutoFitTextureView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.progress_stop_text;
      TextView progressStopText = ViewBindings.findChildViewById(rootView, id);
      if (progressStopText == null) {
        break missingId;
      }

      id = R.id.stopicon;
      ImageView stopicon = ViewBindings.findChildViewById(rootView, id);
      if (stopicon == null) {
        break missingId;
      }

      id = R.id.switch_rec_cam;
      ImageView switchRecCam = ViewBindings.findChildViewById(rootView, id);
      if (switchRecCam == null) {
        break missingId;
      }

      // Cast between the switch_rec_cam and user_image lookups, so a root that is not a
      // ConstraintLayout throws ClassCastException here and user_image is never checked in that
      // case.
      ConstraintLayout topParenUi = (ConstraintLayout) rootView;

      id = R.id.user_image;
      ImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      // Only reached after every lookup and both nested binds succeeded; the root is passed twice,
      // as rootView and as topParenUi.
      return new VideoMessagesLayout1Binding((ConstraintLayout) rootView, animLayout,
          cameraviewText1, circularProgressBar, countdown, binding_headerLayout,
          binding_playPauseLayout, playerView, progressStopText, stopicon, switchRecCam, topParenUi,
          userImage);
    }
    // Example: if every view through countdown is found but header_layout is absent, id holds
    // R.id.header_layout, the message names that resource and neither nested binding is created.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
