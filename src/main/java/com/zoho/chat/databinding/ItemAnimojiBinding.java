/*
 * Binds the item_animoji layout, a ConstraintLayout root holding two image views and a
 * RecyclerView list. inflate creates the tree and hands it to bind, which checks the three
 * children by id in order and builds the holder only when all three exist. The RecyclerView is
 * returned exactly as found; nothing here sets its adapter or layout manager.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;

public final class ItemAnimojiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView animojiimgview;

  @NonNull
  public final ImageView animojitextview;

  @NonNull
  public final RecyclerView listAnView;

  private ItemAnimojiBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView animojiimgview,
      @NonNull ImageView animojitextview, @NonNull RecyclerView listAnView) {
    this.rootView = rootView;
    this.animojiimgview = animojiimgview;
    this.animojitextview = animojitextview;
    this.listAnView = listAnView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnimojiBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attaching turned off, so the root comes back detached for
    // the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnimojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached; attaching happens below through addView, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_animoji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnimojiBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // If animojiimgview is missing, the remaining lookups are skipped. The message then names
      // animojiimgview even if the other two views are missing as well.
      id = R.id.animojiimgview;
      ImageView animojiimgview = ViewBindings.findChildViewById(rootView, id);
      if (animojiimgview == null) {
        break missingId;
      }

      id = R.id.animojitextview;
      ImageView animojitextview = ViewBindings.findChildViewById(rootView, id);
      if (animojitextview == null) {
        break missingId;
      }

      id = R.id.list_an_view;
      RecyclerView listAnView = ViewBindings.findChildViewById(rootView, id);
      if (listAnView == null) {
        break missingId;
      }

      return new ItemAnimojiBinding((ConstraintLayout) rootView, animojiimgview, animojitextview,
          listAnView);
    }
    // id here is the last value assigned before the break, so it identifies the lookup that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
