/*
 * Binds the activity_formattedmsg layout into one object: a FrameLayout root, a RecyclerView, and
 * two nested bindings for child layouts. Callers either call inflate, which builds the view tree
 * and passes it to bind, or pass an already built root straight to bind. bind looks up each
 * required child by id and builds the object only when all three are present.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;

public final class ActivityFormattedmsgBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView formattedmsgrecyclerview;

  @NonNull
  public final ChatImagePreviewBinding imagePreviewParent;

  @NonNull
  public final ToolBarBinding toolBar;

  private ActivityFormattedmsgBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView formattedmsgrecyclerview,
      @NonNull ChatImagePreviewBinding imagePreviewParent, @NonNull ToolBarBinding toolBar) {
    this.rootView = rootView;
    this.formattedmsgrecyclerview = formattedmsgrecyclerview;
    this.imagePreviewParent = imagePreviewParent;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFormattedmsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFormattedmsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params that fit it, but attaching is left to
    // the next step; when attachToParent is true, parent must not be null or addView fails.
    View root = inflater.inflate(R.layout.activity_formattedmsg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFormattedmsgBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The ids are checked in a fixed order (recycler view, image preview, toolbar), and a missing
    // one stops the checks.
    missingId: {
      id = R.id.formattedmsgrecyclerview;
      RecyclerView formattedmsgrecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (formattedmsgrecyclerview == null) {
        break missingId;
      }

      id = R.id.image_preview_parent;
      View imagePreviewParent = ViewBindings.findChildViewById(rootView, id);
      if (imagePreviewParent == null) {
        break missingId;
      }
      // Only reached after the null check above, so the nested bind is always handed a view that
      // was found.
      ChatImagePreviewBinding binding_imagePreviewParent = ChatImagePreviewBinding.bind(imagePreviewParent);

      id = R.id.tool_bar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      ToolBarBinding binding_toolBar = ToolBarBinding.bind(toolBar);

      // The cast needs the layout's root to be a FrameLayout; a root of any other type throws
      // ClassCastException here.
      return new ActivityFormattedmsgBinding((FrameLayout) rootView, formattedmsgrecyclerview,
          binding_imagePreviewParent, binding_toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
