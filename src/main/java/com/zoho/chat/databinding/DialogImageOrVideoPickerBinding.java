/*
 * Binds the dialog_image_or_video_picker layout, whose CardView root holds two ConstraintLayout
 * containers, one for pictures and one for video. Each container has its own icon. inflate creates
 * the tree and calls bind, which looks up all four children by id and returns a fully populated
 * binding or throws.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;

public final class DialogImageOrVideoPickerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Container for the picture option; pictureIcon is a separate required view.
   */
  @NonNull
  public final ConstraintLayout imageSelectParent;

  @NonNull
  public final ImageView pictureIcon;

  @NonNull
  public final ImageView videoIcon;

  @NonNull
  public final ConstraintLayout videoSelectParent;

  private DialogImageOrVideoPickerBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout imageSelectParent, @NonNull ImageView pictureIcon,
      @NonNull ImageView videoIcon, @NonNull ConstraintLayout videoSelectParent) {
    this.rootView = rootView;
    this.imageSelectParent = imageSelectParent;
    this.pictureIcon = pictureIcon;
    this.videoIcon = videoIcon;
    this.videoSelectParent = videoSelectParent;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Same as inflate with a null parent and no attaching.
   */
  @NonNull
  public static DialogImageOrVideoPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the view itself, so bind always receives the layout root. When
   * attachToParent is true, parent must not be null.
   */
  @NonNull
  public static DialogImageOrVideoPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_image_or_video_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order is image_select_parent, picture_icon, video_icon, video_select_parent. A layout lacking
   * both icons therefore reports picture_icon.
   */
  @NonNull
  public static DialogImageOrVideoPickerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.image_select_parent;
      ConstraintLayout imageSelectParent = ViewBindings.findChildViewById(rootView, id);
      if (imageSelectParent == null) {
        break missingId;
      }

      id = R.id.picture_icon;
      ImageView pictureIcon = ViewBindings.findChildViewById(rootView, id);
      if (pictureIcon == null) {
        break missingId;
      }

      id = R.id.video_icon;
      ImageView videoIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoIcon == null) {
        break missingId;
      }

      id = R.id.video_select_parent;
      ConstraintLayout videoSelectParent = ViewBindings.findChildViewById(rootView, id);
      if (videoSelectParent == null) {
        break missingId;
      }

      // The root is cast to CardView only after all four lookups pass.
      return new DialogImageOrVideoPickerBinding((CardView) rootView, imageSelectParent, pictureIcon,
          videoIcon, videoSelectParent);
    }
    // Reports the view by resource name, for example one ending in id/video_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
