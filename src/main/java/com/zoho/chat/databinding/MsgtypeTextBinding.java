/*
 * Holds typed references to the views of the msgtype_text layout, whose root is a RelativeLayout.
 * inflate builds the tree, attaches it if asked and calls bind, which checks four children by ID
 * and reuses the root as one of its fields. A binding is created only when every lookup succeeds;
 * otherwise bind throws, naming the first missing ID.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class MsgtypeTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout chatwindoweditparent;

  @NonNull
  public final FontTextView chatwindowedittext;

  @NonNull
  public final FontTextView msgText;

  @NonNull
  public final RelativeLayout msgTextView;

  @NonNull
  public final View seperator;

  private MsgtypeTextBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout chatwindoweditparent,
      @NonNull FontTextView chatwindowedittext, @NonNull FontTextView msgText,
      @NonNull RelativeLayout msgTextView, @NonNull View seperator) {
    this.rootView = rootView;
    this.chatwindoweditparent = chatwindoweditparent;
    this.chatwindowedittext = chatwindowedittext;
    this.msgText = msgText;
    this.msgTextView = msgTextView;
    this.seperator = seperator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgtypeTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgtypeTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here; the root is added to parent only in the step below, which needs
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.msgtype_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgtypeTextBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block and reports its ID below.
    int id;
    // Each lookup sets id before searching, so the name reported below always belongs to the view
    // that was not found.
    missingId: {
      id = R.id.chatwindoweditparent;
      LinearLayout chatwindoweditparent = ViewBindings.findChildViewById(rootView, id);
      if (chatwindoweditparent == null) {
        break missingId;
      }

      id = R.id.chatwindowedittext;
      FontTextView chatwindowedittext = ViewBindings.findChildViewById(rootView, id);
      if (chatwindowedittext == null) {
        break missingId;
      }

      id = R.id.msg_text;
      FontTextView msgText = ViewBindings.findChildViewById(rootView, id);
      if (msgText == null) {
        break missingId;
      }

      // msgTextView is the root view itself, cast rather than searched for, since
      // findChildViewById only looks among rootView's descendants; the cast leaves id unchanged,
      // so it has no effect on failure reporting.
      RelativeLayout msgTextView = (RelativeLayout) rootView;

      // Checked last, so if both msg_text and seperator are missing, only msg_text is reported.
      id = R.id.seperator;
      View seperator = ViewBindings.findChildViewById(rootView, id);
      if (seperator == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as msgTextView, so both fields refer
      // to the same RelativeLayout.
      return new MsgtypeTextBinding((RelativeLayout) rootView, chatwindoweditparent,
          chatwindowedittext, msgText, msgTextView, seperator);
    }
    // Reached only by a break; for example, a missing chatwindowedittext leaves id at
    // R.id.chatwindowedittext, and the message ends in id/chatwindowedittext.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
