/*
 * Binds the image edit layout: a CropImageView, mirror and rotate image views, and cancel, done
 * and reset text views under a ConstraintLayout root. The inflate overloads inflate the layout and
 * pass its root to bind. bind resolves all six children before it builds the instance. A missing
 * child stops construction with an exception that names that child.
 */
package com.zoho.media.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.canhub.cropper.CropImageView;
import com.zoho.media.R;

public final class FragmentZmediaImageEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final ImageView imageViewMirror;

  @NonNull
  public final ImageView imageViewRotate;

  @NonNull
  public final TextView textViewCancel;

  @NonNull
  public final TextView textViewDone;

  @NonNull
  public final TextView textViewReset;

  private FragmentZmediaImageEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull CropImageView cropImageView, @NonNull ImageView imageViewMirror,
      @NonNull ImageView imageViewRotate, @NonNull TextView textViewCancel,
      @NonNull TextView textViewDone, @NonNull TextView textViewReset) {
    this.rootView = rootView;
    this.cropImageView = cropImageView;
    this.imageViewMirror = imageViewMirror;
    this.imageViewRotate = imageViewRotate;
    this.textViewCancel = textViewCancel;
    this.textViewDone = textViewDone;
    this.textViewReset = textViewReset;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentZmediaImageEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the returned root is detached and its XML layout params
    // are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentZmediaImageEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below rather than by the inflater, which keeps the returned root
    // the inflated layout itself, whether or not it was attached.
    View root = inflater.inflate(R.layout.fragment_zmedia_image_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentZmediaImageEditBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // Every lookup stores its id first, so breaking out carries the id of the failed view to the
    // error below, and only the first missing view in this order is reported.
    missingId: {
      id = R.id.cropImageView;
      CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
        break missingId;
      }

      id = R.id.imageView_mirror;
      ImageView imageViewMirror = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMirror == null) {
        break missingId;
      }

      id = R.id.imageView_rotate;
      ImageView imageViewRotate = ViewBindings.findChildViewById(rootView, id);
      if (imageViewRotate == null) {
        break missingId;
      }

      id = R.id.textView_cancel;
      TextView textViewCancel = ViewBindings.findChildViewById(rootView, id);
      if (textViewCancel == null) {
        break missingId;
      }

      id = R.id.textView_done;
      TextView textViewDone = ViewBindings.findChildViewById(rootView, id);
      if (textViewDone == null) {
        break missingId;
      }

      id = R.id.textView_reset;
      TextView textViewReset = ViewBindings.findChildViewById(rootView, id);
      if (textViewReset == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast, and it is reached only when all six
      // lookups returned views.
      return new FragmentZmediaImageEditBinding((ConstraintLayout) rootView, cropImageView,
          imageViewMirror, imageViewRotate, textViewCancel, textViewDone, textViewReset);
    }
    // The id still holds the last value set before the break, and getResourceName turns it into a
    // readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
