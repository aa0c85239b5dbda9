/*
 * Binds the scanner_fragment_edit layout to typed fields so callers reach its views without their
 * own lookups. A caller either inflates the layout through one of the two inflate methods, which
 * end in bind, or passes an already inflated root straight to bind. bind looks up thirteen child
 * views by id in a fixed order and passes them, with the root cast to RelativeLayout, to the
 * private constructor. If any child is absent it throws instead, so every field of a returned
 * instance is non-null, and instances hold no other state.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.zoho.chat.R;

/**
 * All fields are final and assigned once in the constructor, so a binding stays tied to the view
 * tree it was built from; a new tree needs a new inflate or bind call.
 */
public final class ScannerFragmentEditBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind passes the same view it searched, so every
   * child field below lies inside this root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout cameraOverlayView;

  @NonNull
  public final ImageButton cropbtn;

  @NonNull
  public final RelativeLayout croplyt;

  @NonNull
  public final ImageButton deletebtn;

  @NonNull
  public final RelativeLayout deletelyt;

  @NonNull
  public final TextView donebtn;

  @NonNull
  public final ViewPager imageslideviewpager;

  @NonNull
  public final TextView imgposition;

  @NonNull
  public final FrameLayout previewImagePage;

  @NonNull
  public final TextView retakebtn;

  @NonNull
  public final ImageButton rotatebtn;

  @NonNull
  public final RelativeLayout rotatelyt;

  @NonNull
  public final RelativeLayout topControls;

  /**
   * Private so that instances come only from bind, which has already confirmed each argument is
   * present; parameter order must match the call in bind, and several parameters share a type, so
   * a swap would still compile.
   */
  private ScannerFragmentEditBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout cameraOverlayView, @NonNull ImageButton cropbtn,
      @NonNull RelativeLayout croplyt, @NonNull ImageButton deletebtn,
      @NonNull RelativeLayout deletelyt, @NonNull TextView donebtn,
      @NonNull ViewPager imageslideviewpager, @NonNull TextView imgposition,
      @NonNull FrameLayout previewImagePage, @NonNull TextView retakebtn,
      @NonNull ImageButton rotatebtn, @NonNull RelativeLayout rotatelyt,
      @NonNull RelativeLayout topControls) {
    this.rootView = rootView;
    this.cameraOverlayView = cameraOverlayView;
    this.cropbtn = cropbtn;
    this.croplyt = croplyt;
    this.deletebtn = deletebtn;
    this.deletelyt = deletelyt;
    this.donebtn = donebtn;
    this.imageslideviewpager = imageslideviewpager;
    this.imgposition = imgposition;
    this.previewImagePage = previewImagePage;
    this.retakebtn = retakebtn;
    this.rotatebtn = rotatebtn;
    this.rotatelyt = rotatelyt;
    this.topControls = topControls;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScannerFragmentEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScannerFragmentEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build the root's layout params from it, but
    // attachment stays false here: with true, LayoutInflater returns the parent instead of the
    // layout root, and bind needs the layout root.
    View root = inflater.inflate(R.layout.scanner_fragment_edit, parent, false);
    // When attachToParent is true the parent must be non-null, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScannerFragmentEditBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // so its resource name can be reported.
    int id;
    // The labelled block ends in a return when every view is found, so the lines after it run only
    // through a break, with id still holding the first missing child.
    missingId: {
      id = R.id.camera_overlay_view;
      // findChildViewById returns whatever view carries the id; assigning it to a typed local
      // casts it, so a view of another type throws ClassCastException instead of breaking out.
      RelativeLayout cameraOverlayView = ViewBindings.findChildViewById(rootView, id);
      if (cameraOverlayView == null) {
        break missingId;
      }

      id = R.id.cropbtn;
      ImageButton cropbtn = ViewBindings.findChildViewById(rootView, id);
      if (cropbtn == null) {
        break missingId;
      }

      id = R.id.croplyt;
      RelativeLayout croplyt = ViewBindings.findChildViewById(rootView, id);
      if (croplyt == null) {
        break missingId;
      }

      id = R.id.deletebtn;
      ImageButton deletebtn = ViewBindings.findChildViewById(rootView, id);
      if (deletebtn == null) {
        break missingId;
      }

      id = R.id.deletelyt;
      RelativeLayout deletelyt = ViewBindings.findChildViewById(rootView, id);
      if (deletelyt == null) {
        break missingId;
      }

      id = R.id.donebtn;
      TextView donebtn = ViewBindings.findChildViewById(rootView, id);
      if (donebtn == null) {
        break missingId;
      }

      id = R.id.imageslideviewpager;
      ViewPager imageslideviewpager = ViewBindings.findChildViewById(rootView, id);
      if (imageslideviewpager == null) {
        break missingId;
      }

      id = R.id.imgposition;
      TextView imgposition = ViewBindings.findChildViewById(rootView, id);
      if (imgposition == null) {
        break missingId;
      }

      id = R.id.preview_image_page;
      FrameLayout previewImagePage = ViewBindings.findChildViewById(rootView, id);
      if (previewImagePage == null) {
        break missingId;
      }

      id = R.id.retakebtn;
      TextView retakebtn = ViewBindings.findChildViewById(rootView, id);
      if (retakebtn == null) {
        break missingId;
      }

      id = R.id.rotatebtn;
      ImageButton rotatebtn = ViewBindings.findChildViewById(rootView, id);
      if (rotatebtn == null) {
        break missingId;
      }

      id = R.id.rotatelyt;
      RelativeLayout rotatelyt = ViewBindings.findChildViewById(rootView, id);
      if (rotatelyt == null) {
        break missingId;
      }

      id = R.id.top_controls;
      RelativeLayout topControls = ViewBindings.findChildViewById(rootView, id);
      if (topControls == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a RelativeLayout; any other root type throws
      // ClassCastException even when all thirteen children exist.
      return new ScannerFragmentEditBinding((RelativeLayout) rootView, cameraOverlayView, cropbtn,
          croplyt, deletebtn, deletelyt, donebtn, imageslideviewpager, imgposition,
          previewImagePage, retakebtn, rotatebtn, rotatelyt, topControls);
    }
    // getResourceName gives the full package:type/entry form, so a missing cropbtn yields a
    // message ending in id/cropbtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
