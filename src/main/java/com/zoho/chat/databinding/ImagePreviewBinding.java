/*
 * Binds the image preview layout: a RelativeLayout root with a broken-image thumbnail, a
 * description text view, a GIF image view and a TouchImageView. The inflate methods load
 * R.layout.image_preview and pass the root to bind. bind resolves the four children by id in
 * order. It either returns a binding whose public fields are all non-null or throws
 * NullPointerException naming the first id not found.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.utils.TouchImageView;

public final class ImagePreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView brokenImageThumbnail;

  @NonNull
  public final TextView desctextview;

  @NonNull
  public final ImageView gifImageview;

  /**
   * Typed as TouchImageView, so the view with id image_preview must be that class or a subclass,
   * or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final TouchImageView imagePreview;

  private ImagePreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView brokenImageThumbnail, @NonNull TextView desctextview,
      @NonNull ImageView gifImageview, @NonNull TouchImageView imagePreview) {
    this.rootView = rootView;
    this.brokenImageThumbnail = brokenImageThumbnail;
    this.desctextview = desctextview;
    this.gifImageview = gifImageview;
    this.imagePreview = imagePreview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only for layout parameters. A true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImagePreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.broken_image_thumbnail;
      ImageView brokenImageThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (brokenImageThumbnail == null) {
        break missingId;
      }

      id = R.id.desctextview;
      TextView desctextview = ViewBindings.findChildViewById(rootView, id);
      if (desctextview == null) {
        break missingId;
      }

      id = R.id.gif_imageview;
      ImageView gifImageview = ViewBindings.findChildViewById(rootView, id);
      if (gifImageview == null) {
        break missingId;
      }

      id = R.id.image_preview;
      TouchImageView imagePreview = ViewBindings.findChildViewById(rootView, id);
      if (imagePreview == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after the child checks, so a layout whose top
      // element has another type passes every lookup and then fails on this cast.
      return new ImagePreviewBinding((RelativeLayout) rootView, brokenImageThumbnail, desctextview,
          gifImageview, imagePreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
