/*
 * Wraps the views of R.layout.item_chat_forward in typed, final references. inflate builds the
 * view tree and always ends in bind, which finds the image and text children by id and packs them
 * with the root into a binding. The root LinearLayout is also exposed as forwardInfoBg, so
 * getRoot() and forwardInfoBg return the same object. Callers can inflate a fresh tree or pass one
 * they already hold to bind. Either way, a missing child ends in a NullPointerException that names
 * its resource id.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class ItemChatForwardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same instance as rootView, because bind casts the root instead of looking this view up.
   */
  @NonNull
  public final LinearLayout forwardInfoBg;

  @NonNull
  public final ImageView forwardInfoImg;

  @NonNull
  public final FontTextView forwardInfoText;

  private ItemChatForwardBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout forwardInfoBg, @NonNull ImageView forwardInfoImg,
      @NonNull FontTextView forwardInfoText) {
    this.rootView = rootView;
    this.forwardInfoBg = forwardInfoBg;
    this.forwardInfoImg = forwardInfoImg;
    this.forwardInfoText = forwardInfoText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatForwardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatForwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so the branch below decides; parent, when
    // given, still supplies layout params. If attachToParent is true, parent must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.item_chat_forward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatForwardBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      // A root that is not a LinearLayout throws ClassCastException here, before any lookup,
      // instead of the missing-view error.
      LinearLayout forwardInfoBg = (LinearLayout) rootView;

      id = R.id.forward_info_img;
      ImageView forwardInfoImg = ViewBindings.findChildViewById(rootView, id);
      if (forwardInfoImg == null) {
        break missingId;
      }

      id = R.id.forward_info_text;
      FontTextView forwardInfoText = ViewBindings.findChildViewById(rootView, id);
      if (forwardInfoText == null) {
        break missingId;
      }

      return new ItemChatForwardBinding((LinearLayout) rootView, forwardInfoBg, forwardInfoImg,
          forwardInfoText);
    }
    // id still holds the last lookup tried, so only the first absent child is reported; if both
    // children are missing, the message names forward_info_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
