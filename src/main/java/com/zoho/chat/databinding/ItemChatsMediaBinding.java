/*
 * Binds the item_chats_media layout: inflate builds the tree, and bind finds an image view and two
 * text views by id. Only when all three exist does bind construct the object holding them;
 * otherwise it throws NullPointerException naming the first missing id. The root must be a
 * RelativeLayout for the final cast to succeed.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class ItemChatsMediaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView chatsMediaImg;

  @NonNull
  public final FontTextView chatsMediaSize;

  @NonNull
  public final FontTextView chatsMediaTitle;

  private ItemChatsMediaBinding(@NonNull RelativeLayout rootView, @NonNull ImageView chatsMediaImg,
      @NonNull FontTextView chatsMediaSize, @NonNull FontTextView chatsMediaTitle) {
    this.rootView = rootView;
    this.chatsMediaImg = chatsMediaImg;
    this.chatsMediaSize = chatsMediaSize;
    this.chatsMediaTitle = chatsMediaTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatsMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatsMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chats_media, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatsMediaBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id, which goes into the error message.
    int id;
    missingId: {
      // Lookups run image, size, then title. If several views are absent, the message names the
      // earliest in this order; for example, the image id when both image and title are missing.
      id = R.id.chats_media_img;
      ImageView chatsMediaImg = ViewBindings.findChildViewById(rootView, id);
      if (chatsMediaImg == null) {
        break missingId;
      }

      id = R.id.chats_media_size;
      FontTextView chatsMediaSize = ViewBindings.findChildViewById(rootView, id);
      if (chatsMediaSize == null) {
        break missingId;
      }

      id = R.id.chats_media_title;
      FontTextView chatsMediaTitle = ViewBindings.findChildViewById(rootView, id);
      if (chatsMediaTitle == null) {
        break missingId;
      }

      // Constructed only after all three lookups returned views, so every field is non-null.
      return new ItemChatsMediaBinding((RelativeLayout) rootView, chatsMediaImg, chatsMediaSize,
          chatsMediaTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
