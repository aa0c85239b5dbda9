/*
 * Holds typed references to the chat image, title and check box of the item_basic_chat_detail
 * layout, with a ConstraintLayout root. inflate creates the view tree and bind resolves the three
 * children in a fixed order, so a binding only exists when all of them were found.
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
import com.zoho.chat.ui.CustomCheckBox;
import com.zoho.chat.ui.TitleTextView;

public final class ItemBasicChatDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView chatImage;

  @NonNull
  public final TitleTextView chatTitle;

  @NonNull
  public final CustomCheckBox checkBox;

  private ItemBasicChatDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView chatImage, @NonNull TitleTextView chatTitle,
      @NonNull CustomCheckBox checkBox) {
    this.rootView = rootView;
    this.chatImage = chatImage;
    this.chatTitle = chatTitle;
    this.checkBox = checkBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBasicChatDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root keeps default layout params and is not attached; the caller must
    // add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBasicChatDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_basic_chat_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBasicChatDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // Checks run chat_image, then chatTitle, then checkBox. Each one assigns id before its
      // lookup, so a break leaves id on the view that was missing.
      id = R.id.chat_image;
      ImageView chatImage = ViewBindings.findChildViewById(rootView, id);
      if (chatImage == null) {
        break missingId;
      }

      id = R.id.chatTitle;
      TitleTextView chatTitle = ViewBindings.findChildViewById(rootView, id);
      if (chatTitle == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CustomCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout throws ClassCastException here.
      return new ItemBasicChatDetailBinding((ConstraintLayout) rootView, chatImage, chatTitle,
          checkBox);
    }
    // getResourceName gives the full resource name, including package and type, rather than the
    // bare integer id, so the message identifies the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
