/*
 * Binds the act_image_preview layout: the FrameLayout root, an ImagePager, and the tool bar child
 * wrapped in a ToolBarBinding. The root appears twice, privately as rootLayout behind getRoot and
 * publicly as rootView, and bind sets both to the same view.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.ImagePager;

public final class ActImagePreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final ImagePager previewPager;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ToolBarBinding toolBar;

  private ActImagePreviewBinding(@NonNull FrameLayout rootLayout, @NonNull ImagePager previewPager,
      @NonNull FrameLayout rootView, @NonNull ToolBarBinding toolBar) {
    this.rootLayout = rootLayout;
    this.previewPager = previewPager;
    this.rootView = rootView;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the layout root. attachToParent with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.act_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActImagePreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.preview_pager;
      ImagePager previewPager = ViewBindings.findChildViewById(rootView, id);
      if (previewPager == null) {
        break missingId;
      }

      // The root itself fills the public rootView field, so it needs no lookup and cannot be
      // reported missing.
      FrameLayout rootView2 = (FrameLayout) rootView;

      id = R.id.tool_bar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // The found tool_bar view is handed to ToolBarBinding.bind and exposed as the toolBar field
      // instead of a raw view.
      ToolBarBinding binding_toolBar = ToolBarBinding.bind(toolBar);

      return new ActImagePreviewBinding((FrameLayout) rootView, previewPager, rootView2,
          binding_toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
