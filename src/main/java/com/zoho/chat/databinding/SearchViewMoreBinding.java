/*
 * Binds the search_view_more layout, a ConstraintLayout root holding a FontTextView and an
 * ImageView, to typed fields. Each inflate method either leaves the new view detached or adds it
 * to the given parent, then calls bind. bind throws naming the first missing id, or returns an
 * instance with both fields set and the root cast to ConstraintLayout.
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

public final class SearchViewMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView viewmore;

  @NonNull
  public final ImageView viewmoreimg;

  /**
   * Private; bind is the only caller, and only after confirming both views exist.
   */
  private SearchViewMoreBinding(@NonNull ConstraintLayout rootView, @NonNull FontTextView viewmore,
      @NonNull ImageView viewmoreimg) {
    this.rootView = rootView;
    this.viewmore = viewmore;
    this.viewmoreimg = viewmoreimg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchViewMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no parent-derived layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchViewMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attaching later through addView keeps the returned view the layout
    // root; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.search_view_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchViewMoreBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // so its resource name can be reported.
    int id;
    // If viewmore is missing, viewmoreimg is never searched and the message names viewmore.
    missingId: {
      id = R.id.viewmore;
      FontTextView viewmore = ViewBindings.findChildViewById(rootView, id);
      if (viewmore == null) {
        break missingId;
      }

      id = R.id.viewmoreimg;
      ImageView viewmoreimg = ViewBindings.findChildViewById(rootView, id);
      if (viewmoreimg == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new SearchViewMoreBinding((ConstraintLayout) rootView, viewmore, viewmoreimg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
