/*
 * Binds the item_srchquantifier layout, a LinearLayout root holding a subtitle view and a title
 * view, to typed fields. inflate creates the tree and forwards the root to bind. bind can also be
 * called on a view that was inflated elsewhere.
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
import com.zoho.chat.ui.SubTitleTextView;
import com.zoho.chat.ui.TitleTextView;

public final class ItemSrchquantifierBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SubTitleTextView srchquandesc;

  @NonNull
  public final TitleTextView srchquantitle;

  private ItemSrchquantifierBinding(@NonNull LinearLayout rootView,
      @NonNull SubTitleTextView srchquandesc, @NonNull TitleTextView srchquantitle) {
    this.rootView = rootView;
    this.srchquandesc = srchquandesc;
    this.srchquantitle = srchquantitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSrchquantifierBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-supplied layout params and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSrchquantifierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_srchquantifier, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSrchquantifierBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so the first missing view can be reported by name.
    int id;
    missingId: {
      // The description is looked up before the title, so if both are missing, only srchquandesc
      // is named in the exception.
      id = R.id.srchquandesc;
      SubTitleTextView srchquandesc = ViewBindings.findChildViewById(rootView, id);
      if (srchquandesc == null) {
        break missingId;
      }

      id = R.id.srchquantitle;
      TitleTextView srchquantitle = ViewBindings.findChildViewById(rootView, id);
      if (srchquantitle == null) {
        break missingId;
      }

      // This cast fails with ClassCastException unless the root is a LinearLayout.
      return new ItemSrchquantifierBinding((LinearLayout) rootView, srchquandesc, srchquantitle);
    }
    // id holds whichever lookup broke out of the block, which gives a readable resource name
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
