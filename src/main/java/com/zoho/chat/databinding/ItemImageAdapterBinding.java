/*
 * Gives typed access to eight views of the item_image_adapter layout inside a CardView root: image
 * views, RelativeLayouts, a ProgressBar and a TextView. inflate builds the hierarchy and passes
 * its root to bind. bind resolves each ID in the listed order and builds the instance only when
 * every one is found, otherwise it throws naming the first absent view.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;

public final class ItemImageAdapterBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView galleryImageview;

  /**
   * Found by the gallery_parent ID rather than taken from the root, so the root must contain a
   * descendant with that ID.
   */
  @NonNull
  public final RelativeLayout galleryParent;

  @NonNull
  public final ProgressBar loaderGif;

  @NonNull
  public final ImageView selectionicon;

  @NonNull
  public final RelativeLayout selectionview;

  @NonNull
  public final TextView videoduration;

  @NonNull
  public final ImageView videoicon;

  @NonNull
  public final RelativeLayout videoinfoview;

  private ItemImageAdapterBinding(@NonNull CardView rootView,
      @NonNull ImageView galleryImageview, @NonNull RelativeLayout galleryParent,
      @NonNull ProgressBar loaderGif, @NonNull ImageView selectionicon,
      @NonNull RelativeLayout selectionview, @NonNull TextView videoduration,
      @NonNull ImageView videoicon, @NonNull RelativeLayout videoinfoview) {
    this.rootView = rootView;
    this.galleryImageview = galleryImageview;
    this.galleryParent = galleryParent;
    this.loaderGif = loaderGif;
    this.selectionicon = selectionicon;
    this.selectionview = selectionview;
    this.videoduration = videoduration;
    this.videoicon = videoicon;
    this.videoinfoview = videoinfoview;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the CardView root gets no parent-derived layout
    // parameters at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached. When attachToParent is true, the parent must be non-null
    // because attachment happens through addView afterwards.
    View root = inflater.inflate(R.layout.item_image_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageAdapterBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    // Lookup order decides which ID is reported. For a root that has gallery_imageview,
    // gallery_parent and loader_gif but lacks both selectionicon and videoicon, the error names
    // selectionicon, since its lookup runs first.
    missingId: {
      id = R.id.gallery_imageview;
      ImageView galleryImageview = ViewBindings.findChildViewById(rootView, id);
      if (galleryImageview == null) {
        break missingId;
      }

      id = R.id.gallery_parent;
      RelativeLayout galleryParent = ViewBindings.findChildViewById(rootView, id);
      if (galleryParent == null) {
        break missingId;
      }

      id = R.id.loader_gif;
      ProgressBar loaderGif = ViewBindings.findChildViewById(rootView, id);
      if (loaderGif == null) {
        break missingId;
      }

      id = R.id.selectionicon;
      ImageView selectionicon = ViewBindings.findChildViewById(rootView, id);
      if (selectionicon == null) {
        break missingId;
      }

      id = R.id.selectionview;
      RelativeLayout selectionview = ViewBindings.findChildViewById(rootView, id);
      if (selectionview == null) {
        break missingId;
      }

      id = R.id.videoduration;
      TextView videoduration = ViewBindings.findChildViewById(rootView, id);
      if (videoduration == null) {
        break missingId;
      }

      id = R.id.videoicon;
      ImageView videoicon = ViewBindings.findChildViewById(rootView, id);
      if (videoicon == null) {
        break missingId;
      }

      id = R.id.videoinfoview;
      RelativeLayout videoinfoview = ViewBindings.findChildViewById(rootView, id);
      if (videoinfoview == null) {
        break missingId;
      }

      // The cast requires a CardView root. A root of another type throws ClassCastException after
      // all eight lookups have succeeded.
      return new ItemImageAdapterBinding((CardView) rootView, galleryImageview, galleryParent,
          loaderGif, selectionicon, selectionview, videoduration, videoicon, videoinfoview);
    }
    // id holds the resource ID of the first view not found. It is converted to its full
    // package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
