/*
 * Binds the msg_open_thread_layout tree, whose root is a RelativeLayout holding a reply count
 * text, an arrow image and an unread badge text. Either inflate overload builds the tree and
 * passes it to bind, which checks the three children in order and returns the binding or throws
 * NullPointerException naming the first missing ID. The root is exposed twice, through getRoot()
 * and as openThreadLayout, and both are the same object.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;

public final class MsgOpenThreadLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; it is the root itself, not a child looked up by ID.
   */
  @NonNull
  public final RelativeLayout openThreadLayout;

  @NonNull
  public final TextView replyCountTxtview;

  @NonNull
  public final ImageView threadRightArrow;

  @NonNull
  public final TextView threadunreadbadge;

  private MsgOpenThreadLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout openThreadLayout, @NonNull TextView replyCountTxtview,
      @NonNull ImageView threadRightArrow, @NonNull TextView threadunreadbadge) {
    this.rootView = rootView;
    this.openThreadLayout = openThreadLayout;
    this.replyCountTxtview = replyCountTxtview;
    this.threadRightArrow = threadRightArrow;
    this.threadunreadbadge = threadunreadbadge;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgOpenThreadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgOpenThreadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below, and only when
    // attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.msg_open_thread_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgOpenThreadLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    missingId: {
      // Taken by casting the root rather than by a lookup, so it cannot trigger the missing-view
      // exception; a root that is not a RelativeLayout throws ClassCastException here, before any
      // child is checked.
      RelativeLayout openThreadLayout = (RelativeLayout) rootView;

      id = R.id.reply_count_txtview;
      TextView replyCountTxtview = ViewBindings.findChildViewById(rootView, id);
      if (replyCountTxtview == null) {
        break missingId;
      }

      id = R.id.thread_right_arrow;
      ImageView threadRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (threadRightArrow == null) {
        break missingId;
      }

      id = R.id.threadunreadbadge;
      // Example: if both arrow and badge were absent, the break at the arrow check fires first, so
      // only thread_right_arrow is named in the message.
      TextView threadunreadbadge = ViewBindings.findChildViewById(rootView, id);
      if (threadunreadbadge == null) {
        break missingId;
      }

      return new MsgOpenThreadLayoutBinding((RelativeLayout) rootView, openThreadLayout,
          replyCountTxtview, threadRightArrow, threadunreadbadge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
