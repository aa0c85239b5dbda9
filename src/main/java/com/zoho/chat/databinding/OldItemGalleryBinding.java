/*
 * Binds the views of the old_item_gallery layout: a RelativeLayout root holding a gallery image, a
 * video icon and text, a video play area, and a star layout with its own star image. Both inflate
 * overloads build the view tree and hand its root to bind. bind looks up each required child by id
 * and either returns a binding whose public fields point at those views or throws when one is
 * absent. The root object is exposed twice, through getRoot and through galleryParent.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class OldItemGalleryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView galleryImageview;

  @NonNull
  public final RelativeLayout galleryParent;

  @NonNull
  public final ImageView galleryVideoIcon;

  @NonNull
  public final FontTextView galleryVideoText;

  @NonNull
  public final LinearLayout starLayout;

  @NonNull
  public final RelativeLayout videoPlayView;

  @NonNull
  public final ImageView videoStar;

  /**
   * The constructor is private, so instances come only from bind, and only after every child view
   * has been found non-null.
   */
  private OldItemGalleryBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView galleryImageview, @NonNull RelativeLayout galleryParent,
      @NonNull ImageView galleryVideoIcon, @NonNull FontTextView galleryVideoText,
      @NonNull LinearLayout starLayout, @NonNull RelativeLayout videoPlayView,
      @NonNull ImageView videoStar) {
    this.rootView = rootView;
    this.galleryImageview = galleryImageview;
    this.galleryParent = galleryParent;
    this.galleryVideoIcon = galleryVideoIcon;
    this.galleryVideoText = galleryVideoText;
    this.starLayout = starLayout;
    this.videoPlayView = videoPlayView;
    this.videoStar = videoStar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OldItemGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no parent to generate layout params from, and the root is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OldItemGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than the parent,
    // and bind always receives that root. Attaching happens below instead. If attachToParent is
    // true while parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.old_item_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OldItemGalleryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching, so a break leaves id naming the first
    // view, in lookup order, that was not found. For example, if gallery_imageview exists but
    // gallery_video_icon does not, id holds R.id.gallery_video_icon and the message names it.
    missingId: {
      id = R.id.gallery_imageview;
      ImageView galleryImageview = ViewBindings.findChildViewById(rootView, id);
      if (galleryImageview == null) {
        break missingId;
      }

      // galleryParent is the root itself, not a looked-up child, so it needs no null check and
      // does not change id. The cast throws ClassCastException if the layout root is not a
      // RelativeLayout.
      RelativeLayout galleryParent = (RelativeLayout) rootView;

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

      id = R.id.star_layout;
      LinearLayout starLayout = ViewBindings.findChildViewById(rootView, id);
      if (starLayout == null) {
        break missingId;
      }

      id = R.id.video_play_view;
      RelativeLayout videoPlayView = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayView == null) {
        break missingId;
      }

      id = R.id.video_star;
      ImageView videoStar = ViewBindings.findChildViewById(rootView, id);
      if (videoStar == null) {
        break missingId;
      }

      return new OldItemGalleryBinding((RelativeLayout) rootView, galleryImageview, galleryParent,
          galleryVideoIcon, galleryVideoText, starLayout, videoPlayView, videoStar);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
