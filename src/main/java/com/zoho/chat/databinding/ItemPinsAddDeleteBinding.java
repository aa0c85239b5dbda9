/*
 * Holds typed references to the views of the item_pins_add_delete layout: a ConstraintLayout root
 * with a FrameLayout, an ImageView and a FontTextView beneath it. Callers either inflate the
 * layout through one of the two inflate methods, both of which end in bind, or pass an already
 * inflated view straight to bind. bind resolves every child once, so the final fields are set up
 * front and no later lookup is needed. If any child is absent, no binding is returned and a
 * NullPointerException names the missing ID.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class ItemPinsAddDeleteBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, so callers get the root with its concrete
   * ConstraintLayout type rather than a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout pinActionAddDeleteParent;

  @NonNull
  public final ImageView pinActionAddDeletePinImage;

  @NonNull
  public final FontTextView pinActionAddDeletePinName;

  private ItemPinsAddDeleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout pinActionAddDeleteParent, @NonNull ImageView pinActionAddDeletePinImage,
      @NonNull FontTextView pinActionAddDeletePinName) {
    this.rootView = rootView;
    this.pinActionAddDeleteParent = pinActionAddDeleteParent;
    this.pinActionAddDeletePinImage = pinActionAddDeletePinImage;
    this.pinActionAddDeletePinName = pinActionAddDeletePinName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPinsAddDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the layout_* attributes of the root are not turned into layout
    // params, and the view is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPinsAddDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand below, because with true LayoutInflater returns the
    // parent rather than the inflated view, and bind needs the inflated root. The parent is still
    // passed so that the root's layout params are built for that container.
    View root = inflater.inflate(R.layout.item_pins_add_delete, parent, false);
    // A true attachToParent needs a non-null parent; with a null parent, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPinsAddDeleteBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Each lookup sets id first, so when a break leaves the block, id holds the one ID that was
    // not found. Example: if the FrameLayout and the image are found but the name view is not, id
    // is R.id.pin_action_add_delete_pin_name and the message ends with a name of the form
    // package:id/pin_action_add_delete_pin_name.
    missingId: {
      id = R.id.pin_action_add_delete_parent;
      FrameLayout pinActionAddDeleteParent = ViewBindings.findChildViewById(rootView, id);
      if (pinActionAddDeleteParent == null) {
        break missingId;
      }

      id = R.id.pin_action_add_delete_pin_image;
      ImageView pinActionAddDeletePinImage = ViewBindings.findChildViewById(rootView, id);
      if (pinActionAddDeletePinImage == null) {
        break missingId;
      }

      id = R.id.pin_action_add_delete_pin_name;
      FontTextView pinActionAddDeletePinName = ViewBindings.findChildViewById(rootView, id);
      if (pinActionAddDeletePinName == null) {
        break missingId;
      }

      // The cast assumes the root view is a ConstraintLayout. Any other root type throws
      // ClassCastException here, and only after all three children have been found.
      return new ItemPinsAddDeleteBinding((ConstraintLayout) rootView, pinActionAddDeleteParent,
          pinActionAddDeletePinImage, pinActionAddDeletePinName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
