/*
 * Binds the activity_qr_scan layout: a FrameLayout root with three ImageViews, a
 * CustomScannerView, a FontTextView and a Toolbar. inflate creates the tree and calls bind, which
 * finds each of the six views by ID in declaration order. If one is not found, bind throws with
 * that ID's resource name, so a returned binding never holds a null view.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.qrscanner.CustomScannerView;
import com.zoho.chat.ui.FontTextView;

/**
 * The private constructor is reached only from bind, so callers get instances through inflate or
 * bind.
 */
public final class ActivityQrScanBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The three ImageView fields are found under separate IDs, and each field is fixed once set.
   */
  @NonNull
  public final ImageView qrcodeanimlayout;

  @NonNull
  public final ImageView qrcodescanborderlayout;

  @NonNull
  public final ImageView qrcodescanerrborderlayout;

  /**
   * The lookup is typed to CustomScannerView, so the view under this ID must be that class or a
   * subclass.
   */
  @NonNull
  public final CustomScannerView qrcodescanlayout;

  @NonNull
  public final FontTextView qrinvalidlayout;

  /**
   * This is the androidx.appcompat Toolbar rather than android.widget.Toolbar, so the view under
   * tool_bar must be that class or a subclass.
   */
  @NonNull
  public final Toolbar toolBar;

  private ActivityQrScanBinding(@NonNull FrameLayout rootView, @NonNull ImageView qrcodeanimlayout,
      @NonNull ImageView qrcodescanborderlayout, @NonNull ImageView qrcodescanerrborderlayout,
      @NonNull CustomScannerView qrcodescanlayout, @NonNull FontTextView qrinvalidlayout,
      @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.qrcodeanimlayout = qrcodeanimlayout;
    this.qrcodescanborderlayout = qrcodescanborderlayout;
    this.qrcodescanerrborderlayout = qrcodescanerrborderlayout;
    this.qrcodescanlayout = qrcodescanlayout;
    this.qrinvalidlayout = qrinvalidlayout;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the inflated root, and attaching is then done by hand.
    // That path needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_qr_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrScanBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // If all three ImageViews are found but qrcodescanlayout is not, id remains
      // R.id.qrcodescanlayout when the block is left, and that name is the one thrown.
      id = R.id.qrcodeanimlayout;
      ImageView qrcodeanimlayout = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeanimlayout == null) {
        break missingId;
      }

      id = R.id.qrcodescanborderlayout;
      ImageView qrcodescanborderlayout = ViewBindings.findChildViewById(rootView, id);
      if (qrcodescanborderlayout == null) {
        break missingId;
      }

      id = R.id.qrcodescanerrborderlayout;
      ImageView qrcodescanerrborderlayout = ViewBindings.findChildViewById(rootView, id);
      if (qrcodescanerrborderlayout == null) {
        break missingId;
      }

      id = R.id.qrcodescanlayout;
      CustomScannerView qrcodescanlayout = ViewBindings.findChildViewById(rootView, id);
      if (qrcodescanlayout == null) {
        break missingId;
      }

      id = R.id.qrinvalidlayout;
      FontTextView qrinvalidlayout = ViewBindings.findChildViewById(rootView, id);
      if (qrinvalidlayout == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // The cast applies to rootView itself, so a tree rooted at something other than a
      // FrameLayout throws ClassCastException here.
      return new ActivityQrScanBinding((FrameLayout) rootView, qrcodeanimlayout,
          qrcodescanborderlayout, qrcodescanerrborderlayout, qrcodescanlayout, qrinvalidlayout,
          toolBar);
    }
    // getResourceName gives the package:type/entry form of the ID, so the message shows a readable
    // name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
