/*
 * Binds the item_media layout, a CardView root with galleryImageview and two RelativeLayouts,
 * galleryParent and videoPlayView, into typed public final fields. inflate creates the view and
 * passes it to bind, which can also be used alone on an existing view. bind finds the three
 * children in a fixed order, casts the root and builds the binding. It throws on the first child
 * it cannot find, so a returned binding never holds a null field.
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

public final class ItemMediaBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView galleryImageview;

  @NonNull
  public final RelativeLayout galleryParent;

  @NonNull
  public final RelativeLayout videoPlayView;

  private ItemMediaBinding(@NonNull CardView rootView, @NonNull ImageView galleryImageview,
      @NonNull RelativeLayout galleryParent, @NonNull RelativeLayout videoPlayView) {
    this.rootView = rootView;
    this.galleryImageview = galleryImageview;
    this.galleryParent = galleryParent;
    this.videoPlayView = videoPlayView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachToRoot stays false. Attaching is done once,
    // below, when requested.
    View root = inflater.inflate(R.layout.item_media, parent, false);
    // Precondition: parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMediaBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.gallery_imageview;
      ImageView galleryImageview = ViewBindings.findChildViewById(rootView, id);
      if (galleryImageview == null) {
        break missingId;
      }

      id = R.id.gallery_parent;
      // galleryParent and videoPlayView share the type RelativeLayout, so only their ids tell them
      // apart.
      RelativeLayout galleryParent = ViewBindings.findChildViewById(rootView, id);
      if (galleryParent == null) {
        break missingId;
      }

      id = R.id.video_play_view;
      RelativeLayout videoPlayView = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayView == null) {
        break missingId;
      }

      // The CardView cast throws ClassCastException if the layout's top element is of another
      // type.
      return new ItemMediaBinding((CardView) rootView, galleryImageview, galleryParent,
          videoPlayView);
    }
    // If gallery_parent is missing, id still holds R.id.gallery_parent, the message ends in
    // id/gallery_parent, and video_play_view is not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
