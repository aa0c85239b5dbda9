/*
 * Binds the spinner_breadcrumb layout: two images and a FontTextView under a LinearLayout root.
 * Unlike its siblings, it stores the root twice, privately for getRoot and publicly as rootView,
 * and both hold the same object. bind resolves the three children by id and throws with the
 * resource name of the first one missing.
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
import com.zoho.chat.ui.FontTextView;

public final class SpinnerBreadcrumbBinding implements ViewBinding {
  /**
   * Backs getRoot and holds the same view as the public rootView field.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final ImageView imgCheckmark;

  /**
   * Set from the cast root in bind, not from an id lookup, so it can never be the cause of a
   * missing-view error.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FontTextView textView;

  private SpinnerBreadcrumbBinding(@NonNull LinearLayout root, @NonNull ImageView imgArrow,
      @NonNull ImageView imgCheckmark, @NonNull LinearLayout rootView,
      @NonNull FontTextView textView) {
    this.root = root;
    this.imgArrow = imgArrow;
    this.imgCheckmark = imgCheckmark;
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SpinnerBreadcrumbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerBreadcrumbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; addView does the attaching when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.spinner_breadcrumb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerBreadcrumbBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.img_arrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.img_checkmark;
      ImageView imgCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (imgCheckmark == null) {
        break missingId;
      }

      // The root needs no lookup. This cast gives the reference stored in rootView and throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout rootView2 = (LinearLayout) rootView;

      id = R.id.textView;
      FontTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new SpinnerBreadcrumbBinding((LinearLayout) rootView, imgArrow, imgCheckmark, rootView2,
          textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
