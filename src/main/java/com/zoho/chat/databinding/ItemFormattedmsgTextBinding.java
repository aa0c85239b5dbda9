/*
 * Binds three child views of the item_formattedmsg_text layout to typed fields under a
 * LinearLayout root: a title text, a message text and a RecyclerView. Both inflate overloads end
 * in bind, and bind can also take a root inflated elsewhere. bind resolves each view once and
 * throws if any of the three is absent, so every field is set once an instance exists.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class ItemFormattedmsgTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView buttonsView;

  @NonNull
  public final FontTextView formattedTextMsg;

  @NonNull
  public final FontTextView formattedTextTitle;

  private ItemFormattedmsgTextBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView buttonsView, @NonNull FontTextView formattedTextMsg,
      @NonNull FontTextView formattedTextTitle) {
    this.rootView = rootView;
    this.buttonsView = buttonsView;
    this.formattedTextMsg = formattedTextMsg;
    this.formattedTextTitle = formattedTextTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFormattedmsgTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the inflated root gets no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFormattedmsgTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached, so parent only supplies layout parameters here. When
    // attachToParent is true, the later addView call needs a non-null parent.
    View root = inflater.inflate(R.layout.item_formattedmsg_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFormattedmsgTextBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.buttons_view;
      RecyclerView buttonsView = ViewBindings.findChildViewById(rootView, id);
      if (buttonsView == null) {
        break missingId;
      }

      id = R.id.formatted_text_msg;
      FontTextView formattedTextMsg = ViewBindings.findChildViewById(rootView, id);
      if (formattedTextMsg == null) {
        break missingId;
      }

      id = R.id.formatted_text_title;
      FontTextView formattedTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (formattedTextTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemFormattedmsgTextBinding((LinearLayout) rootView, buttonsView,
          formattedTextMsg, formattedTextTitle);
    }
    // id still holds the last ID tried. For a root that has buttons_view but lacks
    // formatted_text_msg, the message names formatted_text_msg in its package:id/entry resource
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
