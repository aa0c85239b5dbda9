/*
 * Binds the forward_srchhistoryitem layout's LinearLayout root to a text view and two nested
 * bindings of included layouts. bind checks the three ids in a fixed order and either returns a
 * fully populated binding or throws, naming the first missing view. inflate is a thin wrapper that
 * builds the tree first.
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

public final class ForwardSrchhistoryitemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView chatsrchtextview;

  @NonNull
  public final SearchViewMoreBinding chatsrchviewmore;

  @NonNull
  public final SrchhistoryitemBinding srchhistoryitem;

  private ForwardSrchhistoryitemBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView chatsrchtextview, @NonNull SearchViewMoreBinding chatsrchviewmore,
      @NonNull SrchhistoryitemBinding srchhistoryitem) {
    this.rootView = rootView;
    this.chatsrchtextview = chatsrchtextview;
    this.chatsrchviewmore = chatsrchviewmore;
    this.srchhistoryitem = srchhistoryitem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForwardSrchhistoryitemBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes a null parent, so the root's XML layout parameters are not
    // resolved against any container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForwardSrchhistoryitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.forward_srchhistoryitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForwardSrchhistoryitemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run top to bottom and stop at the first miss. If chatsrchviewmore is absent,
    // chatsrchtextview has already been found but is dropped, and the exception names
    // chatsrchviewmore.
    missingId: {
      id = R.id.chatsrchtextview;
      FontTextView chatsrchtextview = ViewBindings.findChildViewById(rootView, id);
      if (chatsrchtextview == null) {
        break missingId;
      }

      id = R.id.chatsrchviewmore;
      View chatsrchviewmore = ViewBindings.findChildViewById(rootView, id);
      if (chatsrchviewmore == null) {
        break missingId;
      }
      SearchViewMoreBinding binding_chatsrchviewmore = SearchViewMoreBinding.bind(chatsrchviewmore);

      id = R.id.srchhistoryitem;
      View srchhistoryitem = ViewBindings.findChildViewById(rootView, id);
      if (srchhistoryitem == null) {
        break missingId;
      }
      // The nested bind runs as soon as its include root is found, before the method returns, so a
      // problem inside the included layout surfaces here.
      SrchhistoryitemBinding binding_srchhistoryitem = SrchhistoryitemBinding.bind(srchhistoryitem);

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ForwardSrchhistoryitemBinding((LinearLayout) rootView, chatsrchtextview,
          binding_chatsrchviewmore, binding_srchhistoryitem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
