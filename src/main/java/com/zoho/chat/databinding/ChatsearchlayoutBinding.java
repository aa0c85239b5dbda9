/*
 * Binds the chatsearchlayout layout, whose LinearLayout root holds a FontTextView and two included
 * layouts that are wrapped in their own binding classes. inflate builds the view and hands it to
 * bind. bind finds the text view and then each include's root by id, and hands each include's root
 * to the nested binding's bind to resolve that layout's own views. A missing view at this level
 * ends in a NullPointerException naming its id.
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

public final class ChatsearchlayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView chatsrchtextview;

  /**
   * A nested binding, not a view: its own fields reach the views inside the included layout, and
   * its root is the view found under the chatsrchviewmore id.
   */
  @NonNull
  public final SearchViewMoreBinding chatsrchviewmore;

  @NonNull
  public final SrchhistoryitemBinding srchhistoryitem;

  private ChatsearchlayoutBinding(@NonNull LinearLayout rootView,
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
  public static ChatsearchlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatsearchlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root, not the parent, is what bind needs, so attachment happens separately and
    // requires a non-null parent when requested.
    View root = inflater.inflate(R.layout.chatsearchlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatsearchlayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chatsrchtextview;
      FontTextView chatsrchtextview = ViewBindings.findChildViewById(rootView, id);
      if (chatsrchtextview == null) {
        break missingId;
      }

      id = R.id.chatsrchviewmore;
      // Looked up as a plain View because only the included layout's root is needed here; its
      // inner views are resolved by the nested bind below.
      View chatsrchviewmore = ViewBindings.findChildViewById(rootView, id);
      if (chatsrchviewmore == null) {
        break missingId;
      }
      // The nested bind runs before srchhistoryitem is looked up, so any failure inside it
      // surfaces before the later lookup.
      SearchViewMoreBinding binding_chatsrchviewmore = SearchViewMoreBinding.bind(chatsrchviewmore);

      id = R.id.srchhistoryitem;
      View srchhistoryitem = ViewBindings.findChildViewById(rootView, id);
      if (srchhistoryitem == null) {
        break missingId;
      }
      // Same two steps as for chatsrchviewmore: find the include's root, then let its binding
      // class bind the views inside it.
      SrchhistoryitemBinding binding_srchhistoryitem = SrchhistoryitemBinding.bind(srchhistoryitem);

      // The constructor receives binding objects, not raw views, for the two includes.
      return new ChatsearchlayoutBinding((LinearLayout) rootView, chatsrchtextview,
          binding_chatsrchviewmore, binding_srchhistoryitem);
    }
    // Only the ids checked directly in this method can end up here; the nested bind calls handle
    // the views inside the includes themselves.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
