/*
 * Binds the scanner_fragment_preview layout, whose root is a ConstraintLayout, to five typed child
 * fields: two Guidelines, a FrameLayout and two TextViews. Both inflate methods end in bind, which
 * finds each child by id and throws naming the first one absent. Otherwise it builds an instance
 * whose fields are all final and non-null.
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

public final class ScannerFragmentPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline horizontal20;

  @NonNull
  public final Guideline horizontal80;

  @NonNull
  public final FrameLayout imageOverlayView;

  @NonNull
  public final TextView keepscanbtn;

  @NonNull
  public final TextView retakebtn;

  /**
   * Private; reachable only from bind after each view has been checked.
   */
  private ScannerFragmentPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline horizontal20, @NonNull Guideline horizontal80,
      @NonNull FrameLayout imageOverlayView, @NonNull TextView keepscanbtn,
      @NonNull TextView retakebtn) {
    this.rootView = rootView;
    this.horizontal20 = horizontal20;
    this.horizontal80 = horizontal80;
    this.imageOverlayView = imageOverlayView;
    this.keepscanbtn = keepscanbtn;
    this.retakebtn = retakebtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScannerFragmentPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root takes no layout params from one and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScannerFragmentPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below so the inflater returns the layout root that bind needs,
    // not the parent.
    View root = inflater.inflate(R.layout.scanner_fragment_preview, parent, false);
    // True here needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScannerFragmentPreviewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // so its resource name can be reported.
    int id;
    // Lookup order decides which id is reported when several are missing: if both horizontal_20
    // and retakebtn are absent, the message names horizontal_20 because it is searched first.
    missingId: {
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

      id = R.id.keepscanbtn;
      TextView keepscanbtn = ViewBindings.findChildViewById(rootView, id);
      if (keepscanbtn == null) {
        break missingId;
      }

      id = R.id.retakebtn;
      TextView retakebtn = ViewBindings.findChildViewById(rootView, id);
      if (retakebtn == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ScannerFragmentPreviewBinding((ConstraintLayout) rootView, horizontal20,
          horizontal80, imageOverlayView, keepscanbtn, retakebtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
