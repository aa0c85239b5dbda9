/*
 * Wraps the views of the item_two_pin_folder layout in one object, so callers reach each child
 * through a typed field instead of repeated id lookups. Either inflate overload creates the view
 * tree and hands its root to bind. bind can also be called on a tree inflated elsewhere. It finds
 * every required child, casts the root, and passes everything to the private constructor. A
 * successful bind yields an instance with every field set, while a tree lacking any required child
 * ends in a NullPointerException naming the first absent id.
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

public final class ItemTwoPinFolderBinding implements ViewBinding {
  /**
   * Root of the bound tree; the same object is also exposed publicly as twoPinRootView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView collage2ImageLeftmost;

  @NonNull
  public final ImageView collage2ImageRightmost;

  @NonNull
  public final ImageView collage2ImageThreadLeft;

  @NonNull
  public final ImageView collage2ImageThreadRight;

  @NonNull
  public final RelativeLayout pinCountParent;

  @NonNull
  public final FontTextView pinDialogFabCount;

  @NonNull
  public final FontTextView pinName;

  @NonNull
  public final ImageView pinRemoveIcon;

  @NonNull
  public final FrameLayout pinTwoBorderLeft;

  @NonNull
  public final FrameLayout pinTwoBorderRight;

  @NonNull
  public final FrameLayout twoPinFolderFrame;

  /**
   * Not a separate child: bind fills it by casting the root view, so it refers to the very
   * instance that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout twoPinRootView;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only after every
   * lookup has succeeded.
   */
  private ItemTwoPinFolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView collage2ImageLeftmost, @NonNull ImageView collage2ImageRightmost,
      @NonNull ImageView collage2ImageThreadLeft, @NonNull ImageView collage2ImageThreadRight,
      @NonNull RelativeLayout pinCountParent, @NonNull FontTextView pinDialogFabCount,
      @NonNull FontTextView pinName, @NonNull ImageView pinRemoveIcon,
      @NonNull FrameLayout pinTwoBorderLeft, @NonNull FrameLayout pinTwoBorderRight,
      @NonNull FrameLayout twoPinFolderFrame, @NonNull ConstraintLayout twoPinRootView) {
    this.rootView = rootView;
    this.collage2ImageLeftmost = collage2ImageLeftmost;
    this.collage2ImageRightmost = collage2ImageRightmost;
    this.collage2ImageThreadLeft = collage2ImageThreadLeft;
    this.collage2ImageThreadRight = collage2ImageThreadRight;
    this.pinCountParent = pinCountParent;
    this.pinDialogFabCount = pinDialogFabCount;
    this.pinName = pinName;
    this.pinRemoveIcon = pinRemoveIcon;
    this.pinTwoBorderLeft = pinTwoBorderLeft;
    this.pinTwoBorderRight = pinTwoBorderRight;
    this.twoPinFolderFrame = twoPinFolderFrame;
    this.twoPinRootView = twoPinRootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view that was given to bind, the top of the layout, which callers add to a
    // hierarchy.
    return rootView;
  }

  @NonNull
  public static ItemTwoPinFolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTwoPinFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, so the parent is used only to resolve the root's layout
    // params. Attachment, if asked for, happens by hand on the next step, so attachToParent true
    // needs a non-null parent for that addView call.
    View root = inflater.inflate(R.layout.item_two_pin_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind gets the same root whether or not it was just added to the parent, so both paths yield
    // the same fields.
    return bind(root);
  }

  @NonNull
  public static ItemTwoPinFolderBinding bind(@NonNull View rootView) {
    // Records the id being looked up so a missing view can be named in the exception.
    int id;
    // Each successful lookup falls through toward the constructor; a null result breaks out of
    // this labeled block, skipping all later lookups.
    missingId: {
      // Lookups run in field order, so when several views are absent the exception names the first
      // in this sequence, starting with this leftmost collage image.
      id = R.id.collage_2_image_leftmost;
      // The result reaches the declared type through a generic return, so a view with this id but
      // a different class fails with a ClassCastException, not the missing-view exception.
      ImageView collage2ImageLeftmost = ViewBindings.findChildViewById(rootView, id);
      if (collage2ImageLeftmost == null) {
        break missingId;
      }

      id = R.id.collage_2_image_rightmost;
      ImageView collage2ImageRightmost = ViewBindings.findChildViewById(rootView, id);
      if (collage2ImageRightmost == null) {
        break missingId;
      }

      id = R.id.collage_2_image_thread_left;
      ImageView collage2ImageThreadLeft = ViewBindings.findChildViewById(rootView, id);
      if (collage2ImageThreadLeft == null) {
        break missingId;
      }

      id = R.id.collage_2_image_thread_right;
      ImageView collage2ImageThreadRight = ViewBindings.findChildViewById(rootView, id);
      if (collage2ImageThreadRight == null) {
        break missingId;
      }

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

      id = R.id.pin_two_border_left;
      FrameLayout pinTwoBorderLeft = ViewBindings.findChildViewById(rootView, id);
      if (pinTwoBorderLeft == null) {
        break missingId;
      }

      id = R.id.pin_two_border_right;
      FrameLayout pinTwoBorderRight = ViewBindings.findChildViewById(rootView, id);
      if (pinTwoBorderRight == null) {
        break missingId;
      }

      id = R.id.two_pin_folder_frame;
      FrameLayout twoPinFolderFrame = ViewBindings.findChildViewById(rootView, id);
      if (twoPinFolderFrame == null) {
        break missingId;
      }

      // Reached only after all eleven child lookups succeed; the cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      ConstraintLayout twoPinRootView = (ConstraintLayout) rootView;

      return new ItemTwoPinFolderBinding((ConstraintLayout) rootView, collage2ImageLeftmost,
          collage2ImageRightmost, collage2ImageThreadLeft, collage2ImageThreadRight,
          pinCountParent, pinDialogFabCount, pinName, pinRemoveIcon, pinTwoBorderLeft,
          pinTwoBorderRight, twoPinFolderFrame, twoPinRootView);
    }
    // Turns the numeric id left by the failed lookup into its full resource name. For example, a
    // missing pin name view yields the name of R.id.pin_name in package:type/entry form, so the
    // message points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
