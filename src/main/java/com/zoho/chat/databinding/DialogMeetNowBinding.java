/*
 * Binds a layout rooted at a ConstraintLayout to six typed children: two TextViews, two nested
 * ConstraintLayouts and two ImageViews. The inflate overloads produce the view tree and call bind,
 * which looks up all six children by id in a fixed order and builds the binding with the private
 * constructor. bind throws on the first id it cannot find, so callers get either every field
 * filled or an exception.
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

public final class DialogMeetNowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView groupcallBroadcastText;

  @NonNull
  public final TextView groupcallMeetingsText;

  @NonNull
  public final ConstraintLayout zohocallsAudioMeeting;

  @NonNull
  public final ImageView zohocallsAudioMeetingIcon;

  @NonNull
  public final ConstraintLayout zohocallsVideoMeeting;

  @NonNull
  public final ImageView zohocallsVideoMeetingIcon;

  private DialogMeetNowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView groupcallBroadcastText, @NonNull TextView groupcallMeetingsText,
      @NonNull ConstraintLayout zohocallsAudioMeeting, @NonNull ImageView zohocallsAudioMeetingIcon,
      @NonNull ConstraintLayout zohocallsVideoMeeting, @NonNull ImageView zohocallsVideoMeetingIcon) {
    this.rootView = rootView;
    this.groupcallBroadcastText = groupcallBroadcastText;
    this.groupcallMeetingsText = groupcallMeetingsText;
    this.zohocallsAudioMeeting = zohocallsAudioMeeting;
    this.zohocallsAudioMeetingIcon = zohocallsAudioMeetingIcon;
    this.zohocallsVideoMeeting = zohocallsVideoMeeting;
    this.zohocallsVideoMeetingIcon = zohocallsVideoMeetingIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMeetNowBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root is not attached and gets
    // no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMeetNowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so the addView below is the only place the root joins
    // parent; parent is still passed so the inflater can create matching layout params.
    View root = inflater.inflate(R.layout.dialog_meet_now, parent, false);
    // Needs a non-null parent when true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMeetNowBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // Each lookup overwrites id before it searches, which lets the error below report the right
      // view.
      id = R.id.groupcall_broadcast_text;
      TextView groupcallBroadcastText = ViewBindings.findChildViewById(rootView, id);
      if (groupcallBroadcastText == null) {
        break missingId;
      }

      id = R.id.groupcall_meetings_text;
      TextView groupcallMeetingsText = ViewBindings.findChildViewById(rootView, id);
      if (groupcallMeetingsText == null) {
        break missingId;
      }

      id = R.id.zohocalls_audio_meeting;
      ConstraintLayout zohocallsAudioMeeting = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsAudioMeeting == null) {
        break missingId;
      }

      id = R.id.zohocalls_audio_meeting_icon;
      ImageView zohocallsAudioMeetingIcon = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsAudioMeetingIcon == null) {
        break missingId;
      }

      id = R.id.zohocalls_video_meeting;
      ConstraintLayout zohocallsVideoMeeting = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsVideoMeeting == null) {
        break missingId;
      }

      id = R.id.zohocalls_video_meeting_icon;
      ImageView zohocallsVideoMeetingIcon = ViewBindings.findChildViewById(rootView, id);
      if (zohocallsVideoMeetingIcon == null) {
        break missingId;
      }

      // Only reached with all six children non-null; the root is cast to ConstraintLayout here, so
      // a root of another type throws a ClassCastException at this point.
      return new DialogMeetNowBinding((ConstraintLayout) rootView, groupcallBroadcastText,
          groupcallMeetingsText, zohocallsAudioMeeting, zohocallsAudioMeetingIcon,
          zohocallsVideoMeeting, zohocallsVideoMeetingIcon);
    }
    // For example, if zohocalls_audio_meeting_icon is missing, id is
    // R.id.zohocalls_audio_meeting_icon when the block is left, the two video lookups are skipped,
    // and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
