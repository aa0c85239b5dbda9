/*
 * Binds the popuptoplayout layout to typed fields. Its RelativeLayout root holds a count label, a
 * title label, two images and an inner RelativeLayout. The inflate methods create the view tree
 * and pass it to bind. bind looks up each child by id and fails with the resource name of the
 * first one it cannot find. Once built, the binding only holds these references and exposes the
 * root through getRoot.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class PopuptoplayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FontTextView count;

  @NonNull
  public final ImageView popupBack;

  @NonNull
  public final ImageView popupPhoto;

  @NonNull
  public final FontTextView popupTitle;

  @NonNull
  public final RelativeLayout popupbackparent;

  private PopuptoplayoutBinding(@NonNull RelativeLayout rootView, @NonNull FontTextView count,
      @NonNull ImageView popupBack, @NonNull ImageView popupPhoto,
      @NonNull FontTextView popupTitle, @NonNull RelativeLayout popupbackparent) {
    this.rootView = rootView;
    this.count = count;
    this.popupBack = popupBack;
    this.popupPhoto = popupPhoto;
    this.popupTitle = popupTitle;
    this.popupbackparent = popupbackparent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopuptoplayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopuptoplayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation. It is added explicitly below only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.popuptoplayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopuptoplayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Every successful lookup falls through to the return. Any null lookup breaks out of the
    // labeled block to the error path, with id still holding the id that failed.
    missingId: {
      id = R.id.count;
      FontTextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.popup_back;
      ImageView popupBack = ViewBindings.findChildViewById(rootView, id);
      if (popupBack == null) {
        break missingId;
      }

      id = R.id.popup_photo;
      ImageView popupPhoto = ViewBindings.findChildViewById(rootView, id);
      if (popupPhoto == null) {
        break missingId;
      }

      id = R.id.popup_title;
      FontTextView popupTitle = ViewBindings.findChildViewById(rootView, id);
      if (popupTitle == null) {
        break missingId;
      }

      id = R.id.popupbackparent;
      RelativeLayout popupbackparent = ViewBindings.findChildViewById(rootView, id);
      if (popupbackparent == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a different root type throws ClassCastException
      // even when all children were found.
      return new PopuptoplayoutBinding((RelativeLayout) rootView, count, popupBack, popupPhoto,
          popupTitle, popupbackparent);
    }
    // For example, if popup_photo is absent, id here is R.id.popup_photo, and the message ends
    // with that resource's full name from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
