/*
 * Inflates or wraps the zohocalls_fragment_grid_mode layout and holds the root plus seventeen
 * child views: a Toolbar, a RecyclerView, ImageViews, TextViews and nested ConstraintLayouts.
 * inflate leads into bind, which resolves every child by id in field declaration order. It builds
 * the instance only when all of them are present. The first child not found stops the lookup and
 * raises a NullPointerException naming that id's resource. No public field aliases the root, so it
 * is reachable only through getRoot.
 */
package com.zoho.zohocalls.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohocalls.library.R;

public final class ZohocallsFragmentGridModeBinding implements ViewBinding {
  /**
   * The only handle to the layout's root. Unlike the dialog bindings, no named public field refers
   * to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout autoHideView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ImageView camMute;

  @NonNull
  public final ConstraintLayout centerNotificationTag;

  @NonNull
  public final TextView confConnctedTitle;

  @NonNull
  public final TextView confDuration;

  @NonNull
  public final ConstraintLayout conferenceConnectedHeader;

  /**
   * Declared as the appcompat Toolbar, so the view carrying this id in the layout must be of that
   * class.
   */
  @NonNull
  public final Toolbar connectedToolbar;

  @NonNull
  public final ConstraintLayout connectedview;

  @NonNull
  public final ImageView endConf;

  @NonNull
  public final ConstraintLayout makeConfLay;

  /**
   * The binding only holds this reference and sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView membersRecyclerView;

  @NonNull
  public final ImageView micMute;

  @NonNull
  public final ImageView networkWaitingIcon;

  @NonNull
  public final TextView networkWaitingText;

  @NonNull
  public final TextView participantCount;

  @NonNull
  public final ImageView participantIcon;

  /**
   * Eighteen parameters follow the field declaration order and the argument order in bind's return
   * statement. Several share a type, so a misordered argument would compile and bind the wrong
   * view.
   */
  private ZohocallsFragmentGridModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout autoHideView, @NonNull ConstraintLayout bottomLayout,
      @NonNull ImageView camMute, @NonNull ConstraintLayout centerNotificationTag,
      @NonNull TextView confConnctedTitle, @NonNull TextView confDuration,
      @NonNull ConstraintLayout conferenceConnectedHeader, @NonNull Toolbar connectedToolbar,
      @NonNull ConstraintLayout connectedview, @NonNull ImageView endConf,
      @NonNull ConstraintLayout makeConfLay, @NonNull RecyclerView membersRecyclerView,
      @NonNull ImageView micMute, @NonNull ImageView networkWaitingIcon,
      @NonNull TextView networkWaitingText, @NonNull TextView participantCount,
      @NonNull ImageView participantIcon) {
    this.rootView = rootView;
    this.autoHideView = autoHideView;
    this.bottomLayout = bottomLayout;
    this.camMute = camMute;
    this.centerNotificationTag = centerNotificationTag;
    this.confConnctedTitle = confConnctedTitle;
    this.confDuration = confDuration;
    this.conferenceConnectedHeader = conferenceConnectedHeader;
    this.connectedToolbar = connectedToolbar;
    this.connectedview = connectedview;
    this.endConf = endConf;
    this.makeConfLay = makeConfLay;
    this.membersRecyclerView = membersRecyclerView;
    this.micMute = micMute;
    this.networkWaitingIcon = networkWaitingIcon;
    this.networkWaitingText = networkWaitingText;
    this.participantCount = participantCount;
    this.participantIcon = participantIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root passed to bind, which is the inflated layout itself when one of the inflate
    // overloads was used.
    return rootView;
  }

  @NonNull
  public static ZohocallsFragmentGridModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the result detached, so the caller must attach getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZohocallsFragmentGridModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root rather than the parent,
    // which bind needs for its cast.
    View root = inflater.inflate(R.layout.zohocalls_fragment_grid_mode, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZohocallsFragmentGridModeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in a fixed order and the first failure wins. If both network_waiting_icon and
    // participant_count were missing, only network_waiting_icon would be reported, since it is
    // checked first.
    missingId: {
      id = R.id.auto_hide_view;
      ConstraintLayout autoHideView = ViewBindings.findChildViewById(rootView, id);
      if (autoHideView == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.cam_mute;
      ImageView camMute = ViewBindings.findChildViewById(rootView, id);
      if (camMute == null) {
        break missingId;
      }

      id = R.id.center_notification_tag;
      ConstraintLayout centerNotificationTag = ViewBindings.findChildViewById(rootView, id);
      if (centerNotificationTag == null) {
        break missingId;
      }

      id = R.id.conf_conncted_title;
      TextView confConnctedTitle = ViewBindings.findChildViewById(rootView, id);
      if (confConnctedTitle == null) {
        break missingId;
      }

      id = R.id.conf_duration;
      TextView confDuration = ViewBindings.findChildViewById(rootView, id);
      if (confDuration == null) {
        break missingId;
      }

      id = R.id.conference_connected_header;
      ConstraintLayout conferenceConnectedHeader = ViewBindings.findChildViewById(rootView, id);
      if (conferenceConnectedHeader == null) {
        break missingId;
      }

      id = R.id.connected_toolbar;
      // findChildViewById is generic and casts to the declared type at this assignment. A view
      // with this id but of another class throws ClassCastException here, not the missing-view
      // exception.
      Toolbar connectedToolbar = ViewBindings.findChildViewById(rootView, id);
      if (connectedToolbar == null) {
        break missingId;
      }

      id = R.id.connectedview;
      ConstraintLayout connectedview = ViewBindings.findChildViewById(rootView, id);
      if (connectedview == null) {
        break missingId;
      }

      id = R.id.end_conf;
      ImageView endConf = ViewBindings.findChildViewById(rootView, id);
      if (endConf == null) {
        break missingId;
      }

      id = R.id.make_conf_lay;
      ConstraintLayout makeConfLay = ViewBindings.findChildViewById(rootView, id);
      if (makeConfLay == null) {
        break missingId;
      }

      // Unlike the other ids, this resource id is camelCase, so it must match the layout's id
      // exactly as written.
      id = R.id.membersRecyclerView;
      RecyclerView membersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (membersRecyclerView == null) {
        break missingId;
      }

      id = R.id.mic_mute;
      ImageView micMute = ViewBindings.findChildViewById(rootView, id);
      if (micMute == null) {
        break missingId;
      }

      id = R.id.network_waiting_icon;
      ImageView networkWaitingIcon = ViewBindings.findChildViewById(rootView, id);
      if (networkWaitingIcon == null) {
        break missingId;
      }

      id = R.id.network_waiting_text;
      TextView networkWaitingText = ViewBindings.findChildViewById(rootView, id);
      if (networkWaitingText == null) {
        break missingId;
      }

      id = R.id.participant_count;
      TextView participantCount = ViewBindings.findChildViewById(rootView, id);
      if (participantCount == null) {
        break missingId;
      }

      id = R.id.participant_icon;
      ImageView participantIcon = ViewBindings.findChildViewById(rootView, id);
      if (participantIcon == null) {
        break missingId;
      }

      // At this point all seventeen children are non-null. The root cast throws ClassCastException
      // if the layout's root element is not a ConstraintLayout.
      return new ZohocallsFragmentGridModeBinding((ConstraintLayout) rootView, autoHideView,
          bottomLayout, camMute, centerNotificationTag, confConnctedTitle, confDuration,
          conferenceConnectedHeader, connectedToolbar, connectedview, endConf, makeConfLay,
          membersRecyclerView, micMute, networkWaitingIcon, networkWaitingText, participantCount,
          participantIcon);
    }
    // Only reached through a break from the block above, with id still set to the lookup that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
