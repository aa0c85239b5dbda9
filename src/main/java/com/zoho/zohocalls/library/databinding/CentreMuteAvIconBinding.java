/*
 * Binds a ConstraintLayout layout with two image views, one for the audio mute icon and one for
 * the video mute icon. inflate loads the layout and passes its root to bind. bind finds the audio
 * icon first, then the video icon, and builds the instance only if both exist.
 */
package com.zoho.zohocalls.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohocalls.library.R;

public final class CentreMuteAvIconBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView audioMuteIcon;

  @NonNull
  public final ImageView videoMuteIcon;

  private CentreMuteAvIconBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView audioMuteIcon, @NonNull ImageView videoMuteIcon) {
    this.rootView = rootView;
    this.audioMuteIcon = audioMuteIcon;
    this.videoMuteIcon = videoMuteIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CentreMuteAvIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CentreMuteAvIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.centre_mute_av_icon, parent, false);
    // When attaching, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CentreMuteAvIconBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup. If the audio icon is absent, the error names audio_mute_icon
    // and the video icon is never searched.
    missingId: {
      id = R.id.audio_mute_icon;
      ImageView audioMuteIcon = ViewBindings.findChildViewById(rootView, id);
      if (audioMuteIcon == null) {
        break missingId;
      }

      id = R.id.video_mute_icon;
      ImageView videoMuteIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoMuteIcon == null) {
        break missingId;
      }

      return new CentreMuteAvIconBinding((ConstraintLayout) rootView, audioMuteIcon, videoMuteIcon);
    }
    // Maps the id left by the failed lookup to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
