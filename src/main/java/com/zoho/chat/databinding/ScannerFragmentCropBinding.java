/*
 * Inflates and binds the scanner crop layout, whose root is a ConstraintLayout. The inflate
 * overloads create the tree from R.layout.scanner_fragment_crop and give its root to bind. bind
 * collects two TextViews, two ConstraintLayout Guidelines and two FrameLayouts by id into public
 * final fields. The Guidelines are bound like any other view, so they must exist under these ids
 * even though they are positioning helpers. If any of the six is missing, bind throws a
 * NullPointerException that names the first missing id, and no binding is returned.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;

public final class ScannerFragmentCropBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelbtn;

  @NonNull
  public final TextView donebtn;

  @NonNull
  public final Guideline horizontal20;

  @NonNull
  public final Guideline horizontal80;

  @NonNull
  public final FrameLayout imageOverlayView;

  @NonNull
  public final FrameLayout previewImagePage;

  /**
   * The constructor is private; bind calls it only after all six lookups found a view.
   */
  private ScannerFragmentCropBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelbtn, @NonNull TextView donebtn, @NonNull Guideline horizontal20,
      @NonNull Guideline horizontal80, @NonNull FrameLayout imageOverlayView,
      @NonNull FrameLayout previewImagePage) {
    this.rootView = rootView;
    this.cancelbtn = cancelbtn;
    this.donebtn = donebtn;
    this.horizontal20 = horizontal20;
    this.horizontal80 = horizontal80;
    this.imageOverlayView = imageOverlayView;
    this.previewImagePage = previewImagePage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout from bind. The Guidelines and the other views are its
    // descendants.
    return rootView;
  }

  @NonNull
  public static ScannerFragmentCropBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false. The caller is responsible for attaching the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScannerFragmentCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so bind gets the layout root; a given parent only
    // contributes layout params.
    View root = inflater.inflate(R.layout.scanner_fragment_crop, parent, false);
    if (attachToParent) {
      // This line throws a NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScannerFragmentCropBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its id below.
    int id;
    // The order is cancelbtn, donebtn, horizontal_20, horizontal_80, image_overlay_view,
    // preview_image_page. For example, a layout lacking only preview_image_page passes five checks
    // and breaks on the sixth.
    missingId: {
      id = R.id.cancelbtn;
      TextView cancelbtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelbtn == null) {
        break missingId;
      }

      id = R.id.donebtn;
      TextView donebtn = ViewBindings.findChildViewById(rootView, id);
      if (donebtn == null) {
        break missingId;
      }

      id = R.id.horizontal_20;
      Guideline horizontal20 = ViewBindings.findChildViewById(rootView, id);
      if (horizontal20 == null) {
        break missingId;
      }

      id = R.id.horizontal_80;
      Guideline horizontal80 = ViewBindings.findChildViewById(rootView, id);
      if (horizontal80 == null) {
        break missingId;
      }

      id = R.id.image_overlay_view;
      FrameLayout imageOverlayView = ViewBindings.findChildViewById(rootView, id);
      if (imageOverlayView == null) {
        break missingId;
      }

      id = R.id.preview_image_page;
      FrameLayout previewImagePage = ViewBindings.findChildViewById(rootView, id);
      if (previewImagePage == null) {
        break missingId;
      }

      // This line throws ClassCastException if the layout root is not a ConstraintLayout, and is
      // reached only after every lookup passed.
      return new ScannerFragmentCropBinding((ConstraintLayout) rootView, cancelbtn, donebtn,
          horizontal20, horizontal80, imageOverlayView, previewImagePage);
    }
    // id holds the lookup that broke out of the block. Its resource name becomes the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
