/*
 * Wraps the item_fragment_pin layout, exposing its ImageView and FontTextView under a
 * ConstraintLayout root. The inflate overloads build the hierarchy and pass it to bind. bind
 * resolves both children by ID before constructing the object, and it can also accept a root
 * inflated elsewhere.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class ItemFragmentPinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView fragmentPinImage;

  @NonNull
  public final FontTextView fragmentPinName;

  private ItemFragmentPinBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView fragmentPinImage, @NonNull FontTextView fragmentPinName) {
    this.rootView = rootView;
    this.fragmentPinImage = fragmentPinImage;
    this.fragmentPinName = fragmentPinName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFragmentPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFragmentPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached. When attachToParent is true, the later addView call needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_fragment_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFragmentPinBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    // If fragment_pin_image is found but fragment_pin_name is not, id is left at fragment_pin_name
    // and the thrown message names that view.
    missingId: {
      id = R.id.fragment_pin_image;
      ImageView fragmentPinImage = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPinImage == null) {
        break missingId;
      }

      id = R.id.fragment_pin_name;
      FontTextView fragmentPinName = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPinName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException rather than
      // the missing-view error.
      return new ItemFragmentPinBinding((ConstraintLayout) rootView, fragmentPinImage,
          fragmentPinName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
