/*
 * Holds typed references to the views of the msgtype_sticker layout, whose root is a
 * RelativeLayout. inflate builds the tree, attaches it if asked and calls bind; bind checks four
 * children by ID and reuses the root as the container. The binding either has every view or is
 * never created.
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
import com.zoho.chat.ui.FontTextView;

public final class MsgtypeStickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView msgReadStatusicon;

  @NonNull
  public final LinearLayout msgTimeReadStatusExtraParent;

  @NonNull
  public final FontTextView msgTimeTextview;

  @NonNull
  public final ImageView stickerImageView;

  @NonNull
  public final RelativeLayout stickerMsgContainer;

  private MsgtypeStickerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView msgReadStatusicon,
      @NonNull LinearLayout msgTimeReadStatusExtraParent,
      @NonNull FontTextView msgTimeTextview, @NonNull ImageView stickerImageView,
      @NonNull RelativeLayout stickerMsgContainer) {
    this.rootView = rootView;
    this.msgReadStatusicon = msgReadStatusicon;
    this.msgTimeReadStatusExtraParent = msgTimeReadStatusExtraParent;
    this.msgTimeTextview = msgTimeTextview;
    this.stickerImageView = stickerImageView;
    this.stickerMsgContainer = stickerMsgContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgtypeStickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgtypeStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.msgtype_sticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgtypeStickerBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block and reports its ID below.
    int id;
    // Lookups run in a fixed order with id updated before each one, so a missing
    // sticker_image_view is reported only if the three views checked before it were found.
    missingId: {
      id = R.id.msg_read_statusicon;
      ImageView msgReadStatusicon = ViewBindings.findChildViewById(rootView, id);
      if (msgReadStatusicon == null) {
        break missingId;
      }

      id = R.id.msg_time_read_status_extra_parent;
      LinearLayout msgTimeReadStatusExtraParent = ViewBindings.findChildViewById(rootView, id);
      if (msgTimeReadStatusExtraParent == null) {
        break missingId;
      }

      id = R.id.msg_time_textview;
      FontTextView msgTimeTextview = ViewBindings.findChildViewById(rootView, id);
      if (msgTimeTextview == null) {
        break missingId;
      }

      id = R.id.sticker_image_view;
      ImageView stickerImageView = ViewBindings.findChildViewById(rootView, id);
      if (stickerImageView == null) {
        break missingId;
      }

      // The container is the root itself, taken by cast rather than looked up, because
      // findChildViewById searches only below rootView and would never match the root's own view.
      RelativeLayout stickerMsgContainer = (RelativeLayout) rootView;

      // stickerMsgContainer and the stored root refer to the same RelativeLayout, so changes made
      // through either field affect the same view.
      return new MsgtypeStickerBinding((RelativeLayout) rootView, msgReadStatusicon,
          msgTimeReadStatusExtraParent, msgTimeTextview, stickerImageView, stickerMsgContainer);
    }
    // Runs only after a break; the resource name of the last assigned id, such as
    // id/msg_time_textview, is put in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
