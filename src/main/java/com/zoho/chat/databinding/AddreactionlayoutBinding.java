/*
 * Gives typed access to the addreactionlayout tree: a horizontal scroll view and a LinearLayout,
 * under a RelativeLayout root. inflate builds the tree, optionally attaches it to a parent, and
 * hands it to bind. bind checks both ids before it constructs the binding, so an instance always
 * holds both views.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;

public final class AddreactionlayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout addReactionParent;

  @NonNull
  public final HorizontalScrollView addReactionScrollView;

  private AddreactionlayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout addReactionParent,
      @NonNull HorizontalScrollView addReactionScrollView) {
    this.rootView = rootView;
    this.addReactionParent = addReactionParent;
    this.addReactionScrollView = addReactionScrollView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddreactionlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddreactionlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below and needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.addreactionlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddreactionlayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.add_reaction_parent;
      LinearLayout addReactionParent = ViewBindings.findChildViewById(rootView, id);
      if (addReactionParent == null) {
        break missingId;
      }

      // This id is checked second, so if both views are absent the exception names
      // add_reaction_parent, not this one.
      id = R.id.add_reaction_scroll_view;
      HorizontalScrollView addReactionScrollView = ViewBindings.findChildViewById(rootView, id);
      if (addReactionScrollView == null) {
        break missingId;
      }

      return new AddreactionlayoutBinding((RelativeLayout) rootView, addReactionParent,
          addReactionScrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
