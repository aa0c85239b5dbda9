/*
 * Holds typed, non-null references to the views of the zohocalls_avcall_screenshare layout, so
 * calling code can reach the call controls, labels, progress indicators, video surfaces and zoom
 * container without doing its own id lookups. Callers come in through inflate, which builds the
 * view tree from the layout resource and can attach it to a parent, or through bind when the tree
 * already exists; both paths end in bind. bind resolves 43 child ids in a fixed order and stops at
 * the first one that is absent, throwing a NullPointerException that names it. Otherwise it passes
 * every view to the private constructor, whose final fields keep those exact view objects for the
 * life of the binding.
 */
package com.zoho.zohocalls.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.otaliastudios.zoom.ZoomLayout;
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.mediaservices.ZCVideoTextureView;
import com.zoho.cliq.avlibrary.ui.SignalStrengthView;
import com.zoho.zohocalls.library.R;

/**
 * Implements the ViewBinding contract, whose only required member is getRoot. Instances can only
 * be made through bind, because the constructor is private. Every field is final, so a binding
 * never switches to other views. If the layout is inflated again, a new binding is needed.
 */
public final class ZohocallsAvcallScreenshareBinding implements ViewBinding {
  /**
   * The top view of the layout. getRoot returns it, and it is the same object that is stored again
   * in zohocallsAvScreenshare.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout zohocallsAvScreenShareBackIconLayout;

  @NonNull
  public final ConstraintLayout zohocallsAvScreenShareBottomControls;

  @NonNull
  public final TextView zohocallsAvScreenShareCallDuration;

  /**
   * Declared as plain View rather than a subclass, so its lookup succeeds whatever concrete view
   * class the layout uses for this id.
   */
  @NonNull
  public final View zohocallsAvScreenShareControlTempView;

  @NonNull
  public final ImageView zohocallsAvScreenShareControlsCamera;

  @NonNull
  public final ImageView zohocallsAvScreenShareControlsEnd;

  @NonNull
  public final ImageView zohocallsAvScreenShareControlsMicMute;

  @NonNull
  public final ConstraintLayout zohocallsAvScreenShareControlsSpeaker;

  @NonNull
  public final ImageView zohocallsAvScreenShareControlsSpeakerIcon;

  @NonNull
  public final ConstraintLayout zohocallsAvScreenShareControlsToolbar;

  @NonNull
  public final ConstraintLayout zohocallsAvScreenShareHeaderLayout;

  @NonNull
  public final ImageView zohocallsAvScreenShareIcon;

  @NonNull
  public final CardView zohocallsAvScreenShareLocaluser;

  @NonNull
  public final TextView zohocallsAvScreenShareName;

  @NonNull
  public final ConstraintLayout zohocallsAvScreenShareParent;

  @NonNull
  public final FrameLayout zohocallsAvScreenShareParentLayout;

  @NonNull
  public final ConstraintLayout zohocallsAvScreenShareShareVideoAnimLay;

  /**
   * SignalStrengthView is a custom view from the avlibrary package. Its lookup casts to that exact
   * class, so the layout must declare this id with it or a subclass.
   */
  @NonNull
  public final SignalStrengthView zohocallsAvScreenShareSignalStrength;

  /**
   * The first of four ZCVideoTextureView fields; the other three are the local user, pip and
   * remote user views further down.
   */
  @NonNull
  public final ZCVideoTextureView zohocallsAvScreenShareTextureView;

  @NonNull
  public final ImageView zohocallsAvScreenShareVidAnim1;

  @NonNull
  public final ImageView zohocallsAvScreenShareVidAnim2;

  @NonNull
  public final ImageView zohocallsAvScreenShareVidBackgroundImg;

  /**
   * ZoomLayout comes from the otaliastudios zoom library. Its lookup likewise requires the view
   * with this id to be that class or a subclass.
   */
  @NonNull
  public final ZoomLayout zohocallsAvScreenShareZoomLayout;

  @NonNull
  public final ImageView zohocallsAvScreenSharebackIcon;

  /**
   * Unlike every other public field, this one is not found by id. bind fills it by casting the
   * root view itself, so it is always the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout zohocallsAvScreenshare;

  @NonNull
  public final ImageView zohocallsAvScreenshareAdduser;

  @NonNull
  public final RelativeLayout zohocallsAvScreenshareAdduserLayout;

  @NonNull
  public final ImageView zohocallsAvScreenshareBluetooth;

  @NonNull
  public final RelativeLayout zohocallsAvScreenshareBluetoothLayout;

  /**
   * Paired with zohocallsAvScreenShareLocaluser above; both are CardView, and bind looks each up
   * by its own id.
   */
  @NonNull
  public final CardView zohocallsScreenShareRemoteuser;

  @NonNull
  public final ProgressBar zohocallsScreenshareCentreProgress;

  @NonNull
  public final ConstraintLayout zohocallsScreenshareCentreStatusCard;

  @NonNull
  public final ProgressBar zohocallsScreenshareCentreStatusCardProgress;

  @NonNull
  public final TextView zohocallsScreenshareCentreStatusCardText;

  @NonNull
  public final ImageView zohocallsScreenshareLocaluserDp;

  @NonNull
  public final ImageView zohocallsScreenshareLocaluserMute;

  @NonNull
  public final TextView zohocallsScreenshareLocaluserName;

  /**
   * The local user video surface. It is held separately from zohocallsScreenshareRemoteuserVideo
   * and zohocallsScreensharePip, and each is bound to a distinct layout id.
   */
  @NonNull
  public final ZCVideoTextureView zohocallsScreenshareLocaluserVideo;

  @NonNull
  public final ZCVideoTextureView zohocallsScreensharePip;

  @NonNull
  public final LinearLayout zohocallsScreenshareRemoteuserDetail;

  @NonNull
  public final ImageView zohocallsScreenshareRemoteuserDp;

  @NonNull
  public final ImageView zohocallsScreenshareRemoteuserMute;

  @NonNull
  public final TextView zohocallsScreenshareRemoteuserName;

  @NonNull
  public final ZCVideoTextureView zohocallsScreenshareRemoteuserVideo;

  /**
   * Called only from bind, with 45 arguments: the root, then the 44 public views in declaration
   * order. Several parameters share a type, such as ImageView or ConstraintLayout. If two of them
   * were swapped at the call in bind, the code would still compile but the fields would point at
   * the wrong views, so the order here and at that call must match.
   */
  private ZohocallsAvcallScreenshareBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout zohocallsAvScreenShareBackIconLayout,
      @NonNull ConstraintLayout zohocallsAvScreenShareBottomControls,
      @NonNull TextView zohocallsAvScreenShareCallDuration,
      @NonNull View zohocallsAvScreenShareControlTempView,
      @NonNull ImageView zohocallsAvScreenShareControlsCamera,
      @NonNull ImageView zohocallsAvScreenShareControlsEnd,
      @NonNull ImageView zohocallsAvScreenShareControlsMicMute,
      @NonNull ConstraintLayout zohocallsAvScreenShareControlsSpeaker,
      @NonNull ImageView zohocallsAvScreenShareControlsSpeakerIcon,
      @NonNull ConstraintLayout zohocallsAvScreenShareControlsToolbar,
      @NonNull ConstraintLayout zohocallsAvScreenShareHeaderLayout,
      @NonNull ImageView zohocallsAvScreenShareIcon,
      @NonNull CardView zohocallsAvScreenShareLocaluser, @NonNull TextView zohocallsAvScreenShareName,
      @NonNull ConstraintLayout zohocallsAvScreenShareParent,
      @NonNull FrameLayout zohocallsAvScreenShareParentLayout,
      @NonNull ConstraintLayout zohocallsAvScreenShareShareVideoAnimLay,
      @NonNull SignalStrengthView zohocallsAvScreenShareSignalStrength,
      @NonNull ZCVideoTextureView zohocallsAvScreenShareTextureView,
      @NonNull ImageView zohocallsAvScreenShareVidAnim1,
      @NonNull ImageView zohocallsAvScreenShareVidAnim2,
      @NonNull ImageView zohocallsAvScreenShareVidBackgroundImg,
      @NonNull ZoomLayout zohocallsAvScreenShareZoomLayout,
      @NonNull ImageView zohocallsAvScreenSharebackIcon,
      @NonNull ConstraintLayout zohocallsAvScreenshare, @NonNull ImageView zohocallsAvScreenshareAdduser,
      @NonNull RelativeLayout zohocallsAvScreenshareAdduserLayout,
      @NonNull ImageView zohocallsAvScreenshareBluetooth,
      @NonNull RelativeLayout zohocallsAvScreenshareBluetoothLayout,
      @NonNull CardView zohocallsScreenShareRemoteuser,
      @NonNull ProgressBar zohocallsScreenshareCentreProgress,
      @NonNull ConstraintLayout zohocallsScreenshareCentreStatusCard,
      @NonNull ProgressBar zohocallsScreenshareCentreStatusCardProgress,
      @NonNull TextView zohocallsScreenshareCentreStatusCardText,
      @NonNull ImageView zohocallsScreenshareLocaluserDp,
      @NonNull ImageView zohocallsScreenshareLocaluserMute,
      @NonNull TextView zohocallsScreenshareLocaluserName,
      @NonNull ZCVideoTextureView zohocallsScreenshareLocaluserVideo,
      @NonNull ZCVideoTextureView zohocallsScreensharePip,
      @NonNull LinearLayout zohocallsScreenshareRemoteuserDetail,
      @NonNull ImageView zohocallsScreenshareRemoteuserDp,
      @NonNull ImageView zohocallsScreenshareRemoteuserMute,
      @NonNull TextView zohocallsScreenshareRemoteuserName,
      @NonNull ZCVideoTextureView zohocallsScreenshareRemoteuserVideo) {
    // No null checks are done here. bind has already confirmed each lookup returned a view before
    // making this call, which is what makes the @NonNull annotations on the fields hold.
    this.rootView = rootView;
    this.zohocallsAvScreenShareBackIconLayout = zohocallsAvScreenShareBackIconLayout;
    this.zohocallsAvScreenShareBottomControls = zohocallsAvScreenShareBottomControls;
    this.zohocallsAvScreenShareCallDuration = zohocallsAvScreenShareCallDuration;
    this.zohocallsAvScreenShareControlTempView = zohocallsAvScreenShareControlTempView;
    this.zohocallsAvScreenShareControlsCamera = zohocallsAvScreenShareControlsCamera;
    this.zohocallsAvScreenShareControlsEnd = zohocallsAvScreenShareControlsEnd;
    this.zohocallsAvScreenShareControlsMicMute = zohocallsAvScreenShareControlsMicMute;
    this.zohocallsAvScreenShareControlsSpeaker = zohocallsAvScreenShareControlsSpeaker;
    this.zohocallsAvScreenShareControlsSpeakerIcon = zohocallsAvScreenShareControlsSpeakerIcon;
    this.zohocallsAvScreenShareControlsToolbar = zohocallsAvScreenShareControlsToolbar;
    this.zohocallsAvScreenShareHeaderLayout = zohocallsAvScreenShareHeaderLayout;
    this.zohocallsAvScreenShareIcon = zohocallsAvScreenShareIcon;
    this.zohocallsAvScreenShareLocaluser = zohocallsAvScreenShareLocaluser;
    this.zohocallsAvScreenShareName = zohocallsAvScreenShareName;
    this.zohocallsAvScreenShareParent = zohocallsAvScreenShareParent;
    this.zohocallsAvScreenShareParentLayout = zohocallsAvScreenShareParentLayout;
    this.zohocallsAvScreenShareShareVideoAnimLay = zohocallsAvScreenShareShareVideoAnimLay;
    this.zohocallsAvScreenShareSignalStrength = zohocallsAvScreenShareSignalStrength;
    this.zohocallsAvScreenShareTextureView = zohocallsAvScreenShareTextureView;
    this.zohocallsAvScreenShareVidAnim1 = zohocallsAvScreenShareVidAnim1;
    this.zohocallsAvScreenShareVidAnim2 = zohocallsAvScreenShareVidAnim2;
    this.zohocallsAvScreenShareVidBackgroundImg = zohocallsAvScreenShareVidBackgroundImg;
    this.zohocallsAvScreenShareZoomLayout = zohocallsAvScreenShareZoomLayout;
    this.zohocallsAvScreenSharebackIcon = zohocallsAvScreenSharebackIcon;
    this.zohocallsAvScreenshare = zohocallsAvScreenshare;
    this.zohocallsAvScreenshareAdduser = zohocallsAvScreenshareAdduser;
    this.zohocallsAvScreenshareAdduserLayout = zohocallsAvScreenshareAdduserLayout;
    this.zohocallsAvScreenshareBluetooth = zohocallsAvScreenshareBluetooth;
    this.zohocallsAvScreenshareBluetoothLayout = zohocallsAvScreenshareBluetoothLayout;
    this.zohocallsScreenShareRemoteuser = zohocallsScreenShareRemoteuser;
    this.zohocallsScreenshareCentreProgress = zohocallsScreenshareCentreProgress;
    this.zohocallsScreenshareCentreStatusCard = zohocallsScreenshareCentreStatusCard;
    this.zohocallsScreenshareCentreStatusCardProgress = zohocallsScreenshareCentreStatusCardProgress;
    this.zohocallsScreenshareCentreStatusCardText = zohocallsScreenshareCentreStatusCardText;
    this.zohocallsScreenshareLocaluserDp = zohocallsScreenshareLocaluserDp;
    this.zohocallsScreenshareLocaluserMute = zohocallsScreenshareLocaluserMute;
    this.zohocallsScreenshareLocaluserName = zohocallsScreenshareLocaluserName;
    this.zohocallsScreenshareLocaluserVideo = zohocallsScreenshareLocaluserVideo;
    this.zohocallsScreensharePip = zohocallsScreensharePip;
    this.zohocallsScreenshareRemoteuserDetail = zohocallsScreenshareRemoteuserDetail;
    this.zohocallsScreenshareRemoteuserDp = zohocallsScreenshareRemoteuserDp;
    this.zohocallsScreenshareRemoteuserMute = zohocallsScreenshareRemoteuserMute;
    this.zohocallsScreenshareRemoteuserName = zohocallsScreenshareRemoteuserName;
    this.zohocallsScreenshareRemoteuserVideo = zohocallsScreenshareRemoteuserVideo;
  }

  /**
   * Satisfies ViewBinding.getRoot, narrowing the return type to ConstraintLayout. This works
   * because bind has already cast the root to that class.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A convenience form that creates the tree with no parent and no attachment. With no parent, the
   * inflater has nothing to build layout params for the root from, so the container the caller
   * later adds it to decides them.
   */
  @NonNull
  public static ZohocallsAvcallScreenshareBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null with false is the only combination allowed here. The three-argument form
    // dereferences parent when attachToParent is true.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout with parent supplied only for layout params. If attachToParent is true, it
   * then adds the new root itself.
   */
  @NonNull
  public static ZohocallsAvcallScreenshareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. With attach set to true, LayoutInflater returns
    // the parent instead of the new root, and bind would then search and cast the wrong view.
    // Adding the view by hand below keeps root pointing at the inflated layout.
    View root = inflater.inflate(R.layout.zohocalls_avcall_screenshare, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null, or the addView call
    // below fails with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the optional attach. Whether or not the root was added to parent, bind
    // receives the inflated root, not the parent.
    return bind(root);
  }

  /**
   * Accepts a view tree that is already inflated, for example one created elsewhere from the same
   * layout. rootView must be a ConstraintLayout, because the root is cast to that class twice. A
   * different root class causes a ClassCastException, not the missing-view error.
   */
  @NonNull
  public static ZohocallsAvcallScreenshareBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one
    // breaks out to the error below with its id.
    int id;
    // A labeled block used as a forward jump. Every break leaves the block and skips the return,
    // so control reaches the error-reporting code after the block only when some lookup came back
    // null.
    missingId: {
      // id is set before each lookup, so after a break it still holds the id that failed. For
      // example, if the first two views exist but the call duration text does not, id ends as
      // R.id.zohocalls_av_screen_share_call_duration and the exception names that resource.
      id = R.id.zohocalls_av_screen_share_back_icon_layout;
      // findChildViewById has a generic return type that is inferred from this local variable. A
      // view that has this id but is not a RelativeLayout therefore raises a ClassCastException
      // here instead of taking the break.
      RelativeLayout zohocallsAvScreenShareBackIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsAvScreenShareBackIconLayout == null) {
        break missingId;
      }

      id = R.id.zohocalls_av_screen_share_bottom_controls;
      ConstraintLayout zohocallsAvScreenShareBottomControls = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsAvScreenShareBottomControls == null) {
        break missingId;
      }

      id = R.id.zohocalls_av_screen_share_call_duration;
      TextView zohocallsAvScreenShareCallDuration = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsAvScreenShareCallDuration == null) {
        break missingId;
      }

      id = R.id.zohocalls_av_screen_share_control_temp_view;
      // Because the target type is plain View, this step can fail only when the id is absent,
      // never because of the view's class.
      View zohocallsAvScreenShareControlTempView = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsAvScreenShareControlTempView == null) {
        break missingId;
      }

      id = R.id.zohocalls_av_screen_share_controls_camera;
      ImageView zohocallsAvScreenShareControlsCamera = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsAvScreenShareControlsCamera == null) {
        break missingId;
      }

      id = R.id.zohocalls_av_screen_share_controls_end;
      ImageView zohocallsAvScreenShareControlsEnd = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsAvScreenShareControlsEnd == null) {
        break missingId;
      }

      id = R.id.zohocalls_av_screen_share_controls_mic_mute;
      ImageView zohocallsAvScreenShareControlsMicMute = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsAvScreenShareControlsMicMute == null) {
        break missingId;
      }

      id = R.id.zohocalls_av_screen_share_controls_speaker;
      ConstraintLayout zohocallsAvScreenShareControlsSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsAvScreenShareControlsSpeaker == null) {
        break missingId;
      }

      id = R.id.zohocalls_av_screen_share_controls_speaker_icon;
      ImageView zohocallsAvScreenShareControlsSpeakerIcon = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsAvScreenShareControlsSpeakerIcon == null) {
        break missingId;
      }

      id = R.id.zohocalls_av_screen_share_controls_toolbar;
      ConstraintLayout zohocallsAvScreenShareControlsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsAvScreenShareControlsToolbar == null) {
        break missingId;
      }

      id = R.id.zohocalls_av_screen_share_header_layout;
      ConstraintLayout zohocallsAvScreenShareHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsAvScreenShareHeaderLayout == null) {
        break missingId;
      }

      id = R.id.zohocalls_av_screen_share_icon;
      ImageView zohocallsAvScreenShareIcon = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsAvScreenShareIcon == null) {
        break missingId;
      }

      // The first CardView lookup. The remote user card is checked later, so a layout missing both
      // reports this id first.
      id = R.id.zohocalls_av_screen_share_localuser;
      CardView zohocallsAvScreenShareLocaluser = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsAvScreenShareLocaluser == null) {
        break missingId;
      }

      id = R.id.zohocalls_av_screen_share_name;
      TextView zohocallsAvScreenShareName = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsAvScreenShareName == null) {
        break missingId;
      }

      id = R.id.zohocalls_av_screen_share_parent;
      ConstraintLayout zohocallsAvScreenShareParent = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsAvScreenShareParent == null) {
        break missingId;
      }

      id = R.id.zohocalls_av_screen_share_parent_layout;
      FrameLayout zohocallsAvScreenShareParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsAvScreenShareParentLayout == null) {
        break missingId;
      }

      id = R.id.zohocalls_av_screen_share_share_video_anim_lay;
      ConstraintLayout zohocallsAvScreenShareShareVideoAnimLay = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsAvScreenShareShareVideoAnimLay == null) {
        break missingId;
      }

      id = R.id.zohocalls_av_screen_share_signal_strength;
      SignalStrengthView zohocallsAvScreenShareSignalStrength = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsAvScreenShareSignalStrength == null) {
        break missingId;
      }

      id = R.id.zohocalls_av_screen_share_texture_view;
      // The lookup casts to ZCVideoTextureView. The layout must use that class or a subclass for
      // this id, or binding fails with a ClassCastException.
      ZCVideoTextureView zohocallsAvScreenShareTextureView = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsAvScreenShareTextureView == null) {
        break missingId;
      }

      id = R.id.zohocalls_av_screen_share_vid_anim1;
      ImageView zohocallsAvScreenShareVidAnim1 = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsAvScreenShareVidAnim1 == null) {
        break missingId;
      }

      id = R.id.zohocalls_av_screen_share_vid_anim2;
      ImageView zohocallsAvScreenShareVidAnim2 = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsAvScreenShareVidAnim2 == null) {
        break missingId;
      }

      id = R.id.zohocalls_av_screen_share_vid_background_img;
      ImageView zohocallsAvScreenShareVidBackgroundImg = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsAvScreenShareVidBackgroundImg == null) {
        break missingId;
      }

      id = R.id.zohocalls_av_screen_share_zoom_layout;
      // Cast to ZoomLayout by the same generic lookup, with the same class requirement as the
      // other typed views.
      ZoomLayout zohocallsAvScreenShareZoomLayout = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsAvScreenShareZoomLayout == null) {
        break missingId;
      }

      id = R.id.zohocalls_av_screen_shareback_icon;
      ImageView zohocallsAvScreenSharebackIcon = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsAvScreenSharebackIcon == null) {
        break missingId;
      }

      // The root is taken directly rather than searched for, and it gets no null check and no id
      // assignment. id still holds the previous value, which does not matter because no break can
      // follow this step. A root of another class throws a ClassCastException here.
      ConstraintLayout zohocallsAvScreenshare = (ConstraintLayout) rootView;

      // Child lookups resume after the root step. The order of these checks only decides which id
      // is reported when several are missing.
      id = R.id.zohocalls_av_screenshare_adduser;
      ImageView zohocallsAvScreenshareAdduser = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsAvScreenshareAdduser == null) {
        break missingId;
      }

      id = R.id.zohocalls_av_screenshare_adduser_layout;
      RelativeLayout zohocallsAvScreenshareAdduserLayout = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsAvScreenshareAdduserLayout == null) {
        break missingId;
      }

      id = R.id.zohocalls_av_screenshare_bluetooth;
      ImageView zohocallsAvScreenshareBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsAvScreenshareBluetooth == null) {
        break missingId;
      }

      id = R.id.zohocalls_av_screenshare_bluetooth_layout;
      RelativeLayout zohocallsAvScreenshareBluetoothLayout = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsAvScreenshareBluetoothLayout == null) {
        break missingId;
      }

      id = R.id.zohocalls_screen_share_remoteuser;
      CardView zohocallsScreenShareRemoteuser = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsScreenShareRemoteuser == null) {
        break missingId;
      }

      // Two ProgressBar lookups follow: this one and the one inside the status card. Each is
      // matched by its own id, so they cannot be confused even though they share a type.
      id = R.id.zohocalls_screenshare_centre_progress;
      ProgressBar zohocallsScreenshareCentreProgress = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsScreenshareCentreProgress == null) {
        break missingId;
      }

      id = R.id.zohocalls_screenshare_centre_status_card;
      ConstraintLayout zohocallsScreenshareCentreStatusCard = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsScreenshareCentreStatusCard == null) {
        break missingId;
      }

      id = R.id.zohocalls_screenshare_centre_status_card_progress;
      ProgressBar zohocallsScreenshareCentreStatusCardProgress = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsScreenshareCentreStatusCardProgress == null) {
        break missingId;
      }

      id = R.id.zohocalls_screenshare_centre_status_card_text;
      TextView zohocallsScreenshareCentreStatusCardText = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsScreenshareCentreStatusCardText == null) {
        break missingId;
      }

      id = R.id.zohocalls_screenshare_localuser_dp;
      ImageView zohocallsScreenshareLocaluserDp = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsScreenshareLocaluserDp == null) {
        break missingId;
      }

      id = R.id.zohocalls_screenshare_localuser_mute;
      ImageView zohocallsScreenshareLocaluserMute = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsScreenshareLocaluserMute == null) {
        break missingId;
      }

      id = R.id.zohocalls_screenshare_localuser_name;
      TextView zohocallsScreenshareLocaluserName = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsScreenshareLocaluserName == null) {
        break missingId;
      }

      // The second of the four video surface lookups. Each ZCVideoTextureView id is resolved on
      // its own, so one of them missing does not affect how the others are found.
      id = R.id.zohocalls_screenshare_localuser_video;
      ZCVideoTextureView zohocallsScreenshareLocaluserVideo = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsScreenshareLocaluserVideo == null) {
        break missingId;
      }

      // The picture-in-picture surface, looked up by its own id and cast like the other texture
      // views.
      id = R.id.zohocalls_screenshare_pip;
      ZCVideoTextureView zohocallsScreensharePip = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsScreensharePip == null) {
        break missingId;
      }

      id = R.id.zohocalls_screenshare_remoteuser_detail;
      LinearLayout zohocallsScreenshareRemoteuserDetail = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsScreenshareRemoteuserDetail == null) {
        break missingId;
      }

      id = R.id.zohocalls_screenshare_remoteuser_dp;
      ImageView zohocallsScreenshareRemoteuserDp = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsScreenshareRemoteuserDp == null) {
        break missingId;
      }

      id = R.id.zohocalls_screenshare_remoteuser_mute;
      ImageView zohocallsScreenshareRemoteuserMute = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsScreenshareRemoteuserMute == null) {
        break missingId;
      }

      id = R.id.zohocalls_screenshare_remoteuser_name;
      TextView zohocallsScreenshareRemoteuserName = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsScreenshareRemoteuserName == null) {
        break missingId;
      }

      // The last lookup. Reaching the return below means all 43 child ids were found with the
      // expected classes.
      id = R.id.zohocalls_screenshare_remoteuser_video;
      ZCVideoTextureView zohocallsScreenshareRemoteuserVideo = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsScreenshareRemoteuserVideo == null) {
        break missingId;
      }

      // The root is cast again and passed first for rootView. The same object also appears as
      // zohocallsAvScreenshare later in the list, because that field is the root. The argument
      // order must follow the constructor's parameter order.
      return new ZohocallsAvcallScreenshareBinding((ConstraintLayout) rootView,
          zohocallsAvScreenShareBackIconLayout, zohocallsAvScreenShareBottomControls,
          zohocallsAvScreenShareCallDuration, zohocallsAvScreenShareControlTempView,
          zohocallsAvScreenShareControlsCamera, zohocallsAvScreenShareControlsEnd,
          zohocallsAvScreenShareControlsMicMute, zohocallsAvScreenShareControlsSpeaker,
          zohocallsAvScreenShareControlsSpeakerIcon, zohocallsAvScreenShareControlsToolbar,
          zohocallsAvScreenShareHeaderLayout, zohocallsAvScreenShareIcon,
          zohocallsAvScreenShareLocaluser, zohocallsAvScreenShareName,
          zohocallsAvScreenShareParent, zohocallsAvScreenShareParentLayout,
          zohocallsAvScreenShareShareVideoAnimLay, zohocallsAvScreenShareSignalStrength,
          zohocallsAvScreenShareTextureView, zohocallsAvScreenShareVidAnim1,
          zohocallsAvScreenShareVidAnim2, zohocallsAvScreenShareVidBackgroundImg,
          zohocallsAvScreenShareZoomLayout, zohocallsAvScreenSharebackIcon, zohocallsAvScreenshare,
          zohocallsAvScreenshareAdduser, zohocallsAvScreenshareAdduserLayout,
          zohocallsAvScreenshareBluetooth, zohocallsAvScreenshareBluetoothLayout,
          zohocallsScreenShareRemoteuser, zohocallsScreenshareCentreProgress,
          zohocallsScreenshareCentreStatusCard, zohocallsScreenshareCentreStatusCardProgress,
          zohocallsScreenshareCentreStatusCardText, zohocallsScreenshareLocaluserDp,
          zohocallsScreenshareLocaluserMute, zohocallsScreenshareLocaluserName,
          zohocallsScreenshareLocaluserVideo, zohocallsScreensharePip,
          zohocallsScreenshareRemoteuserDetail, zohocallsScreenshareRemoteuserDp,
          zohocallsScreenshareRemoteuserMute, zohocallsScreenshareRemoteuserName,
          zohocallsScreenshareRemoteuserVideo);
    }
    // Reached only through a break, so id is always one of the child ids checked above.
    // getResourceName turns the number into the package:type/entry form, which gives a readable
    // name instead of a raw integer in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown to signal that the inflated tree does not match what this
    // class expects. Because of the label's early exit, only the first missing id is reported,
    // even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
