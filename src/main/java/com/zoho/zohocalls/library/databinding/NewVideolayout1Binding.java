/*
 * Binds the views of the new_videolayout_1 layout to typed fields, so callers reach each child
 * without repeated lookups. Callers get an instance from inflate, which inflates the layout and
 * hands its root to bind, or they call bind directly on a root that is already inflated; the
 * constructor is private. bind looks up the required ids in a fixed order and wraps three included
 * sub-layouts in their own binding classes. It throws a NullPointerException naming the first
 * required id it cannot find, while seven views are looked up without that check and may be null.
 */
package com.zoho.zohocalls.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.cliq.avlibrary.ui.customview.TextureViewRenderer;
import com.zoho.zohocalls.library.R;

/**
 * Every field is final and set once in the constructor, so a binding keeps the references it was
 * built with; views added or replaced in the tree later are not reflected here.
 */
public final class NewVideolayout1Binding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Holds the binding of an included sub-layout rather than a plain view:
   * CentreMuteAvIconBinding.bind builds it from the view found under a_v_mute_icon_layout, and
   * that sub-layout's children are reached through this object.
   */
  @NonNull
  public final CentreMuteAvIconBinding aVMuteIconLayout;

  @NonNull
  public final ImageView anim1;

  @NonNull
  public final ImageView anim2;

  @NonNull
  public final ImageView anim3;

  @NonNull
  public final ImageView arrowleft1;

  @NonNull
  public final ImageView arrowleft2;

  @NonNull
  public final ImageView arrowleft3;

  @NonNull
  public final ImageView arrowright1;

  @NonNull
  public final ImageView arrowright2;

  @NonNull
  public final ImageView arrowright3;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final RelativeLayout backIconLayout;

  @NonNull
  public final ImageView backgroudGraphic;

  @NonNull
  public final RelativeLayout bgShade;

  @NonNull
  public final RelativeLayout bottomBg;

  @NonNull
  public final ImageView callAccept;

  @NonNull
  public final ImageView callReject;

  @NonNull
  public final RelativeLayout centerMuteReconStatusA;

  @NonNull
  public final ImageView centerUserImage;

  @NonNull
  public final RelativeLayout darkbg;

  @NonNull
  public final EndButtonLayout1Binding endButtonBottomLayout;

  @NonNull
  public final TextureViewRenderer fullscreenVideoView;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final Guideline imageguideline;

  @NonNull
  public final ImageView localuserImage;

  @NonNull
  public final MicAudioAudioBottomLayoutNewBinding micAudioBottomLayout;

  @NonNull
  public final ImageView micMuteCentre;

  /**
   * Unlike its neighbours, bind looks this view up without a null check, so it is null when the
   * inflated layout has no migrating_layout child; callers must test it before use.
   */
  @Nullable
  public final RelativeLayout migratingLayout;

  @NonNull
  public final ConstraintLayout parentlayoutCall;

  @NonNull
  public final TextureViewRenderer pipVideoView;

  @NonNull
  public final ConstraintLayout pipVideoViewContainer;

  @NonNull
  public final ProgressBar progressbarPip;

  @NonNull
  public final RelativeLayout swipecall;

  @NonNull
  public final View touchLayoutFull;

  @NonNull
  public final ImageView videoMuteIconPip;

  /**
   * This field and the five after it are optional in the same way as migratingLayout: each is null
   * whenever the layout lacks the matching id.
   */
  @Nullable
  public final CoordinatorLayout zohocallsAdduserViewLayout;

  @Nullable
  public final ImageView zohocallsAddusers;

  @Nullable
  public final RelativeLayout zohocallsAddusersLayout;

  @Nullable
  public final CardView zohocallsConnectingOtherParticipantCard;

  @Nullable
  public final TextView zohocallsConnectingOtherParticipantText;

  @Nullable
  public final CoordinatorLayout zohocallsScreenshareViewLayout;

  private NewVideolayout1Binding(@NonNull CoordinatorLayout rootView,
      @NonNull CentreMuteAvIconBinding aVMuteIconLayout, @NonNull ImageView anim1,
      @NonNull ImageView anim2, @NonNull ImageView anim3, @NonNull ImageView arrowleft1,
      @NonNull ImageView arrowleft2, @NonNull ImageView arrowleft3, @NonNull ImageView arrowright1,
      @NonNull ImageView arrowright2, @NonNull ImageView arrowright3, @NonNull ImageView backIcon,
      @NonNull RelativeLayout backIconLayout, @NonNull ImageView backgroudGraphic,
      @NonNull RelativeLayout bgShade, @NonNull RelativeLayout bottomBg,
      @NonNull ImageView callAccept, @NonNull ImageView callReject,
      @NonNull RelativeLayout centerMuteReconStatusA, @NonNull ImageView centerUserImage,
      @NonNull RelativeLayout darkbg, @NonNull EndButtonLayout1Binding endButtonBottomLayout,
      @NonNull TextureViewRenderer fullscreenVideoView, @NonNull ConstraintLayout headerLayout,
      @NonNull Guideline imageguideline, @NonNull ImageView localuserImage,
      @NonNull MicAudioAudioBottomLayoutNewBinding micAudioBottomLayout,
      @NonNull ImageView micMuteCentre, @Nullable RelativeLayout migratingLayout,
      @NonNull ConstraintLayout parentlayoutCall, @NonNull TextureViewRenderer pipVideoView,
      @NonNull ConstraintLayout pipVideoViewContainer, @NonNull ProgressBar progressbarPip,
      @NonNull RelativeLayout swipecall, @NonNull View touchLayoutFull,
      @NonNull ImageView videoMuteIconPip,
      @Nullable CoordinatorLayout zohocallsAdduserViewLayout,
      @Nullable ImageView zohocallsAddusers, @Nullable RelativeLayout zohocallsAddusersLayout,
      @Nullable CardView zohocallsConnectingOtherParticipantCard,
      @Nullable TextView zohocallsConnectingOtherParticipantText,
      @Nullable CoordinatorLayout zohocallsScreenshareViewLayout) {
    this.rootView = rootView;
    this.aVMuteIconLayout = aVMuteIconLayout;
    this.anim1 = anim1;
    this.anim2 = anim2;
    this.anim3 = anim3;
    this.arrowleft1 = arrowleft1;
    this.arrowleft2 = arrowleft2;
    this.arrowleft3 = arrowleft3;
    this.arrowright1 = arrowright1;
    this.arrowright2 = arrowright2;
    this.arrowright3 = arrowright3;
    this.backIcon = backIcon;
    this.backIconLayout = backIconLayout;
    this.backgroudGraphic = backgroudGraphic;
    this.bgShade = bgShade;
    this.bottomBg = bottomBg;
    this.callAccept = callAccept;
    this.callReject = callReject;
    this.centerMuteReconStatusA = centerMuteReconStatusA;
    this.centerUserImage = centerUserImage;
    this.darkbg = darkbg;
    this.endButtonBottomLayout = endButtonBottomLayout;
    this.fullscreenVideoView = fullscreenVideoView;
    this.headerLayout = headerLayout;
    this.imageguideline = imageguideline;
    this.localuserImage = localuserImage;
    this.micAudioBottomLayout = micAudioBottomLayout;
    this.micMuteCentre = micMuteCentre;
    this.migratingLayout = migratingLayout;
    this.parentlayoutCall = parentlayoutCall;
    this.pipVideoView = pipVideoView;
    this.pipVideoViewContainer = pipVideoViewContainer;
    this.progressbarPip = progressbarPip;
    this.swipecall = swipecall;
    this.touchLayoutFull = touchLayoutFull;
    this.videoMuteIconPip = videoMuteIconPip;
    this.zohocallsAdduserViewLayout = zohocallsAdduserViewLayout;
    this.zohocallsAddusers = zohocallsAddusers;
    this.zohocallsAddusersLayout = zohocallsAddusersLayout;
    this.zohocallsConnectingOtherParticipantCard = zohocallsConnectingOtherParticipantCard;
    this.zohocallsConnectingOtherParticipantText = zohocallsConnectingOtherParticipantText;
    this.zohocallsScreenshareViewLayout = zohocallsScreenshareViewLayout;
  }

  /**
   * Meets the ViewBinding contract with the narrower CoordinatorLayout return type, so callers get
   * the concrete root without casting.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewVideolayout1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a container and is not
    // attached anywhere; the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewVideolayout1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets LayoutInflater build the root's LayoutParams
    // from the parent's type without adding the root yet. Attaching happens in the next step, so
    // bind runs on the same root in both cases.
    View root = inflater.inflate(R.layout.new_videolayout_1, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    // The same bind runs whether or not the root was attached, so a missing required view throws
    // here even when the root already sits inside parent.
    return bind(root);
  }

  @NonNull
  public static NewVideolayout1Binding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is reported below.
    int id;
    // A labelled block used as a jump target: each failed lookup runs break missingId, which skips
    // the return and lands on the throw below with id still holding the id that was not found.
    // Lookups run in field order, so only the first absent view is reported; for example, if
    // back_icon and swipecall are both missing, the message names back_icon.
    missingId: {
      id = R.id.a_v_mute_icon_layout;
      // findChildViewById searches the descendants of rootView and returns null, rather than
      // throwing, when no view has the id.
      View aVMuteIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (aVMuteIconLayout == null) {
        break missingId;
      }
      // The included root goes to the sub-layout's own bind, which checks that sub-layout's
      // required children and throws its own missing-view exception before this method continues.
      CentreMuteAvIconBinding binding_aVMuteIconLayout = CentreMuteAvIconBinding.bind(aVMuteIconLayout);

      id = R.id.anim1;
      ImageView anim1 = ViewBindings.findChildViewById(rootView, id);
      if (anim1 == null) {
        break missingId;
      }

      id = R.id.anim2;
      ImageView anim2 = ViewBindings.findChildViewById(rootView, id);
      if (anim2 == null) {
        break missingId;
      }

      id = R.id.anim3;
      ImageView anim3 = ViewBindings.findChildViewById(rootView, id);
      if (anim3 == null) {
        break missingId;
      }

      id = R.id.arrowleft1;
      ImageView arrowleft1 = ViewBindings.findChildViewById(rootView, id);
      if (arrowleft1 == null) {
        break missingId;
      }

      id = R.id.arrowleft2;
      ImageView arrowleft2 = ViewBindings.findChildViewById(rootView, id);
      if (arrowleft2 == null) {
        break missingId;
      }

      id = R.id.arrowleft3;
      ImageView arrowleft3 = ViewBindings.findChildViewById(rootView, id);
      if (arrowleft3 == null) {
        break missingId;
      }

      id = R.id.arrowright1;
      ImageView arrowright1 = ViewBindings.findChildViewById(rootView, id);
      if (arrowright1 == null) {
        break missingId;
      }

      id = R.id.arrowright2;
      ImageView arrowright2 = ViewBindings.findChildViewById(rootView, id);
      if (arrowright2 == null) {
        break missingId;
      }

      id = R.id.arrowright3;
      ImageView arrowright3 = ViewBindings.findChildViewById(rootView, id);
      if (arrowright3 == null) {
        break missingId;
      }

      id = R.id.back_icon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.back_icon_layout;
      RelativeLayout backIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (backIconLayout == null) {
        break missingId;
      }

      id = R.id.backgroud_graphic;
      ImageView backgroudGraphic = ViewBindings.findChildViewById(rootView, id);
      if (backgroudGraphic == null) {
        break missingId;
      }

      id = R.id.bg_shade;
      RelativeLayout bgShade = ViewBindings.findChildViewById(rootView, id);
      if (bgShade == null) {
        break missingId;
      }

      id = R.id.bottom_bg;
      RelativeLayout bottomBg = ViewBindings.findChildViewById(rootView, id);
      if (bottomBg == null) {
        break missingId;
      }

      id = R.id.call_accept;
      ImageView callAccept = ViewBindings.findChildViewById(rootView, id);
      if (callAccept == null) {
        break missingId;
      }

      id = R.id.call_reject;
      ImageView callReject = ViewBindings.findChildViewById(rootView, id);
      if (callReject == null) {
        break missingId;
      }

      id = R.id.center_mute_recon_status_a;
      RelativeLayout centerMuteReconStatusA = ViewBindings.findChildViewById(rootView, id);
      if (centerMuteReconStatusA == null) {
        break missingId;
      }

      id = R.id.center_user_image;
      ImageView centerUserImage = ViewBindings.findChildViewById(rootView, id);
      if (centerUserImage == null) {
        break missingId;
      }

      id = R.id.darkbg;
      RelativeLayout darkbg = ViewBindings.findChildViewById(rootView, id);
      if (darkbg == null) {
        break missingId;
      }

      id = R.id.end_button_bottom_layout;
      View endButtonBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (endButtonBottomLayout == null) {
        break missingId;
      }
      // Follows the same nested-binding pattern as a_v_mute_icon_layout; an exception thrown
      // inside EndButtonLayout1Binding.bind passes out of this method, because nothing here
      // catches it.
      EndButtonLayout1Binding binding_endButtonBottomLayout = EndButtonLayout1Binding.bind(endButtonBottomLayout);

      id = R.id.fullscreen_video_view;
      // The generic findChildViewById takes its type from the assignment, so a view with this id
      // but of another class fails with a ClassCastException rather than with the missing-view
      // message.
      TextureViewRenderer fullscreenVideoView = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenVideoView == null) {
        break missingId;
      }

      id = R.id.header_layout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.imageguideline;
      Guideline imageguideline = ViewBindings.findChildViewById(rootView, id);
      if (imageguideline == null) {
        break missingId;
      }

      id = R.id.localuser_image;
      ImageView localuserImage = ViewBindings.findChildViewById(rootView, id);
      if (localuserImage == null) {
        break missingId;
      }

      id = R.id.mic_audio_bottom_layout;
      View micAudioBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (micAudioBottomLayout == null) {
        break missingId;
      }
      // The third and last nested binding; its children are reached through micAudioBottomLayout
      // rather than as fields of this class.
      MicAudioAudioBottomLayoutNewBinding binding_micAudioBottomLayout = MicAudioAudioBottomLayoutNewBinding.bind(micAudioBottomLayout);

      id = R.id.mic_mute_centre;
      ImageView micMuteCentre = ViewBindings.findChildViewById(rootView, id);
      if (micMuteCentre == null) {
        break missingId;
      }

      // An optional lookup: the id is passed directly and the id variable is not updated, so an
      // absent migrating_layout neither breaks out nor changes the reported id, and the field is
      // left null.
      RelativeLayout migratingLayout = ViewBindings.findChildViewById(rootView, R.id.migrating_layout);

      id = R.id.parentlayout_call;
      ConstraintLayout parentlayoutCall = ViewBindings.findChildViewById(rootView, id);
      if (parentlayoutCall == null) {
        break missingId;
      }

      id = R.id.pip_video_view;
      TextureViewRenderer pipVideoView = ViewBindings.findChildViewById(rootView, id);
      if (pipVideoView == null) {
        break missingId;
      }

      id = R.id.pip_video_view_container;
      ConstraintLayout pipVideoViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (pipVideoViewContainer == null) {
        break missingId;
      }

      id = R.id.progressbar_pip;
      ProgressBar progressbarPip = ViewBindings.findChildViewById(rootView, id);
      if (progressbarPip == null) {
        break missingId;
      }

      id = R.id.swipecall;
      RelativeLayout swipecall = ViewBindings.findChildViewById(rootView, id);
      if (swipecall == null) {
        break missingId;
      }

      id = R.id.touch_layout_full;
      // Typed only as View, so a view of any class under touch_layout_full satisfies this lookup.
      View touchLayoutFull = ViewBindings.findChildViewById(rootView, id);
      if (touchLayoutFull == null) {
        break missingId;
      }

      id = R.id.video_mute_icon_pip;
      ImageView videoMuteIconPip = ViewBindings.findChildViewById(rootView, id);
      if (videoMuteIconPip == null) {
        break missingId;
      }

      // The remaining six lookups are optional like migrating_layout; each result is null when its
      // id is absent from the inflated layout, and none of them can trigger the missing-view
      // exception.
      CoordinatorLayout zohocallsAdduserViewLayout = ViewBindings.findChildViewById(rootView, R.id.zohocalls_adduser_view_layout);

      ImageView zohocallsAddusers = ViewBindings.findChildViewById(rootView, R.id.zohocalls_addusers);

      RelativeLayout zohocallsAddusersLayout = ViewBindings.findChildViewById(rootView, R.id.zohocalls_addusers_layout);

      CardView zohocallsConnectingOtherParticipantCard = ViewBindings.findChildViewById(rootView, R.id.zohocalls_connecting_other_participant_card);

      TextView zohocallsConnectingOtherParticipantText = ViewBindings.findChildViewById(rootView, R.id.zohocalls_connecting_other_participant_text);

      CoordinatorLayout zohocallsScreenshareViewLayout = ViewBindings.findChildViewById(rootView, R.id.zohocalls_screenshare_view_layout);

      // Reached only when every required lookup succeeded. The cast requires the root passed to
      // bind to be a CoordinatorLayout; any other root throws a ClassCastException here.
      return new NewVideolayout1Binding((CoordinatorLayout) rootView, binding_aVMuteIconLayout,
          anim1, anim2, anim3, arrowleft1, arrowleft2, arrowleft3, arrowright1, arrowright2,
          arrowright3, backIcon, backIconLayout, backgroudGraphic, bgShade, bottomBg, callAccept,
          callReject, centerMuteReconStatusA, centerUserImage, darkbg, binding_endButtonBottomLayout,
          fullscreenVideoView, headerLayout, imageguideline, localuserImage,
          binding_micAudioBottomLayout, micMuteCentre, migratingLayout, parentlayoutCall,
          pipVideoView, pipVideoViewContainer, progressbarPip, swipecall, touchLayoutFull,
          videoMuteIconPip, zohocallsAdduserViewLayout, zohocallsAddusers, zohocallsAddusersLayout,
          zohocallsConnectingOtherParticipantCard, zohocallsConnectingOtherParticipantText,
          zohocallsScreenshareViewLayout);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message; for example, a missing call_reject is reported
    // under its id/call_reject entry.
    String missingId = rootView.getResources().getResourceName(id);
    // A failed check ends in an exception, so a caller never receives a partly filled binding
    // whose @NonNull fields are null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
