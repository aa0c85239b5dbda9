/*
 * Wraps the call entry layout, a ConstraintLayout holding buttons, labels, a profile image and two
 * Group helpers, and exposes them all as typed fields. inflate builds the tree from
 * R.layout.callview and hands it to bind. bind looks each view up by id in a fixed order and stops
 * at the first one missing, throwing with that id's name. One field, callView, is not looked up at
 * all but is the root itself, so it and getRoot() give the same object. The private constructor
 * leaves bind as the only creator, and nothing is reassigned afterwards.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;

public final class CallviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton audioCallButton;

  @NonNull
  public final ImageButton callAudio;

  @NonNull
  public final TextView callCount;

  @NonNull
  public final ImageButton callInfoButton;

  @NonNull
  public final ImageView callStatus;

  @NonNull
  public final TextView callTime;

  /**
   * Same object as rootView; bind assigns the root here instead of searching for it by id.
   */
  @NonNull
  public final ConstraintLayout callView;

  @NonNull
  public final ImageButton chatIcon;

  /**
   * Group is a ConstraintLayout helper, not a container: it holds no children but controls the
   * visibility of the views it references, and it is found by id like any other view.
   */
  @NonNull
  public final Group expand;

  @NonNull
  public final Group expandedMeeting;

  @NonNull
  public final ImageButton meetChatButton;

  @NonNull
  public final TextView meetChatText;

  @NonNull
  public final ImageButton meetInfoButton;

  @NonNull
  public final TextView meetInfoText;

  @NonNull
  public final ImageButton meetMemberButton;

  @NonNull
  public final TextView meetMemberText;

  @NonNull
  public final ImageView profileImg;

  @NonNull
  public final TextView profileName;

  @NonNull
  public final TextView textAudio;

  @NonNull
  public final TextView textChat;

  @NonNull
  public final TextView textInfo;

  @NonNull
  public final TextView textVideo;

  @NonNull
  public final ImageButton videoCallButton;

  /**
   * Argument order must match the call in bind exactly; with many parameters of the same type,
   * such as the ImageButtons and TextViews, a swap would still compile but put the wrong view in a
   * field.
   */
  private CallviewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton audioCallButton,
      @NonNull ImageButton callAudio, @NonNull TextView callCount,
      @NonNull ImageButton callInfoButton, @NonNull ImageView callStatus,
      @NonNull TextView callTime, @NonNull ConstraintLayout callView,
      @NonNull ImageButton chatIcon, @NonNull Group expand, @NonNull Group expandedMeeting,
      @NonNull ImageButton meetChatButton, @NonNull TextView meetChatText,
      @NonNull ImageButton meetInfoButton, @NonNull TextView meetInfoText,
      @NonNull ImageButton meetMemberButton, @NonNull TextView meetMemberText,
      @NonNull ImageView profileImg, @NonNull TextView profileName, @NonNull TextView textAudio,
      @NonNull TextView textChat, @NonNull TextView textInfo, @NonNull TextView textVideo,
      @NonNull ImageButton videoCallButton) {
    this.rootView = rootView;
    this.audioCallButton = audioCallButton;
    this.callAudio = callAudio;
    this.callCount = callCount;
    this.callInfoButton = callInfoButton;
    this.callStatus = callStatus;
    this.callTime = callTime;
    this.callView = callView;
    this.chatIcon = chatIcon;
    this.expand = expand;
    this.expandedMeeting = expandedMeeting;
    this.meetChatButton = meetChatButton;
    this.meetChatText = meetChatText;
    this.meetInfoButton = meetInfoButton;
    this.meetInfoText = meetInfoText;
    this.meetMemberButton = meetMemberButton;
    this.meetMemberText = meetMemberText;
    this.profileImg = profileImg;
    this.profileName = profileName;
    this.textAudio = textAudio;
    this.textChat = textChat;
    this.textInfo = textInfo;
    this.textVideo = textVideo;
    this.videoCallButton = videoCallButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens separately below, and a true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.callview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id set to that view's id, so lookup order decides which name
    // is reported: if call_time and text_video are both missing, the message names call_time,
    // since it is checked first.
    missingId: {
      id = R.id.audio_call_button;
      ImageButton audioCallButton = ViewBindings.findChildViewById(rootView, id);
      if (audioCallButton == null) {
        break missingId;
      }

      id = R.id.call_audio;
      ImageButton callAudio = ViewBindings.findChildViewById(rootView, id);
      if (callAudio == null) {
        break missingId;
      }

      id = R.id.call_count;
      TextView callCount = ViewBindings.findChildViewById(rootView, id);
      if (callCount == null) {
        break missingId;
      }

      id = R.id.call_info_button;
      ImageButton callInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (callInfoButton == null) {
        break missingId;
      }

      id = R.id.call_status;
      ImageView callStatus = ViewBindings.findChildViewById(rootView, id);
      if (callStatus == null) {
        break missingId;
      }

      id = R.id.call_time;
      TextView callTime = ViewBindings.findChildViewById(rootView, id);
      if (callTime == null) {
        break missingId;
      }

      // callView is taken from the root by a cast, not by an id lookup, so no id is checked for
      // it. The cast runs before chat_icon is looked up, so a root that is not a ConstraintLayout
      // throws ClassCastException instead of the missing-view NullPointerException, even when
      // later views are absent.
      ConstraintLayout callView = (ConstraintLayout) rootView;

      id = R.id.chat_icon;
      ImageButton chatIcon = ViewBindings.findChildViewById(rootView, id);
      if (chatIcon == null) {
        break missingId;
      }

      // Both Group helpers are required; a layout without them fails here just as it would for a
      // missing button.
      id = R.id.expand;
      Group expand = ViewBindings.findChildViewById(rootView, id);
      if (expand == null) {
        break missingId;
      }

      id = R.id.expanded_meeting;
      Group expandedMeeting = ViewBindings.findChildViewById(rootView, id);
      if (expandedMeeting == null) {
        break missingId;
      }

      // The meet button and label pairs are each required like the rest, so a layout lacking the
      // meeting controls cannot be bound by this class.
      id = R.id.meet_chat_button;
      ImageButton meetChatButton = ViewBindings.findChildViewById(rootView, id);
      if (meetChatButton == null) {
        break missingId;
      }

      id = R.id.meet_chat_text;
      TextView meetChatText = ViewBindings.findChildViewById(rootView, id);
      if (meetChatText == null) {
        break missingId;
      }

      id = R.id.meet_info_button;
      ImageButton meetInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (meetInfoButton == null) {
        break missingId;
      }

      id = R.id.meet_info_text;
      TextView meetInfoText = ViewBindings.findChildViewById(rootView, id);
      if (meetInfoText == null) {
        break missingId;
      }

      id = R.id.meet_member_button;
      ImageButton meetMemberButton = ViewBindings.findChildViewById(rootView, id);
      if (meetMemberButton == null) {
        break missingId;
      }

      id = R.id.meet_member_text;
      TextView meetMemberText = ViewBindings.findChildViewById(rootView, id);
      if (meetMemberText == null) {
        break missingId;
      }

      id = R.id.profile_img;
      ImageView profileImg = ViewBindings.findChildViewById(rootView, id);
      if (profileImg == null) {
        break missingId;
      }

      id = R.id.profile_name;
      TextView profileName = ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }

      id = R.id.text_audio;
      TextView textAudio = ViewBindings.findChildViewById(rootView, id);
      if (textAudio == null) {
        break missingId;
      }

      id = R.id.text_chat;
      TextView textChat = ViewBindings.findChildViewById(rootView, id);
      if (textChat == null) {
        break missingId;
      }

      id = R.id.text_info;
      TextView textInfo = ViewBindings.findChildViewById(rootView, id);
      if (textInfo == null) {
        break missingId;
      }

      id = R.id.text_video;
      TextView textVideo = ViewBindings.findChildViewById(rootView, id);
      if (textVideo == null) {
        break missingId;
      }

      id = R.id.video_call_button;
      ImageButton videoCallButton = ViewBindings.findChildViewById(rootView, id);
      if (videoCallButton == null) {
        break missingId;
      }

      // Repeats the cast already done for callView, so rootView and callView hold the same object;
      // the 24 arguments follow the constructor's parameter order.
      return new CallviewBinding((ConstraintLayout) rootView, audioCallButton, callAudio, callCount,
          callInfoButton, callStatus, callTime, callView, chatIcon, expand, expandedMeeting,
          meetChatButton, meetChatText, meetInfoButton, meetInfoText, meetMemberButton,
          meetMemberText, profileImg, profileName, textAudio, textChat, textInfo, textVideo,
          videoCallButton);
    }
    // getResourceName gives the package:type/entry form, so a missing profile_name produces a
    // message ending in id/profile_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
