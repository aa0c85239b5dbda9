/*
 * Binds the children of one inflated layout to typed final fields, so callers can reach each view
 * without doing their own lookups. inflate turns R.layout.zohocalls_fragment_active_speaker into a
 * view tree, adds it to a parent if asked, and passes the tree to bind. bind looks up each child
 * by resource ID in a fixed order and builds the holder only after every lookup has succeeded. The
 * first missing ID ends the lookups and raises a NullPointerException that names it, so no holder
 * ever exists with a null field. The root must be a ConstraintLayout, and getRoot returns it
 * unchanged.
 */
package com.zoho.zohocalls.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.otaliastudios.zoom.ZoomLayout;
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.mediaservices.ZCVideoTextureView;
import com.zoho.zohocalls.library.R;

/**
 * Holds one final reference for each looked-up child, plus the root. Instances come only from bind
 * through the private constructor, so every field has passed a null check before any caller can
 * read it. The fields are never reassigned, so they keep pointing at the views found when bind
 * ran.
 */
public final class ZohocallsFragmentActiveSpeakerBinding implements ViewBinding {
  /**
   * Root of the bound tree: the same object given to bind, cast to ConstraintLayout. It is private
   * and exposed only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the first ID that bind checks. If the layout lacks zohocalls_asm_bottom_controls, no
   * other lookup runs and the exception names this ID.
   */
  @NonNull
  public final ConstraintLayout zohocallsAsmBottomControls;

  /**
   * Typed as plain View, so any view class under zohocalls_asm_bottom_controls_scrim satisfies the
   * assignment in bind; only the ID's presence is checked.
   */
  @NonNull
  public final View zohocallsAsmBottomControlsScrim;

  /**
   * Also typed View, so bind accepts whatever class the layout gives
   * zohocalls_asm_control_temp_view as long as that ID exists.
   */
  @NonNull
  public final View zohocallsAsmControlTempView;

  /**
   * Typed ImageView, so the element with this ID must be an ImageView or a subclass. Any other
   * class makes the typed assignment in bind throw ClassCastException rather than the missing-view
   * exception.
   */
  @NonNull
  public final ImageView zohocallsAsmControlsCameraMute;

  @NonNull
  public final ImageView zohocallsAsmControlsEnd;

  @NonNull
  public final ImageView zohocallsAsmControlsMicMute;

  @NonNull
  public final View zohocallsAsmControlsScrim;

  /**
   * A ConstraintLayout. zohocalls_asm_controls_speaker_icon is still looked up from the root, not
   * from this layout, so bind succeeds wherever under the root that icon sits.
   */
  @NonNull
  public final ConstraintLayout zohocallsAsmControlsSpeaker;

  @NonNull
  public final ImageView zohocallsAsmControlsSpeakerIcon;

  /**
   * Typed ZCVideoTextureView. Two other fields share this type, the stage and screen-share texture
   * views, so swapping any two of them in the constructor call would still compile.
   */
  @NonNull
  public final ZCVideoTextureView zohocallsAsmLocalTextureView;

  @NonNull
  public final ImageView zohocallsAsmLocalVideoHost;

  @NonNull
  public final ImageView zohocallsAsmLocalVideoMicMute;

  /**
   * One of two CardView fields; the other is zohocallsRecordingIndicatorLayout. bind checks each
   * one on its own ID.
   */
  @NonNull
  public final CardView zohocallsAsmLocalView;

  /**
   * The holder sets no adapter or layout manager on this RecyclerView; callers must configure it
   * before it can show items.
   */
  @NonNull
  public final RecyclerView zohocallsAsmMiniSpeakersRecyclerview;

  @NonNull
  public final ConstraintLayout zohocallsAsmMiniSpeakersView;

  @NonNull
  public final View zohocallsAsmMiniSpeakersViewBg;

  /**
   * One of four ProgressBar fields, alongside the reconnection, screen-share and hand-raise ones.
   * Each is found by its own ID, so a layout missing any one of them fails the whole bind.
   */
  @NonNull
  public final ProgressBar zohocallsAsmProgressBar;

  @NonNull
  public final ImageView zohocallsAsmReconnectionIcon;

  @NonNull
  public final ConstraintLayout zohocallsAsmReconnectionLayout;

  @NonNull
  public final ProgressBar zohocallsAsmReconnectionProgressBar;

  @NonNull
  public final TextView zohocallsAsmReconnectionText;

  @NonNull
  public final ImageView zohocallsAsmScreenShareIcon;

  @NonNull
  public final TextView zohocallsAsmScreenShareName;

  /**
   * One of two FrameLayout fields; the other is zohocallsAssignLeaveViewLayout. It is bound from
   * zohocalls_asm_screen_share_parent_layout.
   */
  @NonNull
  public final FrameLayout zohocallsAsmScreenShareParentLayout;

  @NonNull
  public final ProgressBar zohocallsAsmScreenShareProgress;

  @NonNull
  public final ZCVideoTextureView zohocallsAsmScreenShareTextureView;

  /**
   * ZoomLayout from the imported zoom library. The layout must declare this class, or a subclass,
   * at zohocalls_asm_screen_share_zoom_layout, or the typed assignment in bind fails.
   */
  @NonNull
  public final ZoomLayout zohocallsAsmScreenShareZoomLayout;

  @NonNull
  public final ImageView zohocallsAsmSilentEnd;

  @NonNull
  public final ImageView zohocallsAsmSilentHandRaiseIcon;

  @NonNull
  public final ConstraintLayout zohocallsAsmSilentHandRaiseLayout;

  @NonNull
  public final ProgressBar zohocallsAsmSilentHandRaiseProgress;

  @NonNull
  public final TextView zohocallsAsmSilentHandRaiseText;

  /**
   * This ImageView and the three fields after it are bound from separate stage IDs. Their order
   * here matches both the bind lookups and the constructor parameters.
   */
  @NonNull
  public final ImageView zohocallsAsmStageBg;

  @NonNull
  public final ImageView zohocallsAsmStageDp;

  @NonNull
  public final ImageView zohocallsAsmStageHost;

  @NonNull
  public final ImageView zohocallsAsmStageMicMute;

  @NonNull
  public final TextView zohocallsAsmStageName;

  @NonNull
  public final ZCVideoTextureView zohocallsAsmStageTextureView;

  /**
   * Another plain View field, so only the ID's presence matters, not the element's class.
   */
  @NonNull
  public final View zohocallsAsmStageVideoBottomScrim;

  @NonNull
  public final ImageView zohocallsAsmStageVideoHost;

  @NonNull
  public final ImageView zohocallsAsmStageVideoMicMute;

  @NonNull
  public final TextView zohocallsAsmStageVideoName;

  /**
   * This is the androidx.appcompat Toolbar, not android.widget.Toolbar. The layout element must be
   * the appcompat class, or a subclass, for the assignment in bind to succeed.
   */
  @NonNull
  public final Toolbar zohocallsAsmToolbar;

  @NonNull
  public final TextView zohocallsAsmToolbarDuration;

  /**
   * Looked up after the toolbar and its duration text. In every lookup, the ID order follows the
   * field order.
   */
  @NonNull
  public final ConstraintLayout zohocallsAsmToolbarLayout;

  @NonNull
  public final TextView zohocallsAsmToolbarParticipantCount;

  @NonNull
  public final ImageView zohocallsAsmToolbarParticipantIcon;

  @NonNull
  public final TextView zohocallsAsmToolbarTitle;

  @NonNull
  public final TextView zohocallsAsmYetToJoin;

  @NonNull
  public final FrameLayout zohocallsAssignLeaveViewLayout;

  /**
   * A ConstraintLayout Group helper. It is a View, so bind finds it by ID like any other child.
   * The holder keeps only the reference and does nothing with the views the Group lists.
   */
  @NonNull
  public final Group zohocallsGroupAsmMiniView;

  @NonNull
  public final ImageView zohocallsRecordIndicatorIcon;

  /**
   * The only RelativeLayout field. Its ID, zohocalls_record_indicator_layout, differs from
   * zohocalls_recording_indicator_layout on the CardView below, and bind requires both.
   */
  @NonNull
  public final RelativeLayout zohocallsRecordIndicatorLayout;

  @NonNull
  public final TextView zohocallsRecordIndicatorText;

  @NonNull
  public final CardView zohocallsRecordingIndicatorLayout;

  /**
   * This is the last ID that bind checks. If only this view is missing, the exception comes after
   * 55 successful lookups.
   */
  @NonNull
  public final ImageView zohocallsTrianglefillIcon;

  /**
   * Private, so bind is the only path that creates a holder. It takes the root plus 56 views, in
   * the same order as the fields, and stores each one unchanged.
   */
  private ZohocallsFragmentActiveSpeakerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout zohocallsAsmBottomControls,
      @NonNull View zohocallsAsmBottomControlsScrim, @NonNull View zohocallsAsmControlTempView,
      @NonNull ImageView zohocallsAsmControlsCameraMute, @NonNull ImageView zohocallsAsmControlsEnd,
      @NonNull ImageView zohocallsAsmControlsMicMute, @NonNull View zohocallsAsmControlsScrim,
      @NonNull ConstraintLayout zohocallsAsmControlsSpeaker,
      @NonNull ImageView zohocallsAsmControlsSpeakerIcon,
      @NonNull ZCVideoTextureView zohocallsAsmLocalTextureView,
      @NonNull ImageView zohocallsAsmLocalVideoHost,
      @NonNull ImageView zohocallsAsmLocalVideoMicMute, @NonNull CardView zohocallsAsmLocalView,
      @NonNull RecyclerView zohocallsAsmMiniSpeakersRecyclerview,
      @NonNull ConstraintLayout zohocallsAsmMiniSpeakersView,
      @NonNull View zohocallsAsmMiniSpeakersViewBg, @NonNull ProgressBar zohocallsAsmProgressBar,
      @NonNull ImageView zohocallsAsmReconnectionIcon,
      @NonNull ConstraintLayout zohocallsAsmReconnectionLayout,
      @NonNull ProgressBar zohocallsAsmReconnectionProgressBar,
      @NonNull TextView zohocallsAsmReconnectionText,
      @NonNull ImageView zohocallsAsmScreenShareIcon,
      @NonNull TextView zohocallsAsmScreenShareName,
      @NonNull FrameLayout zohocallsAsmScreenShareParentLayout,
      @NonNull ProgressBar zohocallsAsmScreenShareProgress,
      @NonNull ZCVideoTextureView zohocallsAsmScreenShareTextureView,
      @NonNull ZoomLayout zohocallsAsmScreenShareZoomLayout,
      @NonNull ImageView zohocallsAsmSilentEnd, @NonNull ImageView zohocallsAsmSilentHandRaiseIcon,
      @NonNull ConstraintLayout zohocallsAsmSilentHandRaiseLayout,
      @NonNull ProgressBar zohocallsAsmSilentHandRaiseProgress,
      @NonNull TextView zohocallsAsmSilentHandRaiseText, @NonNull ImageView zohocallsAsmStageBg,
      @NonNull ImageView zohocallsAsmStageDp, @NonNull ImageView zohocallsAsmStageHost,
      @NonNull ImageView zohocallsAsmStageMicMute, @NonNull TextView zohocallsAsmStageName,
      @NonNull ZCVideoTextureView zohocallsAsmStageTextureView,
      @NonNull View zohocallsAsmStageVideoBottomScrim,
      @NonNull ImageView zohocallsAsmStageVideoHost,
      @NonNull ImageView zohocallsAsmStageVideoMicMute, @NonNull TextView zohocallsAsmStageVideoName,
      @NonNull Toolbar zohocallsAsmToolbar, @NonNull TextView zohocallsAsmToolbarDuration,
      @NonNull ConstraintLayout zohocallsAsmToolbarLayout,
      @NonNull TextView zohocallsAsmToolbarParticipantCount,
      @NonNull ImageView zohocallsAsmToolbarParticipantIcon,
      @NonNull TextView zohocallsAsmToolbarTitle, @NonNull TextView zohocallsAsmYetToJoin,
      @NonNull FrameLayout zohocallsAssignLeaveViewLayout,
      @NonNull Group zohocallsGroupAsmMiniView, @NonNull ImageView zohocallsRecordIndicatorIcon,
      @NonNull RelativeLayout zohocallsRecordIndicatorLayout,
      @NonNull TextView zohocallsRecordIndicatorText,
      @NonNull CardView zohocallsRecordingIndicatorLayout,
      @NonNull ImageView zohocallsTrianglefillIcon) {
    // Assignments only. The constructor does no checks of its own, so the non-null promise on each
    // field rests on bind having tested every argument first.
    this.rootView = rootView;
    this.zohocallsAsmBottomControls = zohocallsAsmBottomControls;
    this.zohocallsAsmBottomControlsScrim = zohocallsAsmBottomControlsScrim;
    this.zohocallsAsmControlTempView = zohocallsAsmControlTempView;
    this.zohocallsAsmControlsCameraMute = zohocallsAsmControlsCameraMute;
    this.zohocallsAsmControlsEnd = zohocallsAsmControlsEnd;
    this.zohocallsAsmControlsMicMute = zohocallsAsmControlsMicMute;
    this.zohocallsAsmControlsScrim = zohocallsAsmControlsScrim;
    this.zohocallsAsmControlsSpeaker = zohocallsAsmControlsSpeaker;
    this.zohocallsAsmControlsSpeakerIcon = zohocallsAsmControlsSpeakerIcon;
    this.zohocallsAsmLocalTextureView = zohocallsAsmLocalTextureView;
    this.zohocallsAsmLocalVideoHost = zohocallsAsmLocalVideoHost;
    this.zohocallsAsmLocalVideoMicMute = zohocallsAsmLocalVideoMicMute;
    this.zohocallsAsmLocalView = zohocallsAsmLocalView;
    this.zohocallsAsmMiniSpeakersRecyclerview = zohocallsAsmMiniSpeakersRecyclerview;
    this.zohocallsAsmMiniSpeakersView = zohocallsAsmMiniSpeakersView;
    this.zohocallsAsmMiniSpeakersViewBg = zohocallsAsmMiniSpeakersViewBg;
    this.zohocallsAsmProgressBar = zohocallsAsmProgressBar;
    this.zohocallsAsmReconnectionIcon = zohocallsAsmReconnectionIcon;
    this.zohocallsAsmReconnectionLayout = zohocallsAsmReconnectionLayout;
    this.zohocallsAsmReconnectionProgressBar = zohocallsAsmReconnectionProgressBar;
    this.zohocallsAsmReconnectionText = zohocallsAsmReconnectionText;
    this.zohocallsAsmScreenShareIcon = zohocallsAsmScreenShareIcon;
    this.zohocallsAsmScreenShareName = zohocallsAsmScreenShareName;
    this.zohocallsAsmScreenShareParentLayout = zohocallsAsmScreenShareParentLayout;
    this.zohocallsAsmScreenShareProgress = zohocallsAsmScreenShareProgress;
    this.zohocallsAsmScreenShareTextureView = zohocallsAsmScreenShareTextureView;
    this.zohocallsAsmScreenShareZoomLayout = zohocallsAsmScreenShareZoomLayout;
    this.zohocallsAsmSilentEnd = zohocallsAsmSilentEnd;
    this.zohocallsAsmSilentHandRaiseIcon = zohocallsAsmSilentHandRaiseIcon;
    this.zohocallsAsmSilentHandRaiseLayout = zohocallsAsmSilentHandRaiseLayout;
    this.zohocallsAsmSilentHandRaiseProgress = zohocallsAsmSilentHandRaiseProgress;
    this.zohocallsAsmSilentHandRaiseText = zohocallsAsmSilentHandRaiseText;
    this.zohocallsAsmStageBg = zohocallsAsmStageBg;
    this.zohocallsAsmStageDp = zohocallsAsmStageDp;
    this.zohocallsAsmStageHost = zohocallsAsmStageHost;
    this.zohocallsAsmStageMicMute = zohocallsAsmStageMicMute;
    this.zohocallsAsmStageName = zohocallsAsmStageName;
    this.zohocallsAsmStageTextureView = zohocallsAsmStageTextureView;
    this.zohocallsAsmStageVideoBottomScrim = zohocallsAsmStageVideoBottomScrim;
    this.zohocallsAsmStageVideoHost = zohocallsAsmStageVideoHost;
    this.zohocallsAsmStageVideoMicMute = zohocallsAsmStageVideoMicMute;
    this.zohocallsAsmStageVideoName = zohocallsAsmStageVideoName;
    this.zohocallsAsmToolbar = zohocallsAsmToolbar;
    this.zohocallsAsmToolbarDuration = zohocallsAsmToolbarDuration;
    this.zohocallsAsmToolbarLayout = zohocallsAsmToolbarLayout;
    this.zohocallsAsmToolbarParticipantCount = zohocallsAsmToolbarParticipantCount;
    this.zohocallsAsmToolbarParticipantIcon = zohocallsAsmToolbarParticipantIcon;
    this.zohocallsAsmToolbarTitle = zohocallsAsmToolbarTitle;
    this.zohocallsAsmYetToJoin = zohocallsAsmYetToJoin;
    this.zohocallsAssignLeaveViewLayout = zohocallsAssignLeaveViewLayout;
    this.zohocallsGroupAsmMiniView = zohocallsGroupAsmMiniView;
    this.zohocallsRecordIndicatorIcon = zohocallsRecordIndicatorIcon;
    this.zohocallsRecordIndicatorLayout = zohocallsRecordIndicatorLayout;
    this.zohocallsRecordIndicatorText = zohocallsRecordIndicatorText;
    this.zohocallsRecordingIndicatorLayout = zohocallsRecordingIndicatorLayout;
    this.zohocallsTrianglefillIcon = zohocallsTrianglefillIcon;
  }

  /**
   * The return type narrows ViewBinding's View to ConstraintLayout, so callers get the layout type
   * without a cast; no lookup happens here.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, then binds the result.
   */
  @NonNull
  public static ZohocallsFragmentActiveSpeakerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater cannot build layout params for the root, so the root's
    // own layout_ attributes from the XML are not applied until some container gives it params.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and binds in one call. If attachToParent is true, parent must be non-null, because
   * addView is called on it.
   */
  @NonNull
  public static ZohocallsFragmentActiveSpeakerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, so the explicit addView below does the adding. The parent
    // is still passed so LayoutInflater can generate root layout params that match the parent's
    // type.
    View root = inflater.inflate(R.layout.zohocalls_fragment_active_speaker, parent, false);
    if (attachToParent) {
      // Adds the root as the parent's last child. This runs before bind, so the root stays
      // attached even if bind then throws for a missing view.
      parent.addView(root);
    }
    // The returned holder's getRoot is the same view that was just inflated, and added to the
    // parent if requested.
    return bind(root);
  }

  /**
   * Binds an existing tree without inflating anything. rootView must be a ConstraintLayout
   * containing every ID below; a non-ConstraintLayout root throws ClassCastException at the final
   * cast, but only after all 56 lookups succeed.
   */
  @NonNull
  public static ZohocallsFragmentActiveSpeakerBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // Labeled block: any break jumps past the constructor call to the exception code after the
    // block. The return inside is reached only when all 56 lookups are non-null.
    missingId: {
      // Lookups run in field order, so if several IDs are absent, only the earliest one in this
      // sequence is reported.
      id = R.id.zohocalls_asm_bottom_controls;
      // findChildViewById returns null when it finds no view with this ID under rootView. Its
      // generic result is cast at this assignment, so the wrong class throws here instead.
      ConstraintLayout zohocallsAsmBottomControls = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsAsmBottomControls == null) {
        // Leaves the block at once, skipping every later lookup and the constructor. id still
        // holds zohocalls_asm_bottom_controls for the message.
        break missingId;
      }

      id = R.id.zohocalls_asm_bottom_controls_scrim;
      View zohocallsAsmBottomControlsScrim = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsAsmBottomControlsScrim == null) {
        break missingId;
      }

      id = R.id.zohocalls_asm_control_temp_view;
      View zohocallsAsmControlTempView = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsAsmControlTempView == null) {
        break missingId;
      }

      id = R.id.zohocalls_asm_controls_camera_mute;
      ImageView zohocallsAsmControlsCameraMute = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsAsmControlsCameraMute == null) {
        break missingId;
      }

      id = R.id.zohocalls_asm_controls_end;
      ImageView zohocallsAsmControlsEnd = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsAsmControlsEnd == null) {
        break missingId;
      }

      id = R.id.zohocalls_asm_controls_mic_mute;
      ImageView zohocallsAsmControlsMicMute = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsAsmControlsMicMute == null) {
        break missingId;
      }

      id = R.id.zohocalls_asm_controls_scrim;
      View zohocallsAsmControlsScrim = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsAsmControlsScrim == null) {
        break missingId;
      }

      id = R.id.zohocalls_asm_controls_speaker;
      ConstraintLayout zohocallsAsmControlsSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsAsmControlsSpeaker == null) {
        break missingId;
      }

      id = R.id.zohocalls_asm_controls_speaker_icon;
      ImageView zohocallsAsmControlsSpeakerIcon = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsAsmControlsSpeakerIcon == null) {
        break missingId;
      }

      id = R.id.zohocalls_asm_local_texture_view;
      // The generic lookup lets the same call return the custom ZCVideoTextureView type. A view
      // with this ID but another class fails at this assignment, not at the null check.
      ZCVideoTextureView zohocallsAsmLocalTextureView = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsAsmLocalTextureView == null) {
        break missingId;
      }

      id = R.id.zohocalls_asm_local_video_host;
      ImageView zohocallsAsmLocalVideoHost = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsAsmLocalVideoHost == null) {
        break missingId;
      }

      id = R.id.zohocalls_asm_local_video_mic_mute;
      ImageView zohocallsAsmLocalVideoMicMute = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsAsmLocalVideoMicMute == null) {
        break missingId;
      }

      id = R.id.zohocalls_asm_local_view;
      CardView zohocallsAsmLocalView = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsAsmLocalView == null) {
        break missingId;
      }

      id = R.id.zohocalls_asm_mini_speakers_recyclerview;
      // A RecyclerView is matched by ID like any other view; the items it may later hold are not
      // searched here.
      RecyclerView zohocallsAsmMiniSpeakersRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsAsmMiniSpeakersRecyclerview == null) {
        break missingId;
      }

      id = R.id.zohocalls_asm_mini_speakers_view;
      ConstraintLayout zohocallsAsmMiniSpeakersView = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsAsmMiniSpeakersView == null) {
        break missingId;
      }

      id = R.id.zohocalls_asm_mini_speakers_view_bg;
      View zohocallsAsmMiniSpeakersViewBg = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsAsmMiniSpeakersViewBg == null) {
        break missingId;
      }

      id = R.id.zohocalls_asm_progress_bar;
      ProgressBar zohocallsAsmProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsAsmProgressBar == null) {
        break missingId;
      }

      id = R.id.zohocalls_asm_reconnection_icon;
      ImageView zohocallsAsmReconnectionIcon = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsAsmReconnectionIcon == null) {
        break missingId;
      }

      id = R.id.zohocalls_asm_reconnection_layout;
      ConstraintLayout zohocallsAsmReconnectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsAsmReconnectionLayout == null) {
        break missingId;
      }

      id = R.id.zohocalls_asm_reconnection_progress_bar;
      ProgressBar zohocallsAsmReconnectionProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsAsmReconnectionProgressBar == null) {
        break missingId;
      }

      id = R.id.zohocalls_asm_reconnection_text;
      TextView zohocallsAsmReconnectionText = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsAsmReconnectionText == null) {
        break missingId;
      }

      id = R.id.zohocalls_asm_screen_share_icon;
      ImageView zohocallsAsmScreenShareIcon = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsAsmScreenShareIcon == null) {
        break missingId;
      }

      id = R.id.zohocalls_asm_screen_share_name;
      TextView zohocallsAsmScreenShareName = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsAsmScreenShareName == null) {
        break missingId;
      }

      id = R.id.zohocalls_asm_screen_share_parent_layout;
      FrameLayout zohocallsAsmScreenShareParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsAsmScreenShareParentLayout == null) {
        break missingId;
      }

      id = R.id.zohocalls_asm_screen_share_progress;
      ProgressBar zohocallsAsmScreenShareProgress = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsAsmScreenShareProgress == null) {
        break missingId;
      }

      id = R.id.zohocalls_asm_screen_share_texture_view;
      ZCVideoTextureView zohocallsAsmScreenShareTextureView = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsAsmScreenShareTextureView == null) {
        break missingId;
      }

      id = R.id.zohocalls_asm_screen_share_zoom_layout;
      // If the ID exists but names a plain FrameLayout, the cast to ZoomLayout throws
      // ClassCastException, which the labeled break does not handle.
      ZoomLayout zohocallsAsmScreenShareZoomLayout = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsAsmScreenShareZoomLayout == null) {
        break missingId;
      }

      id = R.id.zohocalls_asm_silent_end;
      ImageView zohocallsAsmSilentEnd = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsAsmSilentEnd == null) {
        break missingId;
      }

      id = R.id.zohocalls_asm_silent_hand_raise_icon;
      ImageView zohocallsAsmSilentHandRaiseIcon = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsAsmSilentHandRaiseIcon == null) {
        break missingId;
      }

      id = R.id.zohocalls_asm_silent_hand_raise_layout;
      ConstraintLayout zohocallsAsmSilentHandRaiseLayout = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsAsmSilentHandRaiseLayout == null) {
        break missingId;
      }

      id = R.id.zohocalls_asm_silent_hand_raise_progress;
      ProgressBar zohocallsAsmSilentHandRaiseProgress = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsAsmSilentHandRaiseProgress == null) {
        break missingId;
      }

      id = R.id.zohocalls_asm_silent_hand_raise_text;
      TextView zohocallsAsmSilentHandRaiseText = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsAsmSilentHandRaiseText == null) {
        break missingId;
      }

      id = R.id.zohocalls_asm_stage_bg;
      ImageView zohocallsAsmStageBg = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsAsmStageBg == null) {
        break missingId;
      }

      id = R.id.zohocalls_asm_stage_dp;
      ImageView zohocallsAsmStageDp = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsAsmStageDp == null) {
        break missingId;
      }

      id = R.id.zohocalls_asm_stage_host;
      ImageView zohocallsAsmStageHost = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsAsmStageHost == null) {
        break missingId;
      }

      id = R.id.zohocalls_asm_stage_mic_mute;
      ImageView zohocallsAsmStageMicMute = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsAsmStageMicMute == null) {
        break missingId;
      }

      id = R.id.zohocalls_asm_stage_name;
      TextView zohocallsAsmStageName = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsAsmStageName == null) {
        break missingId;
      }

      id = R.id.zohocalls_asm_stage_texture_view;
      ZCVideoTextureView zohocallsAsmStageTextureView = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsAsmStageTextureView == null) {
        break missingId;
      }

      id = R.id.zohocalls_asm_stage_video_bottom_scrim;
      View zohocallsAsmStageVideoBottomScrim = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsAsmStageVideoBottomScrim == null) {
        break missingId;
      }

      id = R.id.zohocalls_asm_stage_video_host;
      ImageView zohocallsAsmStageVideoHost = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsAsmStageVideoHost == null) {
        break missingId;
      }

      id = R.id.zohocalls_asm_stage_video_mic_mute;
      ImageView zohocallsAsmStageVideoMicMute = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsAsmStageVideoMicMute == null) {
        break missingId;
      }

      id = R.id.zohocalls_asm_stage_video_name;
      TextView zohocallsAsmStageVideoName = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsAsmStageVideoName == null) {
        break missingId;
      }

      id = R.id.zohocalls_asm_toolbar;
      // Assigned to the appcompat Toolbar type. A platform android.widget.Toolbar under this ID
      // would fail the cast, because the two classes are unrelated.
      Toolbar zohocallsAsmToolbar = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsAsmToolbar == null) {
        break missingId;
      }

      id = R.id.zohocalls_asm_toolbar_duration;
      TextView zohocallsAsmToolbarDuration = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsAsmToolbarDuration == null) {
        break missingId;
      }

      id = R.id.zohocalls_asm_toolbar_layout;
      ConstraintLayout zohocallsAsmToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsAsmToolbarLayout == null) {
        break missingId;
      }

      id = R.id.zohocalls_asm_toolbar_participant_count;
      TextView zohocallsAsmToolbarParticipantCount = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsAsmToolbarParticipantCount == null) {
        break missingId;
      }

      id = R.id.zohocalls_asm_toolbar_participant_icon;
      ImageView zohocallsAsmToolbarParticipantIcon = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsAsmToolbarParticipantIcon == null) {
        break missingId;
      }

      id = R.id.zohocalls_asm_toolbar_title;
      TextView zohocallsAsmToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsAsmToolbarTitle == null) {
        break missingId;
      }

      id = R.id.zohocalls_asm_yet_to_join;
      TextView zohocallsAsmYetToJoin = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsAsmYetToJoin == null) {
        break missingId;
      }

      // The lookup uses the R constant, so the mixed case in this resource ID has no effect on
      // matching.
      id = R.id.zohocalls_assignLeave_view_layout;
      FrameLayout zohocallsAssignLeaveViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsAssignLeaveViewLayout == null) {
        break missingId;
      }

      id = R.id.zohocalls_group_asm_mini_view;
      // Group is found like any other view. bind does not check whether the IDs the Group
      // references exist; only the Group's own ID is tested.
      Group zohocallsGroupAsmMiniView = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsGroupAsmMiniView == null) {
        break missingId;
      }

      id = R.id.zohocalls_record_indicator_icon;
      ImageView zohocallsRecordIndicatorIcon = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsRecordIndicatorIcon == null) {
        break missingId;
      }

      id = R.id.zohocalls_record_indicator_layout;
      RelativeLayout zohocallsRecordIndicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsRecordIndicatorLayout == null) {
        break missingId;
      }

      id = R.id.zohocalls_record_indicator_text;
      TextView zohocallsRecordIndicatorText = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsRecordIndicatorText == null) {
        break missingId;
      }

      id = R.id.zohocalls_recording_indicator_layout;
      CardView zohocallsRecordingIndicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsRecordingIndicatorLayout == null) {
        break missingId;
      }

      id = R.id.zohocalls_trianglefill_icon;
      // This is the final check; when it passes, all 56 locals are non-null.
      ImageView zohocallsTrianglefillIcon = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsTrianglefillIcon == null) {
        break missingId;
      }

      // The cast is the only type check on the root. Arguments must keep the constructor's
      // parameter order: many share a type, such as ImageView or TextView, so a misordered call
      // would compile yet bind views to the wrong fields.
      return new ZohocallsFragmentActiveSpeakerBinding((ConstraintLayout) rootView,
          zohocallsAsmBottomControls, zohocallsAsmBottomControlsScrim, zohocallsAsmControlTempView,
          zohocallsAsmControlsCameraMute, zohocallsAsmControlsEnd, zohocallsAsmControlsMicMute,
          zohocallsAsmControlsScrim, zohocallsAsmControlsSpeaker, zohocallsAsmControlsSpeakerIcon,
          zohocallsAsmLocalTextureView, zohocallsAsmLocalVideoHost, zohocallsAsmLocalVideoMicMute,
          zohocallsAsmLocalView, zohocallsAsmMiniSpeakersRecyclerview, zohocallsAsmMiniSpeakersView,
          zohocallsAsmMiniSpeakersViewBg, zohocallsAsmProgressBar, zohocallsAsmReconnectionIcon,
          zohocallsAsmReconnectionLayout, zohocallsAsmReconnectionProgressBar,
          zohocallsAsmReconnectionText, zohocallsAsmScreenShareIcon, zohocallsAsmScreenShareName,
          zohocallsAsmScreenShareParentLayout, zohocallsAsmScreenShareProgress,
          zohocallsAsmScreenShareTextureView, zohocallsAsmScreenShareZoomLayout,
          zohocallsAsmSilentEnd, zohocallsAsmSilentHandRaiseIcon, zohocallsAsmSilentHandRaiseLayout,
          zohocallsAsmSilentHandRaiseProgress, zohocallsAsmSilentHandRaiseText,
          zohocallsAsmStageBg, zohocallsAsmStageDp, zohocallsAsmStageHost, zohocallsAsmStageMicMute,
          zohocallsAsmStageName, zohocallsAsmStageTextureView, zohocallsAsmStageVideoBottomScrim,
          zohocallsAsmStageVideoHost, zohocallsAsmStageVideoMicMute, zohocallsAsmStageVideoName,
          zohocallsAsmToolbar, zohocallsAsmToolbarDuration, zohocallsAsmToolbarLayout,
          zohocallsAsmToolbarParticipantCount, zohocallsAsmToolbarParticipantIcon,
          zohocallsAsmToolbarTitle, zohocallsAsmYetToJoin, zohocallsAssignLeaveViewLayout,
          zohocallsGroupAsmMiniView, zohocallsRecordIndicatorIcon, zohocallsRecordIndicatorLayout,
          zohocallsRecordIndicatorText, zohocallsRecordingIndicatorLayout,
          zohocallsTrianglefillIcon);
    }
    // Reached only through a break, so id holds the one ID whose lookup returned null. For
    // example, if zohocalls_asm_toolbar were absent, id is that constant and getResourceName
    // yields a name of the form package:id/zohocalls_asm_toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, with the resource name appended, so the log shows which view
    // the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
