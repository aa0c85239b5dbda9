/*
 * Binds the three FontTextView options of the profile_option_layout layout to final fields,
 * following the same inflate-then-bind path as the binding above. bind looks up each view in order
 * and throws a NullPointerException that names the first one missing.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class ProfileOptionLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView chooseFromGallery;

  @NonNull
  public final FontTextView takePhoto;

  @NonNull
  public final FontTextView viewPhoto;

  private ProfileOptionLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView chooseFromGallery, @NonNull FontTextView takePhoto,
      @NonNull FontTextView viewPhoto) {
    this.rootView = rootView;
    this.chooseFromGallery = chooseFromGallery;
    this.takePhoto = takePhoto;
    this.viewPhoto = viewPhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileOptionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileOptionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so inflate returns the layout's own root, which bind casts to
    // LinearLayout; parent still supplies that root's layout params, and it must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.profile_option_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileOptionLayoutBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // If choose_from_gallery is found but take_photo is not, id still holds R.id.take_photo when
      // the block breaks, so only that name is reported.
      id = R.id.choose_from_gallery;
      FontTextView chooseFromGallery = ViewBindings.findChildViewById(rootView, id);
      if (chooseFromGallery == null) {
        break missingId;
      }

      id = R.id.take_photo;
      FontTextView takePhoto = ViewBindings.findChildViewById(rootView, id);
      if (takePhoto == null) {
        break missingId;
      }

      id = R.id.view_photo;
      FontTextView viewPhoto = ViewBindings.findChildViewById(rootView, id);
      if (viewPhoto == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all three lookups succeed, so a root of another
      // class throws ClassCastException here.
      return new ProfileOptionLayoutBinding((LinearLayout) rootView, chooseFromGallery, takePhoto,
          viewPhoto);
    }
    // Converts the id to its package:type/entry name for the message, for example
    // <package>:id/view_photo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
