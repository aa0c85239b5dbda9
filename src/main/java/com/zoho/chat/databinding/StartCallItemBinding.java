/*
 * Binds the start_call_item row, a ConstraintLayout with a contact image, name, designation text,
 * status icon and audio and video call buttons, to typed fields. inflate builds the tree and hands
 * it to bind. bind looks up seven children in order and throws a NullPointerException naming the
 * first missing one. startCallItem is not a separate child but the root itself, so it is always
 * present once the cast succeeds.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;

public final class StartCallItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView departmentDesignation;

  @NonNull
  public final ImageButton startAudioCall;

  @NonNull
  public final ImageView startCallImage;

  /**
   * Holds the same object as rootView, because bind assigns the root rather than searching for it;
   * this field and getRoot() are interchangeable.
   */
  @NonNull
  public final ConstraintLayout startCallItem;

  @NonNull
  public final TextView startCallName;

  @NonNull
  public final ImageView startCallStatusIcon;

  @NonNull
  public final ImageButton startVideoCall;

  @NonNull
  public final RelativeLayout startcallcontactstatusparent;

  private StartCallItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView departmentDesignation, @NonNull ImageButton startAudioCall,
      @NonNull ImageView startCallImage, @NonNull ConstraintLayout startCallItem,
      @NonNull TextView startCallName, @NonNull ImageView startCallStatusIcon,
      @NonNull ImageButton startVideoCall, @NonNull RelativeLayout startcallcontactstatusparent) {
    this.rootView = rootView;
    this.departmentDesignation = departmentDesignation;
    this.startAudioCall = startAudioCall;
    this.startCallImage = startCallImage;
    this.startCallItem = startCallItem;
    this.startCallName = startCallName;
    this.startCallStatusIcon = startCallStatusIcon;
    this.startVideoCall = startVideoCall;
    this.startcallcontactstatusparent = startcallcontactstatusparent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartCallItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartCallItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attaching off so that bind gets the row's own ConstraintLayout; the parent is
    // used only to build layout params.
    View root = inflater.inflate(R.layout.start_call_item, parent, false);
    // A null parent combined with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartCallItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // If start_audio_call and start_video_call are both absent, the break happens at
    // start_audio_call, so that is the id named in the exception.
    missingId: {
      id = R.id.department_designation;
      TextView departmentDesignation = ViewBindings.findChildViewById(rootView, id);
      if (departmentDesignation == null) {
        break missingId;
      }

      id = R.id.start_audio_call;
      ImageButton startAudioCall = ViewBindings.findChildViewById(rootView, id);
      if (startAudioCall == null) {
        break missingId;
      }

      id = R.id.start_call_image;
      ImageView startCallImage = ViewBindings.findChildViewById(rootView, id);
      if (startCallImage == null) {
        break missingId;
      }

      // Taken from rootView itself rather than searched for, so no missing-view check applies. The
      // cast runs here, before the remaining four lookups, so a root of another type throws
      // ClassCastException even when later children are also absent.
      ConstraintLayout startCallItem = (ConstraintLayout) rootView;

      id = R.id.start_call_name;
      TextView startCallName = ViewBindings.findChildViewById(rootView, id);
      if (startCallName == null) {
        break missingId;
      }

      id = R.id.start_call_status_icon;
      ImageView startCallStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (startCallStatusIcon == null) {
        break missingId;
      }

      id = R.id.start_video_call;
      ImageButton startVideoCall = ViewBindings.findChildViewById(rootView, id);
      if (startVideoCall == null) {
        break missingId;
      }

      id = R.id.startcallcontactstatusparent;
      RelativeLayout startcallcontactstatusparent = ViewBindings.findChildViewById(rootView, id);
      if (startcallcontactstatusparent == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as startCallItem; the second
      // cast repeats the one already done above.
      return new StartCallItemBinding((ConstraintLayout) rootView, departmentDesignation,
          startAudioCall, startCallImage, startCallItem, startCallName, startCallStatusIcon,
          startVideoCall, startcallcontactstatusparent);
    }
    // Maps the failing id to its resource name so the exception identifies which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
