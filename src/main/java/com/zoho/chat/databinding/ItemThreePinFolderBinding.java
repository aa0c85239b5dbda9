/*
 * Binds the item_three_pin_folder layout to sixteen typed references: six collage image views,
 * four FrameLayouts, a RelativeLayout, two FontTextViews, a remove icon and the root. inflate
 * builds the tree and passes the root to bind. bind resolves fourteen child ids one by one and
 * stops at the first one that is missing. The root is exposed twice, through getRoot and through
 * threePinRootView, and both refer to the same ConstraintLayout.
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

public final class ItemThreePinFolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView collage3ImageLeftmost;

  @NonNull
  public final ImageView collage3ImageRightmost;

  @NonNull
  public final ImageView collage3ImageThreadLeft;

  @NonNull
  public final ImageView collage3ImageThreadRight;

  @NonNull
  public final ImageView collage3ImageThreadTop;

  @NonNull
  public final ImageView collage3ImageTopmost;

  @NonNull
  public final RelativeLayout pinCountParent;

  @NonNull
  public final FontTextView pinDialogFabCount;

  @NonNull
  public final FontTextView pinName;

  @NonNull
  public final ImageView pinRemoveIcon;

  /**
   * The three border frames and the folder frame are all FrameLayouts, so if their ids are swapped
   * in the layout, binding still succeeds without a type error, only with views in the wrong
   * fields.
   */
  @NonNull
  public final FrameLayout pinThreeBorderLeft;

  @NonNull
  public final FrameLayout pinThreeBorderRight;

  @NonNull
  public final FrameLayout pinThreeBorderTop;

  @NonNull
  public final FrameLayout threePinFolderFrame;

  /**
   * Not looked up by id: bind fills this field with the root view itself, so it is the same object
   * that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout threePinRootView;

  /**
   * Takes the root first, then the fifteen public views in declaration order. bind passes rootView
   * as both the first and the last argument.
   */
  private ItemThreePinFolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView collage3ImageLeftmost, @NonNull ImageView collage3ImageRightmost,
      @NonNull ImageView collage3ImageThreadLeft, @NonNull ImageView collage3ImageThreadRight,
      @NonNull ImageView collage3ImageThreadTop, @NonNull ImageView collage3ImageTopmost,
      @NonNull RelativeLayout pinCountParent, @NonNull FontTextView pinDialogFabCount,
      @NonNull FontTextView pinName, @NonNull ImageView pinRemoveIcon,
      @NonNull FrameLayout pinThreeBorderLeft, @NonNull FrameLayout pinThreeBorderRight,
      @NonNull FrameLayout pinThreeBorderTop, @NonNull FrameLayout threePinFolderFrame,
      @NonNull ConstraintLayout threePinRootView) {
    this.rootView = rootView;
    this.collage3ImageLeftmost = collage3ImageLeftmost;
    this.collage3ImageRightmost = collage3ImageRightmost;
    this.collage3ImageThreadLeft = collage3ImageThreadLeft;
    this.collage3ImageThreadRight = collage3ImageThreadRight;
    this.collage3ImageThreadTop = collage3ImageThreadTop;
    this.collage3ImageTopmost = collage3ImageTopmost;
    this.pinCountParent = pinCountParent;
    this.pinDialogFabCount = pinDialogFabCount;
    this.pinName = pinName;
    this.pinRemoveIcon = pinRemoveIcon;
    this.pinThreeBorderLeft = pinThreeBorderLeft;
    this.pinThreeBorderRight = pinThreeBorderRight;
    this.pinThreeBorderTop = pinThreeBorderTop;
    this.threePinFolderFrame = threePinFolderFrame;
    this.threePinRootView = threePinRootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThreePinFolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and has no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThreePinFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attachToParent decides that below, and a true value with a
    // null parent throws NullPointerException in addView.
    View root = inflater.inflate(R.layout.item_three_pin_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThreePinFolderBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so the first missing view can be reported by name.
    int id;
    // The fourteen child lookups run in field order. The first null breaks out with id naming that
    // view, and no later id is checked. A layout missing both pin_name and pin_remove_icon
    // therefore reports only pin_name.
    missingId: {
      id = R.id.collage_3_image_leftmost;
      ImageView collage3ImageLeftmost = ViewBindings.findChildViewById(rootView, id);
      if (collage3ImageLeftmost == null) {
        break missingId;
      }

      id = R.id.collage_3_image_rightmost;
      ImageView collage3ImageRightmost = ViewBindings.findChildViewById(rootView, id);
      if (collage3ImageRightmost == null) {
        break missingId;
      }

      id = R.id.collage_3_image_thread_left;
      ImageView collage3ImageThreadLeft = ViewBindings.findChildViewById(rootView, id);
      if (collage3ImageThreadLeft == null) {
        break missingId;
      }

      id = R.id.collage_3_image_thread_right;
      ImageView collage3ImageThreadRight = ViewBindings.findChildViewById(rootView, id);
      if (collage3ImageThreadRight == null) {
        break missingId;
      }

      id = R.id.collage_3_image_thread_top;
      ImageView collage3ImageThreadTop = ViewBindings.findChildViewById(rootView, id);
      if (collage3ImageThreadTop == null) {
        break missingId;
      }

      id = R.id.collage_3_image_topmost;
      ImageView collage3ImageTopmost = ViewBindings.findChildViewById(rootView, id);
      if (collage3ImageTopmost == null) {
        break missingId;
      }

      id = R.id.pin_count_parent;
      // If a view with this id exists but has another type, the assignment fails with
      // ClassCastException rather than being reported as missing.
      RelativeLayout pinCountParent = ViewBindings.findChildViewById(rootView, id);
      if (pinCountParent == null) {
        break missingId;
      }

      id = R.id.pin_dialog_fab_count;
      FontTextView pinDialogFabCount = ViewBindings.findChildViewById(rootView, id);
      if (pinDialogFabCount == null) {
        break missingId;
      }

      id = R.id.pin_name;
      FontTextView pinName = ViewBindings.findChildViewById(rootView, id);
      if (pinName == null) {
        break missingId;
      }

      id = R.id.pin_remove_icon;
      ImageView pinRemoveIcon = ViewBindings.findChildViewById(rootView, id);
      if (pinRemoveIcon == null) {
        break missingId;
      }

      id = R.id.pin_three_border_left;
      FrameLayout pinThreeBorderLeft = ViewBindings.findChildViewById(rootView, id);
      if (pinThreeBorderLeft == null) {
        break missingId;
      }

      id = R.id.pin_three_border_right;
      FrameLayout pinThreeBorderRight = ViewBindings.findChildViewById(rootView, id);
      if (pinThreeBorderRight == null) {
        break missingId;
      }

      id = R.id.pin_three_border_top;
      FrameLayout pinThreeBorderTop = ViewBindings.findChildViewById(rootView, id);
      if (pinThreeBorderTop == null) {
        break missingId;
      }

      id = R.id.three_pin_folder_frame;
      FrameLayout threePinFolderFrame = ViewBindings.findChildViewById(rootView, id);
      if (threePinFolderFrame == null) {
        break missingId;
      }

      // There is no lookup for the root; it serves as its own reference through another cast. This
      // cast and the one below both require a ConstraintLayout root.
      ConstraintLayout threePinRootView = (ConstraintLayout) rootView;

      // Reached only when all fourteen lookups have succeeded, so every argument is non-null.
      return new ItemThreePinFolderBinding((ConstraintLayout) rootView, collage3ImageLeftmost,
          collage3ImageRightmost, collage3ImageThreadLeft, collage3ImageThreadRight,
          collage3ImageThreadTop, collage3ImageTopmost, pinCountParent, pinDialogFabCount, pinName,
          pinRemoveIcon, pinThreeBorderLeft, pinThreeBorderRight, pinThreeBorderTop,
          threePinFolderFrame, threePinRootView);
    }
    // Reached only through a break. id is the failed lookup, resolved for the message to a name
    // such as package:id/pin_three_border_top.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
