/*
 * Gives typed access to the nine child views of the item_chat_upload_media layout, whose root is a
 * CardView. The children include an image view, a broken-image thumbnail, a progress bar, a
 * selection icon and container, and a video icon, duration text and info container. inflate builds
 * the tree and hands it to bind. bind searches for each child by id in a fixed sequence and
 * constructs the binding only when all nine are found. The fields are final and public, so callers
 * update the item's image, loading, selection and video state directly on the views held here,
 * without further lookups.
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

public final class ItemChatUploadMediaBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Each public field below is filled by bind from the id with the matching name, for example
   * brokenImageThumbnail from R.id.broken_image_thumbnail. Each is non-null once construction
   * succeeds.
   */
  @NonNull
  public final ImageView brokenImageThumbnail;

  @NonNull
  public final ImageView galleryImageview;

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

  private ItemChatUploadMediaBinding(@NonNull CardView rootView,
      @NonNull ImageView brokenImageThumbnail, @NonNull ImageView galleryImageview,
      @NonNull RelativeLayout galleryParent, @NonNull ProgressBar loaderGif,
      @NonNull ImageView selectionicon, @NonNull RelativeLayout selectionview,
      @NonNull TextView videoduration, @NonNull ImageView videoicon,
      @NonNull RelativeLayout videoinfoview) {
    this.rootView = rootView;
    this.brokenImageThumbnail = brokenImageThumbnail;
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
  public static ItemChatUploadMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatUploadMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching while still letting parent shape the layout
    // parameters. Attachment happens only when attachToParent is true, and then parent must not be
    // null.
    View root = inflater.inflate(R.layout.item_chat_upload_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatUploadMediaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The nine lookups run from broken_image_thumbnail down to videoinfoview, and each one
    // overwrites id before searching. The first null ends the block, so id holds that view's id
    // and the lookups after it are skipped. For example, if loader_gif is absent, the first three
    // children are found, id stays at R.id.loader_gif, and the remaining five are never searched.
    missingId: {
      id = R.id.broken_image_thumbnail;
      ImageView brokenImageThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (brokenImageThumbnail == null) {
        break missingId;
      }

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

      // The root is cast to CardView only after all nine children are found. A root of another
      // type fails here with ClassCastException rather than the missing-view exception.
      return new ItemChatUploadMediaBinding((CardView) rootView, brokenImageThumbnail,
          galleryImageview, galleryParent, loaderGif, selectionicon, selectionview, videoduration,
          videoicon, videoinfoview);
    }
    // getResourceName turns the numeric id left by the break into its resource name, so the
    // message names the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
