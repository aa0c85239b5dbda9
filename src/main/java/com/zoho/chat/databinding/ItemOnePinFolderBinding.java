/*
 * Binds the item_one_pin_folder layout, whose root is a ConstraintLayout, to public final fields.
 * The fields cover a frame, a count holder and its text, two images, a name text, a border frame
 * and a remove icon. The inflate overloads produce the root view and delegate to bind. bind checks
 * each required child by id, one after another, and returns a binding only when all eight child
 * lookups succeed. The root is exposed twice: through getRoot and through onePinRootView, which
 * holds the same object.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class ItemOnePinFolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout onePinFolderFrame;

  /**
   * Same object as rootView. bind fills it by casting the root rather than by an id lookup, so its
   * absence is never reported as a missing view.
   */
  @NonNull
  public final ConstraintLayout onePinRootView;

  @NonNull
  public final RelativeLayout pinCountParent;

  @NonNull
  public final FontTextView pinDialogFabCount;

  @NonNull
  public final ImageView pinImage;

  @NonNull
  public final ImageView pinImageThread;

  @NonNull
  public final FontTextView pinName;

  @NonNull
  public final FrameLayout pinOneBorder;

  @NonNull
  public final ImageView pinRemoveIcon;

  private ItemOnePinFolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout onePinFolderFrame, @NonNull ConstraintLayout onePinRootView,
      @NonNull RelativeLayout pinCountParent, @NonNull FontTextView pinDialogFabCount,
      @NonNull ImageView pinImage, @NonNull ImageView pinImageThread, @NonNull FontTextView pinName,
      @NonNull FrameLayout pinOneBorder, @NonNull ImageView pinRemoveIcon) {
    this.rootView = rootView;
    this.onePinFolderFrame = onePinFolderFrame;
    this.onePinRootView = onePinRootView;
    this.pinCountParent = pinCountParent;
    this.pinDialogFabCount = pinDialogFabCount;
    this.pinImage = pinImage;
    this.pinImageThread = pinImageThread;
    this.pinName = pinName;
    this.pinOneBorder = pinOneBorder;
    this.pinRemoveIcon = pinRemoveIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOnePinFolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent: no parent-derived layout params, and the view stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnePinFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here because attachToRoot is false. The addView below
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_one_pin_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOnePinFolderBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block so its id can be reported below.
    int id;
    // Lookups run in field order and stop at the first null, so only the earliest missing view is
    // reported. For example, if pin_image is absent, the four lookups after it never run and id
    // still holds R.id.pin_image when the block is left.
    missingId: {
      id = R.id.one_pin_folder_frame;
      FrameLayout onePinFolderFrame = ViewBindings.findChildViewById(rootView, id);
      if (onePinFolderFrame == null) {
        break missingId;
      }

      // The root itself fills this field. If the layout root is not a ConstraintLayout, this cast
      // throws ClassCastException after the frame lookup and before any later one.
      ConstraintLayout onePinRootView = (ConstraintLayout) rootView;

      id = R.id.pin_count_parent;
      RelativeLayout pinCountParent = ViewBindings.findChildViewById(rootView, id);
      if (pinCountParent == null) {
        break missingId;
      }

      id = R.id.pin_dialog_fab_count;
      FontTextView pinDialogFabCount = ViewBindings.findChildViewById(rootView, id);
      if (pinDialogFabCount == null) {
        break missingId;
      }

      id = R.id.pin_image;
      ImageView pinImage = ViewBindings.findChildViewById(rootView, id);
      if (pinImage == null) {
        break missingId;
      }

      id = R.id.pin_image_thread;
      ImageView pinImageThread = ViewBindings.findChildViewById(rootView, id);
      if (pinImageThread == null) {
        break missingId;
      }

      id = R.id.pin_name;
      FontTextView pinName = ViewBindings.findChildViewById(rootView, id);
      if (pinName == null) {
        break missingId;
      }

      id = R.id.pin_one_border;
      FrameLayout pinOneBorder = ViewBindings.findChildViewById(rootView, id);
      if (pinOneBorder == null) {
        break missingId;
      }

      id = R.id.pin_remove_icon;
      ImageView pinRemoveIcon = ViewBindings.findChildViewById(rootView, id);
      if (pinRemoveIcon == null) {
        break missingId;
      }

      // rootView and onePinRootView both receive the same ConstraintLayout, so changes made
      // through either field affect one view.
      return new ItemOnePinFolderBinding((ConstraintLayout) rootView, onePinFolderFrame,
          onePinRootView, pinCountParent, pinDialogFabCount, pinImage, pinImageThread, pinName,
          pinOneBorder, pinRemoveIcon);
    }
    // id names the view whose lookup failed, and getResourceName turns it into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
