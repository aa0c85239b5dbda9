/*
 * Ties the item_newchannels_parent layout to typed fields: a LinearLayout root that holds a
 * RecyclerView and a TitleTextView. Both inflate overloads inflate that layout and pass the root
 * to bind. bind finds each required child by id in a fixed order and either builds the binding or
 * throws, naming the first id it could not find. A built instance holds only final references, so
 * it keeps pointing at the views found at bind time.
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
import com.zoho.chat.ui.TitleTextView;

public final class ItemNewchannelsParentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView newchannelsList;

  @NonNull
  public final TitleTextView newchannelsTitle;

  private ItemNewchannelsParentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView newchannelsList, @NonNull TitleTextView newchannelsTitle) {
    this.rootView = rootView;
    this.newchannelsList = newchannelsList;
    this.newchannelsTitle = newchannelsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewchannelsParentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a parent and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewchannelsParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so the parent only supplies layout params and
    // the addView below does the attaching. That call needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_newchannels_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewchannelsParentBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block so its id can be reported below.
    int id;
    missingId: {
      id = R.id.newchannels_list;
      RecyclerView newchannelsList = ViewBindings.findChildViewById(rootView, id);
      if (newchannelsList == null) {
        break missingId;
      }

      id = R.id.newchannels_title;
      TitleTextView newchannelsTitle = ViewBindings.findChildViewById(rootView, id);
      if (newchannelsTitle == null) {
        break missingId;
      }

      // The cast expects the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemNewchannelsParentBinding((LinearLayout) rootView, newchannelsList,
          newchannelsTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name. For example, when
    // only the title is absent, the message ends in id/newchannels_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
