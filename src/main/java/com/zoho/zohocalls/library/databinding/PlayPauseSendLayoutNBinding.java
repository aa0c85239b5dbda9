/*
 * Binds the four required children of the play_pause_send_layout_n layout, whose root is a
 * ConstraintLayout, to typed fields. inflate inflates the layout and passes its root to bind. bind
 * looks up each child in turn and throws a NullPointerException naming the first missing id
 * instead of returning a partial binding.
 */
package com.zoho.zohocalls.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohocalls.library.R;

public final class PlayPauseSendLayoutNBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton playPauseButton;

  @NonNull
  public final TextView playPauseText;

  @NonNull
  public final ImageButton recordCancelButton;

  @NonNull
  public final ImageButton sendAudio;

  private PlayPauseSendLayoutNBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton playPauseButton, @NonNull TextView playPauseText,
      @NonNull ImageButton recordCancelButton, @NonNull ImageButton sendAudio) {
    this.rootView = rootView;
    this.playPauseButton = playPauseButton;
    this.playPauseText = playPauseText;
    this.recordCancelButton = recordCancelButton;
    this.sendAudio = sendAudio;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayPauseSendLayoutNBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayPauseSendLayoutNBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here, and attaching happens in the next step;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.play_pause_send_layout_n, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayPauseSendLayoutNBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is reported below.
    int id;
    // Each failed lookup breaks out with id holding the missing view's id. The checks run in field
    // order, so if both play_pause_text and send_audio are absent, only play_pause_text is named.
    missingId: {
      id = R.id.play_pause_button;
      ImageButton playPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (playPauseButton == null) {
        break missingId;
      }

      id = R.id.play_pause_text;
      TextView playPauseText = ViewBindings.findChildViewById(rootView, id);
      if (playPauseText == null) {
        break missingId;
      }

      id = R.id.record_cancel_button;
      ImageButton recordCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (recordCancelButton == null) {
        break missingId;
      }

      id = R.id.send_audio;
      ImageButton sendAudio = ViewBindings.findChildViewById(rootView, id);
      if (sendAudio == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout; any other root throws a
      // ClassCastException here.
      return new PlayPauseSendLayoutNBinding((ConstraintLayout) rootView, playPauseButton,
          playPauseText, recordCancelButton, sendAudio);
    }
    // Converts the numeric id into its resource name, so the exception names the view's id entry
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
