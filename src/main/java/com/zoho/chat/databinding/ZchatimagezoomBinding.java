/*
 * Binds a layout that pairs a zoomable image view with a progress bar, both held in a
 * RelativeLayout root. inflate creates the tree from the layout resource, adds it to a parent only
 * when told to, and hands it to bind. bind finds the image view first and then the progress bar.
 * It builds the binding only when both are present; otherwise it throws a NullPointerException
 * naming the absent ID.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.ZoomableImageView;

public final class ZchatimagezoomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ZoomableImageView zoomableimageview;

  @NonNull
  public final ProgressBar zoomableimageviewprogress;

  /**
   * Reached only from bind, after both views have been found, so no field is ever null.
   */
  private ZchatimagezoomBinding(@NonNull RelativeLayout rootView,
      @NonNull ZoomableImageView zoomableimageview,
      @NonNull ProgressBar zoomableimageviewprogress) {
    this.rootView = rootView;
    this.zoomableimageview = zoomableimageview;
    this.zoomableimageviewprogress = zoomableimageviewprogress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZchatimagezoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZchatimagezoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so that attaching stays under the explicit check below. A true
    // attachToParent with a null parent fails in addView.
    View root = inflater.inflate(R.layout.zchatimagezoom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZchatimagezoomBinding bind(@NonNull View rootView) {
    // On the first missing view, the block is left with its ID in id.
    int id;
    // If both views are missing, only zoomableimageview is reported, because the search stops at
    // the first failure.
    missingId: {
      ZoomableImageView zoomableimageview = ViewBindings.findChildViewById(rootView, R.id.zoomableimageview);
      if (zoomableimageview == null) {
        id = R.id.zoomableimageview;
        break missingId;
      }
      ProgressBar zoomableimageviewprogress = ViewBindings.findChildViewById(rootView, R.id.zoomableimageviewprogress);
      if (zoomableimageviewprogress == null) {
        id = R.id.zoomableimageviewprogress;
        break missingId;
      }
      // The cast assumes a RelativeLayout root; any other root type throws a ClassCastException
      // instead of the missing-view error.
      return new ZchatimagezoomBinding((RelativeLayout) rootView, zoomableimageview,
          zoomableimageviewprogress);
    }
    // Converts the int in id to its resource name, so the message identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
