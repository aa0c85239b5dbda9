/*
 * Gathers the chat_attachment_preview layout: an image pager, a bottom bar with download, forward,
 * share and star controls, and an included toolbar bound through its own ChatToolbarBinding.
 * inflate builds the layout and delegates to bind. bind finds each child in a fixed order, throws
 * with the name of the first missing id, and otherwise returns one instance with all fields
 * present. The toolbar's title, subtitle and guest text are reached through
 * previewDescriptionToolBar rather than held as direct fields here.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.ImagePager;

public final class ChatAttachmentPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImagePager attachPreviewPager;

  @NonNull
  public final RelativeLayout bottomDownloadlayout;

  @NonNull
  public final RelativeLayout bottomForwardlayout;

  @NonNull
  public final RelativeLayout bottomSharelayout;

  @NonNull
  public final ImageView bottomStar;

  @NonNull
  public final RelativeLayout bottomStarlayout;

  @NonNull
  public final LinearLayout previewBottomview;

  /**
   * Holds a nested binding, not a view; its getRoot returns the included Toolbar itself.
   */
  @NonNull
  public final ChatToolbarBinding previewDescriptionToolBar;

  private ChatAttachmentPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImagePager attachPreviewPager,
      @NonNull RelativeLayout bottomDownloadlayout,
      @NonNull RelativeLayout bottomForwardlayout,
      @NonNull RelativeLayout bottomSharelayout, @NonNull ImageView bottomStar,
      @NonNull RelativeLayout bottomStarlayout, @NonNull LinearLayout previewBottomview,
      @NonNull ChatToolbarBinding previewDescriptionToolBar) {
    this.rootView = rootView;
    this.attachPreviewPager = attachPreviewPager;
    this.bottomDownloadlayout = bottomDownloadlayout;
    this.bottomForwardlayout = bottomForwardlayout;
    this.bottomSharelayout = bottomSharelayout;
    this.bottomStar = bottomStar;
    this.bottomStarlayout = bottomStarlayout;
    this.previewBottomview = previewBottomview;
    this.previewDescriptionToolBar = previewDescriptionToolBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatAttachmentPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatAttachmentPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so the parent's layout parameters still apply, and
    // it is added manually only when requested; with attachToParent true and a null parent,
    // addView throws.
    View root = inflater.inflate(R.layout.chat_attachment_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatAttachmentPreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.attach_preview_pager;
      ImagePager attachPreviewPager = ViewBindings.findChildViewById(rootView, id);
      if (attachPreviewPager == null) {
        break missingId;
      }

      id = R.id.bottom_downloadlayout;
      RelativeLayout bottomDownloadlayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomDownloadlayout == null) {
        break missingId;
      }

      id = R.id.bottom_forwardlayout;
      RelativeLayout bottomForwardlayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomForwardlayout == null) {
        break missingId;
      }

      id = R.id.bottom_sharelayout;
      RelativeLayout bottomSharelayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomSharelayout == null) {
        break missingId;
      }

      id = R.id.bottom_star;
      ImageView bottomStar = ViewBindings.findChildViewById(rootView, id);
      if (bottomStar == null) {
        break missingId;
      }

      id = R.id.bottom_starlayout;
      RelativeLayout bottomStarlayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomStarlayout == null) {
        break missingId;
      }

      id = R.id.preview_bottomview;
      LinearLayout previewBottomview = ViewBindings.findChildViewById(rootView, id);
      if (previewBottomview == null) {
        break missingId;
      }

      id = R.id.preview_description_tool_bar;
      // The included toolbar is found as a plain View because its inner views are bound separately
      // in the next step.
      View previewDescriptionToolBar = ViewBindings.findChildViewById(rootView, id);
      if (previewDescriptionToolBar == null) {
        break missingId;
      }
      // ChatToolbarBinding.bind runs its own lookups and casts: it requires this view to be a
      // Toolbar, and if one of its children is missing it throws its own exception naming that
      // child's id rather than preview_description_tool_bar.
      ChatToolbarBinding binding_previewDescriptionToolBar = ChatToolbarBinding.bind(previewDescriptionToolBar);

      // rootView must be a RelativeLayout, or this cast throws ClassCastException.
      return new ChatAttachmentPreviewBinding((RelativeLayout) rootView, attachPreviewPager,
          bottomDownloadlayout, bottomForwardlayout, bottomSharelayout, bottomStar,
          bottomStarlayout, previewBottomview, binding_previewDescriptionToolBar);
    }
    // getResourceName turns the saved id into a package:type/entry name; for example, if every
    // view before bottom_star exists but bottom_star does not, the message ends in id/bottom_star.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
