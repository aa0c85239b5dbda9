/*
 * Binds R.layout.layout_empty_state_expressions, a ConstraintLayout root holding an ImageView and
 * a TitleTextView. inflate creates the tree, adds it to a parent if asked, and delegates to bind.
 * bind resolves both children by id, image first, and throws naming the first id it cannot find,
 * so a returned instance always has both fields set.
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
import com.zoho.chat.ui.TitleTextView;

public final class LayoutEmptyStateExpressionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView emptyStateImageView;

  @NonNull
  public final TitleTextView emptyStateText;

  private LayoutEmptyStateExpressionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView emptyStateImageView, @NonNull TitleTextView emptyStateText) {
    this.rootView = rootView;
    this.emptyStateImageView = emptyStateImageView;
    this.emptyStateText = emptyStateText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyStateExpressionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is inflated with no parent-derived layout params and is left for
    // the caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyStateExpressionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_empty_state_expressions, parent, false);
    // Passing true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyStateExpressionsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The image is checked first, so if both views are missing the error names
    // empty_state_image_view, not empty_state_text.
    missingId: {
      id = R.id.empty_state_image_view;
      ImageView emptyStateImageView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateImageView == null) {
        break missingId;
      }

      id = R.id.empty_state_text;
      TitleTextView emptyStateText = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new LayoutEmptyStateExpressionsBinding((ConstraintLayout) rootView,
          emptyStateImageView, emptyStateText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
