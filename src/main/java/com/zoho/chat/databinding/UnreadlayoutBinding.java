/*
 * Binds the unread layout: a LinearLayout root holding an arrow ImageView and a FontTextView
 * button. inflate inflates the layout and passes the root to bind, which takes the root as
 * chatitemUnreadLayout and then looks up the two children by id. A binding is only built when both
 * are found; otherwise bind throws instead of returning a partial result.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class UnreadlayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout chatitemUnreadLayout;

  @NonNull
  public final ImageView chatitemUnreadLayoutArrow;

  @NonNull
  public final FontTextView chatitemUnreadLayoutButton;

  private UnreadlayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout chatitemUnreadLayout, @NonNull ImageView chatitemUnreadLayoutArrow,
      @NonNull FontTextView chatitemUnreadLayoutButton) {
    this.rootView = rootView;
    this.chatitemUnreadLayout = chatitemUnreadLayout;
    this.chatitemUnreadLayoutArrow = chatitemUnreadLayoutArrow;
    this.chatitemUnreadLayoutButton = chatitemUnreadLayoutButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnreadlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnreadlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.unreadlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnreadlayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    LinearLayout chatitemUnreadLayout = (LinearLayout) rootView;
    int id;
    // Any failed lookup breaks out of this labeled block to the shared error path. For example, if
    // the arrow is found but the button is not, id equals chatitem_unread_layout_button on exit.
    missingId: {
      id = R.id.chatitem_unread_layout_arrow;
      ImageView chatitemUnreadLayoutArrow = ViewBindings.findChildViewById(rootView, id);
      if (chatitemUnreadLayoutArrow == null) {
        break missingId;
      }

      id = R.id.chatitem_unread_layout_button;
      FontTextView chatitemUnreadLayoutButton = ViewBindings.findChildViewById(rootView, id);
      if (chatitemUnreadLayoutButton == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as chatitemUnreadLayout, so both fields hold the
      // same LinearLayout.
      return new UnreadlayoutBinding((LinearLayout) rootView, chatitemUnreadLayout,
          chatitemUnreadLayoutArrow, chatitemUnreadLayoutButton);
    }
    // This is reached only through a break, so getResourceName turns the first missing id into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
