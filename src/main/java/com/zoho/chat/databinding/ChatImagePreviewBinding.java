/*
 * Gathers the chat_image_preview layout: download and share controls in a bottom bar, a GIF
 * ImageView, a zoomable TouchImageView and an included toolbar wrapped in ChatToolbarBinding.
 * inflate creates the layout and passes it to bind. bind resolves each view or throws, so a
 * returned instance has all of its fields set.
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
import com.zoho.chat.utils.TouchImageView;

public final class ChatImagePreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomDownload;

  @NonNull
  public final RelativeLayout bottomShare;

  @NonNull
  public final LinearLayout bottomview;

  @NonNull
  public final ImageView gifImageview;

  /**
   * A nested binding whose getRoot is the included Toolbar; its text views are reached through it.
   */
  @NonNull
  public final ChatToolbarBinding previewDescriptionToolBar;

  @NonNull
  public final TouchImageView touchImageview;

  private ChatImagePreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomDownload, @NonNull RelativeLayout bottomShare,
      @NonNull LinearLayout bottomview, @NonNull ImageView gifImageview,
      @NonNull ChatToolbarBinding previewDescriptionToolBar,
      @NonNull TouchImageView touchImageview) {
    this.rootView = rootView;
    this.bottomDownload = bottomDownload;
    this.bottomShare = bottomShare;
    this.bottomview = bottomview;
    this.gifImageview = gifImageview;
    this.previewDescriptionToolBar = previewDescriptionToolBar;
    this.touchImageview = touchImageview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here; attaching happens below, and
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.chat_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatImagePreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bottom_download;
      RelativeLayout bottomDownload = ViewBindings.findChildViewById(rootView, id);
      if (bottomDownload == null) {
        break missingId;
      }

      id = R.id.bottom_share;
      RelativeLayout bottomShare = ViewBindings.findChildViewById(rootView, id);
      if (bottomShare == null) {
        break missingId;
      }

      id = R.id.bottomview;
      LinearLayout bottomview = ViewBindings.findChildViewById(rootView, id);
      if (bottomview == null) {
        break missingId;
      }

      id = R.id.gif_imageview;
      ImageView gifImageview = ViewBindings.findChildViewById(rootView, id);
      if (gifImageview == null) {
        break missingId;
      }

      id = R.id.preview_description_tool_bar;
      View previewDescriptionToolBar = ViewBindings.findChildViewById(rootView, id);
      if (previewDescriptionToolBar == null) {
        break missingId;
      }
      // The toolbar is bound before touch_imageview is looked up, so a missing toolbar child makes
      // ChatToolbarBinding.bind throw, even when touch_imageview is missing too.
      ChatToolbarBinding binding_previewDescriptionToolBar = ChatToolbarBinding.bind(previewDescriptionToolBar);

      id = R.id.touch_imageview;
      TouchImageView touchImageview = ViewBindings.findChildViewById(rootView, id);
      if (touchImageview == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout; any other root throws
      // ClassCastException.
      return new ChatImagePreviewBinding((RelativeLayout) rootView, bottomDownload, bottomShare,
          bottomview, gifImageview, binding_previewDescriptionToolBar, touchImageview);
    }
    // For example, if gif_imageview is the first absent view, id still holds R.id.gif_imageview
    // from its failed lookup, and the message ends with id/gif_imageview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
