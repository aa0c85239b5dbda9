/*
 * Binds R.layout.item_chat_posted_in_parent to typed views. inflate produces the tree and hands it
 * to bind. bind looks up an image, a text view and an inner LinearLayout by id, and takes the root
 * LinearLayout as threadPopInfoBg. The constructor is private and is called only from bind, so a
 * binding exists only when every lookup succeeded. Otherwise bind throws a NullPointerException
 * that carries the resource name of the first missing view.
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

public final class ItemChatPostedInParentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView forwardInfoImg;

  @NonNull
  public final LinearLayout threadPopInfoBg;

  @NonNull
  public final FontTextView threadPostedInChannelInfoText;

  /**
   * A nested LinearLayout found by id, distinct from the root that backs threadPopInfoBg.
   */
  @NonNull
  public final LinearLayout threadPostedInChannelParent;

  private ItemChatPostedInParentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView forwardInfoImg, @NonNull LinearLayout threadPopInfoBg,
      @NonNull FontTextView threadPostedInChannelInfoText,
      @NonNull LinearLayout threadPostedInChannelParent) {
    this.rootView = rootView;
    this.forwardInfoImg = forwardInfoImg;
    this.threadPopInfoBg = threadPopInfoBg;
    this.threadPostedInChannelInfoText = threadPostedInChannelInfoText;
    this.threadPostedInChannelParent = threadPostedInChannelParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatPostedInParentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent for layout params, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatPostedInParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView branch below, so a true attachToParent requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_chat_posted_in_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatPostedInParentBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.forward_info_img;
      // findChildViewById gives null when no descendant has this id. A view of another class at
      // this id fails the assignment's cast with ClassCastException instead.
      ImageView forwardInfoImg = ViewBindings.findChildViewById(rootView, id);
      if (forwardInfoImg == null) {
        break missingId;
      }

      // The root cast comes after the image lookup, so a tree that lacks forward_info_img reports
      // that id even if its root is not a LinearLayout.
      LinearLayout threadPopInfoBg = (LinearLayout) rootView;

      // Checked second. If this view and thread_posted_in_channel_parent are both absent, the
      // message names this id and the later one is never tried.
      id = R.id.thread_posted_in_channel__info_text;
      FontTextView threadPostedInChannelInfoText = ViewBindings.findChildViewById(rootView, id);
      if (threadPostedInChannelInfoText == null) {
        break missingId;
      }

      id = R.id.thread_posted_in_channel_parent;
      LinearLayout threadPostedInChannelParent = ViewBindings.findChildViewById(rootView, id);
      if (threadPostedInChannelParent == null) {
        break missingId;
      }

      return new ItemChatPostedInParentBinding((LinearLayout) rootView, forwardInfoImg,
          threadPopInfoBg, threadPostedInChannelInfoText, threadPostedInChannelParent);
    }
    // Reached only through a break, so id names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
