/*
 * Binds the camera scanner layout: a RelativeLayout root with thirteen typed child views for top
 * and bottom control bars, capture, flash, cancel and save controls, a capture-mode label, an
 * overlay, an image preview page and a progress bar. inflate builds the tree without attaching it
 * first, then calls bind. bind resolves every child in a fixed order and throws with the resource
 * name of the first absent one. Instances exist only through bind, so each field is non-null.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;

public final class ActivityZcameraScannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as a RelativeLayout, not a button type, so it offers only layout and View methods
   * unless the caller casts.
   */
  @NonNull
  public final RelativeLayout autoshutterbtn;

  @NonNull
  public final RelativeLayout bottomControls;

  @NonNull
  public final RelativeLayout cameraOverlayView;

  @NonNull
  public final RelativeLayout cancelbtn;

  @NonNull
  public final ImageButton captureBtn;

  @NonNull
  public final RelativeLayout captureBtnLayout;

  /**
   * A TextView, like savebtn. The declared type follows the layout element, not the name.
   */
  @NonNull
  public final TextView capturemode;

  @NonNull
  public final ImageButton flash;

  @NonNull
  public final ImageView imgpreview;

  @NonNull
  public final FrameLayout previewImagePage;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final TextView savebtn;

  @NonNull
  public final RelativeLayout topControls;

  private ActivityZcameraScannerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout autoshutterbtn, @NonNull RelativeLayout bottomControls,
      @NonNull RelativeLayout cameraOverlayView, @NonNull RelativeLayout cancelbtn,
      @NonNull ImageButton captureBtn, @NonNull RelativeLayout captureBtnLayout,
      @NonNull TextView capturemode, @NonNull ImageButton flash, @NonNull ImageView imgpreview,
      @NonNull FrameLayout previewImagePage, @NonNull ProgressBar progressLoading,
      @NonNull TextView savebtn, @NonNull RelativeLayout topControls) {
    // Only assignments. Null checks have already run in bind, which is the sole caller.
    this.rootView = rootView;
    this.autoshutterbtn = autoshutterbtn;
    this.bottomControls = bottomControls;
    this.cameraOverlayView = cameraOverlayView;
    this.cancelbtn = cancelbtn;
    this.captureBtn = captureBtn;
    this.captureBtnLayout = captureBtnLayout;
    this.capturemode = capturemode;
    this.flash = flash;
    this.imgpreview = imgpreview;
    this.previewImagePage = previewImagePage;
    this.progressLoading = progressLoading;
    this.savebtn = savebtn;
    this.topControls = topControls;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZcameraScannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a root with no parent and no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZcameraScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params from the
    // parent without adding the view. Adding happens below, only when requested, and only then
    // must parent be non-null.
    View root = inflater.inflate(R.layout.activity_zcamera_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZcameraScannerBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, after a break, it identifies the view that was missing.
    int id;
    missingId: {
      // The thirteen lookups search only beneath the root, never the root itself. If a field's
      // type differs from the layout element, the generic result throws a ClassCastException at
      // the assignment.
      id = R.id.autoshutterbtn;
      RelativeLayout autoshutterbtn = ViewBindings.findChildViewById(rootView, id);
      if (autoshutterbtn == null) {
        break missingId;
      }

      id = R.id.bottom_controls;
      RelativeLayout bottomControls = ViewBindings.findChildViewById(rootView, id);
      if (bottomControls == null) {
        break missingId;
      }

      id = R.id.camera_overlay_view;
      RelativeLayout cameraOverlayView = ViewBindings.findChildViewById(rootView, id);
      if (cameraOverlayView == null) {
        break missingId;
      }

      id = R.id.cancelbtn;
      RelativeLayout cancelbtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelbtn == null) {
        break missingId;
      }

      id = R.id.capture_btn;
      ImageButton captureBtn = ViewBindings.findChildViewById(rootView, id);
      if (captureBtn == null) {
        break missingId;
      }

      id = R.id.capture_btn_layout;
      RelativeLayout captureBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (captureBtnLayout == null) {
        break missingId;
      }

      id = R.id.capturemode;
      TextView capturemode = ViewBindings.findChildViewById(rootView, id);
      if (capturemode == null) {
        break missingId;
      }

      id = R.id.flash;
      ImageButton flash = ViewBindings.findChildViewById(rootView, id);
      if (flash == null) {
        break missingId;
      }

      id = R.id.imgpreview;
      ImageView imgpreview = ViewBindings.findChildViewById(rootView, id);
      if (imgpreview == null) {
        break missingId;
      }

      id = R.id.preview_image_page;
      FrameLayout previewImagePage = ViewBindings.findChildViewById(rootView, id);
      if (previewImagePage == null) {
        break missingId;
      }

      id = R.id.progress_loading;
      ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.savebtn;
      TextView savebtn = ViewBindings.findChildViewById(rootView, id);
      if (savebtn == null) {
        break missingId;
      }

      id = R.id.top_controls;
      RelativeLayout topControls = ViewBindings.findChildViewById(rootView, id);
      if (topControls == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed. Any failure skips this via break
      // missingId.
      return new ActivityZcameraScannerBinding((RelativeLayout) rootView, autoshutterbtn,
          bottomControls, cameraOverlayView, cancelbtn, captureBtn, captureBtnLayout, capturemode,
          flash, imgpreview, previewImagePage, progressLoading, savebtn, topControls);
    }
    // Example: if the flash button is missing, id holds R.id.flash and the message ends in
    // "id/flash". Views found earlier, such as the capture button, are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
