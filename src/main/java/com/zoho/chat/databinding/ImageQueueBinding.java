/*
 * Binds the image queue layout: a RelativeLayout root with one ImageView, show_image. inflate
 * loads R.layout.image_queue and passes the root to bind, which returns a binding only if that
 * single child is found.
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

public final class ImageQueueBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView showImage;

  private ImageQueueBinding(@NonNull RelativeLayout rootView, @NonNull ImageView showImage) {
    this.rootView = rootView;
    this.showImage = showImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageQueueBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root's layout attributes are not resolved and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageQueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_queue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageQueueBinding bind(@NonNull View rootView) {
    // With one lookup there is one break. When show_image is absent, id still holds
    // R.id.show_image and the throw below names it.
    int id;
    missingId: {
      id = R.id.show_image;
      ImageView showImage = ViewBindings.findChildViewById(rootView, id);
      if (showImage == null) {
        break missingId;
      }

      // The cast to RelativeLayout comes after the lookup, so a root of another type fails here
      // even when show_image exists.
      return new ImageQueueBinding((RelativeLayout) rootView, showImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
