/*
 * Gives typed access to the views of R.layout.item_chat_post_from_thread, whose LinearLayout root
 * also serves as threadPopInfoBg. inflate creates the tree, adds it to a parent if asked, and
 * passes it to bind. bind finds the image and text children by id and builds a binding whose
 * fields are all final. A caller holding a tree that is already inflated can call bind directly
 * and gets the same checks.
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

public final class ItemChatPostFromThreadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView postfromthreadinfoimg;

  /**
   * Refers to the root view itself, so it and getRoot() are the same instance.
   */
  @NonNull
  public final LinearLayout threadPopInfoBg;

  @NonNull
  public final FontTextView threadPopInfoText;

  private ItemChatPostFromThreadBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView postfromthreadinfoimg, @NonNull LinearLayout threadPopInfoBg,
      @NonNull FontTextView threadPopInfoText) {
    this.rootView = rootView;
    this.postfromthreadinfoimg = postfromthreadinfoimg;
    this.threadPopInfoBg = threadPopInfoBg;
    this.threadPopInfoText = threadPopInfoText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatPostFromThreadBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached tree, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatPostFromThreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach here, so the explicit addView below decides; a null parent with
    // attachToParent set to true fails in that call.
    View root = inflater.inflate(R.layout.item_chat_post_from_thread, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatPostFromThreadBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups run in this order and the first null one stops the search, so a tree missing both
      // children reports postfromthreadinfoimg.
      id = R.id.postfromthreadinfoimg;
      ImageView postfromthreadinfoimg = ViewBindings.findChildViewById(rootView, id);
      if (postfromthreadinfoimg == null) {
        break missingId;
      }

      // Taken from the root by a cast; a root that is not a LinearLayout throws
      // ClassCastException, but only after the image lookup succeeds.
      LinearLayout threadPopInfoBg = (LinearLayout) rootView;

      id = R.id.thread_pop_info_text;
      FontTextView threadPopInfoText = ViewBindings.findChildViewById(rootView, id);
      if (threadPopInfoText == null) {
        break missingId;
      }

      return new ItemChatPostFromThreadBinding((LinearLayout) rootView, postfromthreadinfoimg,
          threadPopInfoBg, threadPopInfoText);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
