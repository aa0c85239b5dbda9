/*
 * Wraps the item_chat_bottommsg layout, whose LinearLayout root holds one required text view,
 * bottomMsgText. inflate builds the layout, and bind checks that single child before constructing
 * the binding.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class ItemChatBottommsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView bottomMsgText;

  private ItemChatBottommsgBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView bottomMsgText) {
    this.rootView = rootView;
    this.bottomMsgText = bottomMsgText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatBottommsgBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach getRoot() where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatBottommsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_bottommsg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatBottommsgBinding bind(@NonNull View rootView) {
    // With only one child there is no labeled block. The id is passed directly and reused for the
    // error message.
    FontTextView bottomMsgText = ViewBindings.findChildViewById(rootView, R.id.bottom_msg_text);
    if (bottomMsgText == null) {
      String missingId = rootView.getResources().getResourceName(R.id.bottom_msg_text);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if the root is not a LinearLayout.
    return new ItemChatBottommsgBinding((LinearLayout) rootView, bottomMsgText);
  }
}
