/*
 * Gives typed access to the item_chat_upload_camera layout, whose root is a CardView holding a
 * camera icon and a capture container. inflate builds the tree and passes it to bind. bind
 * resolves both children by id in a fixed order and only then constructs the binding. If either
 * child is absent, bind throws an exception that names it instead of returning a partly filled
 * binding.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;

public final class ItemChatUploadCameraBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView cameraIcon;

  @NonNull
  public final RelativeLayout captureParent;

  private ItemChatUploadCameraBinding(@NonNull CardView rootView, @NonNull ImageView cameraIcon,
      @NonNull RelativeLayout captureParent) {
    this.rootView = rootView;
    this.cameraIcon = cameraIcon;
    this.captureParent = captureParent;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatUploadCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatUploadCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout parameters. With attachToParent true the root is added
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_chat_upload_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatUploadCameraBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run camera_icon first, then capture_parent. The first one that returns null is the
    // one reported, and any lookup after it is never made.
    missingId: {
      id = R.id.camera_icon;
      ImageView cameraIcon = ViewBindings.findChildViewById(rootView, id);
      if (cameraIcon == null) {
        break missingId;
      }

      id = R.id.capture_parent;
      RelativeLayout captureParent = ViewBindings.findChildViewById(rootView, id);
      if (captureParent == null) {
        break missingId;
      }

      // The root is cast only after both children are found. A root that is not a CardView
      // therefore raises ClassCastException here, not the missing-view exception.
      return new ItemChatUploadCameraBinding((CardView) rootView, cameraIcon, captureParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
