/*
 * Gives typed access to the views of the item_gallery layout inside a ConstraintLayout root. These
 * are image views, a FontTextView, a CircularProgressView, a nested ConstraintLayout and a
 * RelativeLayout. inflate builds the hierarchy and delegates to bind, which resolves seven views
 * by ID in a fixed order and throws on the first one absent. galleryParent is not looked up at
 * all: it is the root itself, so galleryParent and getRoot() return the same object.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.CircularProgressView;
import com.zoho.chat.ui.FontTextView;

public final class ItemGalleryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout downloadlayout;

  @NonNull
  public final ImageView galleryImageview;

  /**
   * Same instance as rootView. bind assigns the cast root here instead of searching by ID.
   */
  @NonNull
  public final ConstraintLayout galleryParent;

  @NonNull
  public final ImageView galleryVideoIcon;

  @NonNull
  public final FontTextView galleryVideoText;

  @NonNull
  public final CircularProgressView imgProgressbar;

  @NonNull
  public final ImageView imgactionimage;

  @NonNull
  public final RelativeLayout videoPlayView;

  private ItemGalleryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout downloadlayout, @NonNull ImageView galleryImageview,
      @NonNull ConstraintLayout galleryParent, @NonNull ImageView galleryVideoIcon,
      @NonNull FontTextView galleryVideoText, @NonNull CircularProgressView imgProgressbar,
      @NonNull ImageView imgactionimage, @NonNull RelativeLayout videoPlayView) {
    this.rootView = rootView;
    this.downloadlayout = downloadlayout;
    this.galleryImageview = galleryImageview;
    this.galleryParent = galleryParent;
    this.galleryVideoIcon = galleryVideoIcon;
    this.galleryVideoText = galleryVideoText;
    this.imgProgressbar = imgProgressbar;
    this.imgactionimage = imgactionimage;
    this.videoPlayView = videoPlayView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached. When attachToParent is true, the parent must be non-null
    // because attachment goes through addView.
    View root = inflater.inflate(R.layout.item_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGalleryBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.downloadlayout;
      ConstraintLayout downloadlayout = ViewBindings.findChildViewById(rootView, id);
      if (downloadlayout == null) {
        break missingId;
      }

      id = R.id.gallery_imageview;
      ImageView galleryImageview = ViewBindings.findChildViewById(rootView, id);
      if (galleryImageview == null) {
        break missingId;
      }

      // The root itself is used as galleryParent, so no id is recorded for it and it can never be
      // the view named in the exception. The cast runs after the first two lookups. A root missing
      // downloadlayout therefore reports that view, while a non-ConstraintLayout root that has
      // both first views fails here with ClassCastException.
      ConstraintLayout galleryParent = (ConstraintLayout) rootView;

      id = R.id.gallery_video_icon;
      ImageView galleryVideoIcon = ViewBindings.findChildViewById(rootView, id);
      if (galleryVideoIcon == null) {
        break missingId;
      }

      id = R.id.gallery_video_text;
      FontTextView galleryVideoText = ViewBindings.findChildViewById(rootView, id);
      if (galleryVideoText == null) {
        break missingId;
      }

      id = R.id.img_progressbar;
      CircularProgressView imgProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (imgProgressbar == null) {
        break missingId;
      }

      id = R.id.imgactionimage;
      ImageView imgactionimage = ViewBindings.findChildViewById(rootView, id);
      if (imgactionimage == null) {
        break missingId;
      }

      id = R.id.video_play_view;
      RelativeLayout videoPlayView = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayView == null) {
        break missingId;
      }

      // Suppose only img_progressbar is absent. Then downloadlayout, gallery_imageview,
      // gallery_video_icon and gallery_video_text resolve, the fifth lookup fails, and this
      // constructor is never reached.
      return new ItemGalleryBinding((ConstraintLayout) rootView, downloadlayout, galleryImageview,
          galleryParent, galleryVideoIcon, galleryVideoText, imgProgressbar, imgactionimage,
          videoPlayView);
    }
    // The message is built from the resource name of id, the first absent view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
