/*
 * Inflates and binds the image-preview row, whose whole layout is a single TouchImageView. inflate
 * builds it from R.layout.row_image_preview. bind does no child lookup; it casts the root itself,
 * so rootView and imagePreview refer to the same view.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zoho.chat.R;
import com.zoho.chat.utils.TouchImageView;

public final class RowImagePreviewBinding implements ViewBinding {
  @NonNull
  private final TouchImageView rootView;

  @NonNull
  public final TouchImageView imagePreview;

  /**
   * Both arguments are the same object when created through bind.
   */
  private RowImagePreviewBinding(@NonNull TouchImageView rootView,
      @NonNull TouchImageView imagePreview) {
    this.rootView = rootView;
    this.imagePreview = imagePreview;
  }

  @Override
  @NonNull
  public TouchImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowImagePreviewBinding bind(@NonNull View rootView) {
    // The layout has no children to search, so the only failure checked here is a null argument.
    // It is reported with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This line throws ClassCastException if the view is not a TouchImageView.
    TouchImageView imagePreview = (TouchImageView) rootView;

    return new RowImagePreviewBinding((TouchImageView) rootView, imagePreview);
  }
}
