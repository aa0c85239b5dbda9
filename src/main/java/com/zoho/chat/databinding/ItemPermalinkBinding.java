/*
 * Binds the item_permalink layout, a LinearLayout root holding one ImageView, to a typed field.
 * Both inflate overloads feed the inflated root into bind, which returns the binding or throws
 * when the image view is missing.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;

public final class ItemPermalinkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView permalinkimage;

  private ItemPermalinkBinding(@NonNull LinearLayout rootView, @NonNull ImageView permalinkimage) {
    this.rootView = rootView;
    this.permalinkimage = permalinkimage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPermalinkBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPermalinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only shapes layout params. The addView below needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_permalink, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPermalinkBinding bind(@NonNull View rootView) {
    // With a single required view the id is used directly, so no labeled block is needed to carry
    // it to the error path.
    ImageView permalinkimage = ViewBindings.findChildViewById(rootView, R.id.permalinkimage);
    if (permalinkimage == null) {
      String missingId = rootView.getResources().getResourceName(R.id.permalinkimage);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the layout root is not a LinearLayout.
    return new ItemPermalinkBinding((LinearLayout) rootView, permalinkimage);
  }
}
