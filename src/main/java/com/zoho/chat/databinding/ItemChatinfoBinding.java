/*
 * Gives typed access to the item_chatinfo layout, whose root is a LinearLayout holding two text
 * views, one for a date and one for an info message. inflate builds the tree and hands it to bind.
 * bind finds both text views by id and then creates the binding. When either is missing, bind
 * throws, naming the absent view.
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

public final class ItemChatinfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView datetext;

  @NonNull
  public final FontTextView infoMsg;

  private ItemChatinfoBinding(@NonNull LinearLayout rootView, @NonNull FontTextView datetext,
      @NonNull FontTextView infoMsg) {
    this.rootView = rootView;
    this.datetext = datetext;
    this.infoMsg = infoMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters. The root is attached afterwards when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_chatinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatinfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // datetext is searched before info_msg, and id is set ahead of each search. If datetext is
    // missing, id stays at R.id.datetext and info_msg is never looked up.
    missingId: {
      id = R.id.datetext;
      FontTextView datetext = ViewBindings.findChildViewById(rootView, id);
      if (datetext == null) {
        break missingId;
      }

      id = R.id.info_msg;
      FontTextView infoMsg = ViewBindings.findChildViewById(rootView, id);
      if (infoMsg == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups succeed. A root of another type
      // throws ClassCastException here.
      return new ItemChatinfoBinding((LinearLayout) rootView, datetext, infoMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
