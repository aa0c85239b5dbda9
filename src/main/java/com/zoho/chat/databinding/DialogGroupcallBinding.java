/*
 * Binds the dialog_groupcall layout, a ConstraintLayout root holding twelve children. These are
 * audio call, video call and broadcast containers, each with its own icon and text, plus a
 * meetings icon and text and a zohocalls_start_meeting container. inflate creates the view tree
 * and delegates to bind. bind finds every child by id and either returns a binding with all twelve
 * set or throws. The root is not looked up by id; it is only cast when the binding is built.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;

public final class DialogGroupcallBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout groupcallAudioCall;

  @NonNull
  public final ImageView groupcallAudioCallIcon;

  @NonNull
  public final TextView groupcallAudioCallText;

  @NonNull
  public final ConstraintLayout groupcallBroadcast;

  @NonNull
  public final ImageView groupcallBroadcastIcon;

  @NonNull
  public final TextView groupcallBroadcastText;

  @NonNull
  public final ImageView groupcallMeetingsIcon;

  @NonNull
  public final TextView groupcallMeetingsText;

  @NonNull
  public final ConstraintLayout groupcallVideoCall;

  @NonNull
  public final ImageView groupcallVideoCallIcon;

  @NonNull
  public final TextView groupcallVideoCallText;

  @NonNull
  public final ConstraintLayout zohocallsStartMeeting;

  private DialogGroupcallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout groupcallAudioCall, @NonNull ImageView groupcallAudioCallIcon,
      @NonNull TextView groupcallAudioCallText, @NonNull ConstraintLayout groupcallBroadcast,
      @NonNull ImageView groupcallBroadcastIcon, @NonNull TextView groupcallBroadcastText,
      @NonNull ImageView groupcallMeetingsIcon, @NonNull TextView groupcallMeetingsText,
      @NonNull ConstraintLayout groupcallVideoCall, @NonNull ImageView groupcallVideoCallIcon,
      @NonNull TextView groupcallVideoCallText, @NonNull ConstraintLayout zohocallsStartMeeting) {
    this.rootView = rootView;
    this.groupcallAudioCall = groupcallAudioCall;
    this.groupcallAudioCallIcon = groupcallAudioCallIcon;
    this.groupcallAudioCallText = groupcallAudioCallText;
    this.groupcallBroadcast = groupcallBroadcast;
    this.groupcallBroadcastIcon = groupcallBroadcastIcon;
    this.groupcallBroadcastText = groupcallBroadcastText;
    this.groupcallMeetingsIcon = groupcallMeetingsIcon;
    this.groupcallMeetingsText = groupcallMeetingsText;
    this.groupcallVideoCall = groupcallVideoCall;
    this.groupcallVideoCallIcon = groupcallVideoCallIcon;
    this.groupcallVideoCallText = groupcallVideoCallText;
    this.zohocallsStartMeeting = zohocallsStartMeeting;
  }

  /**
   * Returns the same view that was passed to bind, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): the result is detached and its root gets no
   * parent layout params.
   */
  @NonNull
  public static DialogGroupcallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the returned view is the layout root that bind expects,
   * then attaches it by hand when asked. When attachToParent is true, parent is required, because
   * addView is called on it.
   */
  @NonNull
  public static DialogGroupcallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_groupcall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * All twelve ids are required. Because they are tried in a fixed order, a layout missing both
   * groupcall_broadcast and groupcall_video_call_text reports groupcall_broadcast.
   */
  @NonNull
  public static DialogGroupcallBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.groupcall_audio_call;
      ConstraintLayout groupcallAudioCall = ViewBindings.findChildViewById(rootView, id);
      if (groupcallAudioCall == null) {
        break missingId;
      }

      id = R.id.groupcall_audio_call_icon;
      ImageView groupcallAudioCallIcon = ViewBindings.findChildViewById(rootView, id);
      if (groupcallAudioCallIcon == null) {
        break missingId;
      }

      id = R.id.groupcall_audio_call_text;
      TextView groupcallAudioCallText = ViewBindings.findChildViewById(rootView, id);
      if (groupcallAudioCallText == null) {
        break missingId;
      }

      id = R.id.groupcall_broadcast;
      ConstraintLayout groupcallBroadcast = ViewBindings.findChildViewById(rootView, id);
      if (groupcallBroadcast == null) {
        break missingId;
      }

      id = R.id.groupcall_broadcast_icon;
      ImageView groupcallBroadcastIcon = ViewBindings.findChildViewById(rootView, id);
      if (groupcallBroadcastIcon == null) {
        break missingId;
      }

      id = R.id.groupcall_broadcast_text;
      TextView groupcallBroadcastText = ViewBindings.findChildViewById(rootView, id);
      if (groupcallBroadcastText == null) {
        break missingId;
      }

      // Only the icon and text of the meetings entry are bound, with no groupcall_meetings
      // container among the ids. zohocalls_start_meeting is looked up separately, last.
      id = R.id.groupcall_meetings_icon;
      ImageView groupcallMeetingsIcon = ViewBindings.findChildViewById(rootView, id);
      if (groupcallMeetingsIcon == null) {
        break missingId;
      }

      id = R.id.groupcall_meetings_text;
      TextView groupcallMeetingsText = ViewBindings.findChildViewById(rootView, id);
      if (groupcallMeetingsText == null) {
        break missingId;
      }

      id = R.id.groupcall_video_call;
      ConstraintLayout groupcallVideoCall = ViewBindings.findChildViewById(rootView, id);
      if (groupcallVideoCall == null) {
        break missingId;
      }

      id = R.id.groupcall_video_call_icon;
      ImageView groupcallVideoCallIcon = ViewBindings.findChildViewById(rootView, id);
      if (groupcallVideoCallIcon == null) {
        break missingId;
      }

      id = R.id.groupcall_video_call_text;
      TextView groupcallVideoCallText = ViewBindings.findChildViewById(rootView, id);
      if (groupcallVideoCallText == null) {
        break missingId;
      }

      id = R.id.zohocalls_start_meeting;
      ConstraintLayout zohocallsStartMeeting = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsStartMeeting == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has succeeded. So a missing view is
      // reported before a root of the wrong type would raise ClassCastException.
      return new DialogGroupcallBinding((ConstraintLayout) rootView, groupcallAudioCall,
          groupcallAudioCallIcon, groupcallAudioCallText, groupcallBroadcast, groupcallBroadcastIcon,
          groupcallBroadcastText, groupcallMeetingsIcon, groupcallMeetingsText, groupcallVideoCall,
          groupcallVideoCallIcon, groupcallVideoCallText, zohocallsStartMeeting);
    }
    // Turns the numeric id into its full resource name, such as one ending in
    // id/groupcall_broadcast_icon, so the message names the view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
