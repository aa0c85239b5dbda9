/*
 * Binds the item_more_than_three_pin_folder layout, whose root is a ConstraintLayout. inflate
 * builds the view tree and passes its root to bind, or a caller can pass an already inflated root
 * to bind directly. bind resolves sixteen children by id in a fixed order and builds the object
 * only when every one was found, so all fields are non-null once an instance exists. The fields
 * are final, so a binding can be kept and reused to update these views without new lookups.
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

public final class ItemMoreThanThreePinFolderBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores the same object in moreThanThreePinRootView as well.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView collage4ImageLeftmost;

  @NonNull
  public final ImageView collage4ImageRightmost;

  @NonNull
  public final ImageView collage4ImageThreadLeft;

  @NonNull
  public final ImageView collage4ImageThreadRight;

  @NonNull
  public final ImageView collage4ImageThreadTop;

  @NonNull
  public final ImageView collage4ImageTopmost;

  @NonNull
  public final FrameLayout moreThanThreePinFolderFrame;

  /**
   * Not found by id: bind assigns the root view itself here, so this field and getRoot() return
   * one and the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout moreThanThreePinRootView;

  @NonNull
  public final RelativeLayout pinCountParent;

  @NonNull
  public final FontTextView pinDialogFabCount;

  @NonNull
  public final FontTextView pinFolderPinCount;

  @NonNull
  public final FrameLayout pinMoreThanThreeBorderBottom;

  @NonNull
  public final FrameLayout pinMoreThanThreeBorderLeft;

  @NonNull
  public final FrameLayout pinMoreThanThreeBorderRight;

  @NonNull
  public final FrameLayout pinMoreThanThreeBorderTop;

  @NonNull
  public final FontTextView pinName;

  @NonNull
  public final ImageView pinRemoveIcon;

  private ItemMoreThanThreePinFolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView collage4ImageLeftmost, @NonNull ImageView collage4ImageRightmost,
      @NonNull ImageView collage4ImageThreadLeft, @NonNull ImageView collage4ImageThreadRight,
      @NonNull ImageView collage4ImageThreadTop, @NonNull ImageView collage4ImageTopmost,
      @NonNull FrameLayout moreThanThreePinFolderFrame,
      @NonNull ConstraintLayout moreThanThreePinRootView, @NonNull RelativeLayout pinCountParent,
      @NonNull FontTextView pinDialogFabCount, @NonNull FontTextView pinFolderPinCount,
      @NonNull FrameLayout pinMoreThanThreeBorderBottom,
      @NonNull FrameLayout pinMoreThanThreeBorderLeft,
      @NonNull FrameLayout pinMoreThanThreeBorderRight,
      @NonNull FrameLayout pinMoreThanThreeBorderTop, @NonNull FontTextView pinName,
      @NonNull ImageView pinRemoveIcon) {
    this.rootView = rootView;
    this.collage4ImageLeftmost = collage4ImageLeftmost;
    this.collage4ImageRightmost = collage4ImageRightmost;
    this.collage4ImageThreadLeft = collage4ImageThreadLeft;
    this.collage4ImageThreadRight = collage4ImageThreadRight;
    this.collage4ImageThreadTop = collage4ImageThreadTop;
    this.collage4ImageTopmost = collage4ImageTopmost;
    this.moreThanThreePinFolderFrame = moreThanThreePinFolderFrame;
    this.moreThanThreePinRootView = moreThanThreePinRootView;
    this.pinCountParent = pinCountParent;
    this.pinDialogFabCount = pinDialogFabCount;
    this.pinFolderPinCount = pinFolderPinCount;
    this.pinMoreThanThreeBorderBottom = pinMoreThanThreeBorderBottom;
    this.pinMoreThanThreeBorderLeft = pinMoreThanThreeBorderLeft;
    this.pinMoreThanThreeBorderRight = pinMoreThanThreeBorderRight;
    this.pinMoreThanThreeBorderTop = pinMoreThanThreeBorderTop;
    this.pinName = pinName;
    this.pinRemoveIcon = pinRemoveIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoreThanThreePinFolderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no ViewGroup to build layout params from, so the layout_
    // attributes on the root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoreThanThreePinFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the parent, when given, only supplies
    // layout params, and addView below does the attaching, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_more_than_three_pin_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoreThanThreePinFolderBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Any failed lookup breaks out of this labeled block to the error path after it. Each id is
    // assigned just before its lookup, so after a break id holds exactly the one that failed; the
    // compiler also accepts the later read because no break comes before the first assignment.
    missingId: {
      // Lookups run in field order, so if both the leftmost and the topmost collage images were
      // absent, the message would name only collage_4_image_leftmost.
      id = R.id.collage_4_image_leftmost;
      ImageView collage4ImageLeftmost = ViewBindings.findChildViewById(rootView, id);
      if (collage4ImageLeftmost == null) {
        break missingId;
      }

      id = R.id.collage_4_image_rightmost;
      ImageView collage4ImageRightmost = ViewBindings.findChildViewById(rootView, id);
      if (collage4ImageRightmost == null) {
        break missingId;
      }

      id = R.id.collage_4_image_thread_left;
      ImageView collage4ImageThreadLeft = ViewBindings.findChildViewById(rootView, id);
      if (collage4ImageThreadLeft == null) {
        break missingId;
      }

      id = R.id.collage_4_image_thread_right;
      ImageView collage4ImageThreadRight = ViewBindings.findChildViewById(rootView, id);
      if (collage4ImageThreadRight == null) {
        break missingId;
      }

      id = R.id.collage_4_image_thread_top;
      ImageView collage4ImageThreadTop = ViewBindings.findChildViewById(rootView, id);
      if (collage4ImageThreadTop == null) {
        break missingId;
      }

      id = R.id.collage_4_image_topmost;
      ImageView collage4ImageTopmost = ViewBindings.findChildViewById(rootView, id);
      if (collage4ImageTopmost == null) {
        break missingId;
      }

      id = R.id.more_than_three_pin_folder_frame;
      FrameLayout moreThanThreePinFolderFrame = ViewBindings.findChildViewById(rootView, id);
      if (moreThanThreePinFolderFrame == null) {
        break missingId;
      }

      // No lookup and no id change here, so this step can never break out; the cast throws
      // ClassCastException instead if the root is another view type.
      ConstraintLayout moreThanThreePinRootView = (ConstraintLayout) rootView;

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

      id = R.id.pin_folder_pin_count;
      FontTextView pinFolderPinCount = ViewBindings.findChildViewById(rootView, id);
      if (pinFolderPinCount == null) {
        break missingId;
      }

      id = R.id.pin_more_than_three_border_bottom;
      FrameLayout pinMoreThanThreeBorderBottom = ViewBindings.findChildViewById(rootView, id);
      if (pinMoreThanThreeBorderBottom == null) {
        break missingId;
      }

      id = R.id.pin_more_than_three_border_left;
      FrameLayout pinMoreThanThreeBorderLeft = ViewBindings.findChildViewById(rootView, id);
      if (pinMoreThanThreeBorderLeft == null) {
        break missingId;
      }

      id = R.id.pin_more_than_three_border_right;
      FrameLayout pinMoreThanThreeBorderRight = ViewBindings.findChildViewById(rootView, id);
      if (pinMoreThanThreeBorderRight == null) {
        break missingId;
      }

      id = R.id.pin_more_than_three_border_top;
      FrameLayout pinMoreThanThreeBorderTop = ViewBindings.findChildViewById(rootView, id);
      if (pinMoreThanThreeBorderTop == null) {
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

      // The root is passed twice, as rootView and as moreThanThreePinRootView, matching the
      // assignment made without a lookup above.
      return new ItemMoreThanThreePinFolderBinding((ConstraintLayout) rootView,
          collage4ImageLeftmost, collage4ImageRightmost, collage4ImageThreadLeft,
          collage4ImageThreadRight, collage4ImageThreadTop, collage4ImageTopmost,
          moreThanThreePinFolderFrame, moreThanThreePinRootView, pinCountParent, pinDialogFabCount,
          pinFolderPinCount, pinMoreThanThreeBorderBottom, pinMoreThanThreeBorderLeft,
          pinMoreThanThreeBorderRight, pinMoreThanThreeBorderTop, pinName, pinRemoveIcon);
    }
    // getResourceName turns the int id into a readable name of the form package:id/entry, for
    // example ending in id/pin_name, so the message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches the exception, so inflate fails in the same way when the inflated
    // layout is missing any of these views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
