/*
 * Binds the main call screen layout: a start-call form with a title field, start button, progress
 * bar, audio and video switch rows, a toolbar and a video texture preview, plus three frame
 * containers, a background image and a recording indicator card. inflate builds the tree from the
 * layout resource and hands it to bind, which resolves each child view by ID in a fixed order; the
 * private constructor then stores them with the root in final fields. The first ID that cannot be
 * found stops the lookup and is reported by resource name in a NullPointerException, so a partly
 * filled binding is never returned. The root is also exposed as callParent.
 */
package com.zoho.zohocalls.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.mediaservices.ZCVideoTextureView;
import com.zoho.zohocalls.library.R;

public final class ZohocallsActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonStart;

  /**
   * Not looked up by ID: bind assigns the root itself, so this field and getRoot return the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout callParent;

  /**
   * Typed as plain View, so any view class under its ID satisfies the lookup; only its absence
   * fails.
   */
  @NonNull
  public final View groupcallDummyview;

  @NonNull
  public final EditText groupcallTitle;

  @NonNull
  public final ConstraintLayout huddleStartJoin;

  @NonNull
  public final ImageView imageViewBackgroundStart;

  @NonNull
  public final ProgressBar progressBarStart;

  /**
   * A ConstraintLayout Group is a helper view that refers to other views by ID; bind requires it
   * under its own ID exactly like a visible child.
   */
  @NonNull
  public final Group startAudioGroup;

  @NonNull
  public final ImageView startAudioIcon;

  @NonNull
  public final SwitchCompat startAudioSwitch;

  @NonNull
  public final TextView startAudioText;

  @NonNull
  public final View startCallActionBgView;

  @NonNull
  public final Toolbar startToolbar;

  @NonNull
  public final Group startVideoGroup;

  @NonNull
  public final ImageView startVideoIcon;

  @NonNull
  public final SwitchCompat startVideoSwitch;

  @NonNull
  public final TextView startVideoText;

  /**
   * The view under R.id.surfaceView must be a ZCVideoTextureView or a subclass, or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final ZCVideoTextureView surfaceView;

  @NonNull
  public final ImageView zohocallJoinUserImage;

  @NonNull
  public final ImageView zohocallStartcallBg;

  @NonNull
  public final FrameLayout zohocallsAddDeviceViewLayout;

  @NonNull
  public final CardView zohocallsCallRecordedIndicatorCard;

  @NonNull
  public final FrameLayout zohocallsConnectedViewLayout;

  @NonNull
  public final FrameLayout zohocallsIncomingViewLayout;

  @NonNull
  public final ImageView zohocallsRecordingInfoIcon;

  /**
   * Private, so instances come only from bind, which passes the views in exactly this parameter
   * order; adding or reordering a parameter needs the same change in bind's return statement and a
   * new lookup there.
   */
  private ZohocallsActivityLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonStart, @NonNull ConstraintLayout callParent,
      @NonNull View groupcallDummyview, @NonNull EditText groupcallTitle,
      @NonNull ConstraintLayout huddleStartJoin, @NonNull ImageView imageViewBackgroundStart,
      @NonNull ProgressBar progressBarStart, @NonNull Group startAudioGroup,
      @NonNull ImageView startAudioIcon, @NonNull SwitchCompat startAudioSwitch,
      @NonNull TextView startAudioText, @NonNull View startCallActionBgView,
      @NonNull Toolbar startToolbar, @NonNull Group startVideoGroup,
      @NonNull ImageView startVideoIcon, @NonNull SwitchCompat startVideoSwitch,
      @NonNull TextView startVideoText, @NonNull ZCVideoTextureView surfaceView,
      @NonNull ImageView zohocallJoinUserImage, @NonNull ImageView zohocallStartcallBg,
      @NonNull FrameLayout zohocallsAddDeviceViewLayout,
      @NonNull CardView zohocallsCallRecordedIndicatorCard,
      @NonNull FrameLayout zohocallsConnectedViewLayout,
      @NonNull FrameLayout zohocallsIncomingViewLayout,
      @NonNull ImageView zohocallsRecordingInfoIcon) {
    this.rootView = rootView;
    this.buttonStart = buttonStart;
    this.callParent = callParent;
    this.groupcallDummyview = groupcallDummyview;
    this.groupcallTitle = groupcallTitle;
    this.huddleStartJoin = huddleStartJoin;
    this.imageViewBackgroundStart = imageViewBackgroundStart;
    this.progressBarStart = progressBarStart;
    this.startAudioGroup = startAudioGroup;
    this.startAudioIcon = startAudioIcon;
    this.startAudioSwitch = startAudioSwitch;
    this.startAudioText = startAudioText;
    this.startCallActionBgView = startCallActionBgView;
    this.startToolbar = startToolbar;
    this.startVideoGroup = startVideoGroup;
    this.startVideoIcon = startVideoIcon;
    this.startVideoSwitch = startVideoSwitch;
    this.startVideoText = startVideoText;
    this.surfaceView = surfaceView;
    this.zohocallJoinUserImage = zohocallJoinUserImage;
    this.zohocallStartcallBg = zohocallStartcallBg;
    this.zohocallsAddDeviceViewLayout = zohocallsAddDeviceViewLayout;
    this.zohocallsCallRecordedIndicatorCard = zohocallsCallRecordedIndicatorCard;
    this.zohocallsConnectedViewLayout = zohocallsConnectedViewLayout;
    this.zohocallsIncomingViewLayout = zohocallsIncomingViewLayout;
    this.zohocallsRecordingInfoIcon = zohocallsRecordingInfoIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZohocallsActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form: the root gets no layout params from a parent and stays detached, leaving
    // placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZohocallsActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater, so a non-null parent only supplies layout
    // params; the addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.zohocalls_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZohocallsActivityLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.button_start;
      // findChildViewById searches the descendants of rootView and yields null when no view has
      // the ID; its result is cast to the declared type, so a view of the wrong class under an ID
      // throws ClassCastException at the assignment instead of the missing-view error.
      Button buttonStart = ViewBindings.findChildViewById(rootView, id);
      if (buttonStart == null) {
        break missingId;
      }

      // Cast right after the first lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException here before any later ID is checked.
      ConstraintLayout callParent = (ConstraintLayout) rootView;

      id = R.id.groupcall_dummyview;
      View groupcallDummyview = ViewBindings.findChildViewById(rootView, id);
      if (groupcallDummyview == null) {
        break missingId;
      }

      id = R.id.groupcall_title;
      EditText groupcallTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupcallTitle == null) {
        break missingId;
      }

      id = R.id.huddle_start_join;
      ConstraintLayout huddleStartJoin = ViewBindings.findChildViewById(rootView, id);
      if (huddleStartJoin == null) {
        break missingId;
      }

      id = R.id.imageView_background_start;
      ImageView imageViewBackgroundStart = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBackgroundStart == null) {
        break missingId;
      }

      id = R.id.progressBar_start;
      ProgressBar progressBarStart = ViewBindings.findChildViewById(rootView, id);
      if (progressBarStart == null) {
        break missingId;
      }

      id = R.id.start_audio_group;
      // Group helpers are found by ID like ordinary children, and a missing Group aborts bind just
      // as a missing visible view does.
      Group startAudioGroup = ViewBindings.findChildViewById(rootView, id);
      if (startAudioGroup == null) {
        break missingId;
      }

      id = R.id.start_audio_icon;
      ImageView startAudioIcon = ViewBindings.findChildViewById(rootView, id);
      if (startAudioIcon == null) {
        break missingId;
      }

      id = R.id.start_audio_switch;
      // Both switches are typed SwitchCompat, so the layout must hold SwitchCompat or a subclass
      // under these IDs.
      SwitchCompat startAudioSwitch = ViewBindings.findChildViewById(rootView, id);
      if (startAudioSwitch == null) {
        break missingId;
      }

      id = R.id.start_audio_text;
      TextView startAudioText = ViewBindings.findChildViewById(rootView, id);
      if (startAudioText == null) {
        break missingId;
      }

      id = R.id.start_call_action_bg_view;
      View startCallActionBgView = ViewBindings.findChildViewById(rootView, id);
      if (startCallActionBgView == null) {
        break missingId;
      }

      id = R.id.start_toolbar;
      Toolbar startToolbar = ViewBindings.findChildViewById(rootView, id);
      if (startToolbar == null) {
        break missingId;
      }

      id = R.id.start_video_group;
      Group startVideoGroup = ViewBindings.findChildViewById(rootView, id);
      if (startVideoGroup == null) {
        break missingId;
      }

      id = R.id.start_video_icon;
      ImageView startVideoIcon = ViewBindings.findChildViewById(rootView, id);
      if (startVideoIcon == null) {
        break missingId;
      }

      id = R.id.start_video_switch;
      SwitchCompat startVideoSwitch = ViewBindings.findChildViewById(rootView, id);
      if (startVideoSwitch == null) {
        break missingId;
      }

      id = R.id.start_video_text;
      TextView startVideoText = ViewBindings.findChildViewById(rootView, id);
      if (startVideoText == null) {
        break missingId;
      }

      id = R.id.surfaceView;
      // A plain View or any other class under R.id.surfaceView passes the null check only to fail
      // the cast to ZCVideoTextureView.
      ZCVideoTextureView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.zohocall_join_user_image;
      ImageView zohocallJoinUserImage = ViewBindings.findChildViewById(rootView, id);
      if (zohocallJoinUserImage == null) {
        break missingId;
      }

      id = R.id.zohocall_startcall_bg;
      ImageView zohocallStartcallBg = ViewBindings.findChildViewById(rootView, id);
      if (zohocallStartcallBg == null) {
        break missingId;
      }

      id = R.id.zohocalls_add_device_view_layout;
      // The three frame containers are looked up like the other children; bind only requires that
      // each exists as a FrameLayout and does not look inside them.
      FrameLayout zohocallsAddDeviceViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsAddDeviceViewLayout == null) {
        break missingId;
      }

      id = R.id.zohocalls_call_recorded_indicator_card;
      CardView zohocallsCallRecordedIndicatorCard = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsCallRecordedIndicatorCard == null) {
        break missingId;
      }

      id = R.id.zohocalls_connected_view_layout;
      FrameLayout zohocallsConnectedViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsConnectedViewLayout == null) {
        break missingId;
      }

      id = R.id.zohocalls_incoming_view_layout;
      FrameLayout zohocallsIncomingViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsIncomingViewLayout == null) {
        break missingId;
      }

      id = R.id.zohocalls_recording_info_icon;
      ImageView zohocallsRecordingInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsRecordingInfoIcon == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so every argument is non-null; the root appears
      // twice, once as rootView and once as callParent.
      return new ZohocallsActivityLayoutBinding((ConstraintLayout) rootView, buttonStart,
          callParent, groupcallDummyview, groupcallTitle, huddleStartJoin, imageViewBackgroundStart,
          progressBarStart, startAudioGroup, startAudioIcon, startAudioSwitch, startAudioText,
          startCallActionBgView, startToolbar, startVideoGroup, startVideoIcon, startVideoSwitch,
          startVideoText, surfaceView, zohocallJoinUserImage, zohocallStartcallBg,
          zohocallsAddDeviceViewLayout, zohocallsCallRecordedIndicatorCard,
          zohocallsConnectedViewLayout, zohocallsIncomingViewLayout, zohocallsRecordingInfoIcon);
    }
    // Example: with every view up to start_toolbar present but start_video_group absent, id was
    // last set to R.id.start_video_group, so the exception names that resource; getResourceName
    // itself throws Resources.NotFoundException if the root's Resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
