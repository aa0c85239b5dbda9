/*
 * Gives typed access to the item_formattedmsg_list layout: a LinearLayout root with a FontTextView
 * title and two RecyclerViews, stored as buttonsView and formattedListRecycler. Inflation goes
 * through inflate, which optionally adds the root to a parent, and finishes in bind. bind checks
 * that all three children exist, in the order buttons_view, formatted_list_recycler,
 * formatted_list_title, and throws on the first one absent.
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

public final class ItemFormattedmsgListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView buttonsView;

  @NonNull
  public final RecyclerView formattedListRecycler;

  @NonNull
  public final FontTextView formattedListTitle;

  private ItemFormattedmsgListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView buttonsView, @NonNull RecyclerView formattedListRecycler,
      @NonNull FontTextView formattedListTitle) {
    this.rootView = rootView;
    this.buttonsView = buttonsView;
    this.formattedListRecycler = formattedListRecycler;
    this.formattedListTitle = formattedListTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind cast and stored, which is the view to add to or
    // remove from a parent.
    return rootView;
  }

  @NonNull
  public static ItemFormattedmsgListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFormattedmsgListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params of the parent's type for the root,
    // while false keeps inflate from returning the parent itself.
    View root = inflater.inflate(R.layout.item_formattedmsg_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFormattedmsgListBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.buttons_view;
      RecyclerView buttonsView = ViewBindings.findChildViewById(rootView, id);
      if (buttonsView == null) {
        break missingId;
      }

      id = R.id.formatted_list_recycler;
      RecyclerView formattedListRecycler = ViewBindings.findChildViewById(rootView, id);
      if (formattedListRecycler == null) {
        break missingId;
      }

      id = R.id.formatted_list_title;
      FontTextView formattedListTitle = ViewBindings.findChildViewById(rootView, id);
      if (formattedListTitle == null) {
        break missingId;
      }

      // A root of another ViewGroup type that still contains all three ids passes the lookups but
      // fails this cast with ClassCastException.
      return new ItemFormattedmsgListBinding((LinearLayout) rootView, buttonsView,
          formattedListRecycler, formattedListTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
