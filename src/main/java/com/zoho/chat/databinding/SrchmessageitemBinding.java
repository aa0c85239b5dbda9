/*
 * Binds the srchmessageitem layout, a RelativeLayout root with three text views, to typed fields.
 * inflate builds the tree and passes it to bind. bind checks the ids in the order search_msg_time,
 * srchmsgdesc, srchmsgtitle and throws a NullPointerException naming the first one absent. The
 * instance only stores the found references and the root.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;
import com.zoho.chat.ui.SubTitleTextView;
import com.zoho.chat.ui.TitleTextView;

public final class SrchmessageitemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FontTextView searchMsgTime;

  @NonNull
  public final SubTitleTextView srchmsgdesc;

  @NonNull
  public final TitleTextView srchmsgtitle;

  private SrchmessageitemBinding(@NonNull RelativeLayout rootView,
      @NonNull FontTextView searchMsgTime, @NonNull SubTitleTextView srchmsgdesc,
      @NonNull TitleTextView srchmsgtitle) {
    this.rootView = rootView;
    this.searchMsgTime = searchMsgTime;
    this.srchmsgdesc = srchmsgdesc;
    this.srchmsgtitle = srchmsgtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SrchmessageitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SrchmessageitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is done separately so that bind
    // receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.srchmessageitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SrchmessageitemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // If srchmsgdesc and srchmsgtitle are both missing, id equals R.id.srchmsgdesc when the break
    // happens, so the message names srchmsgdesc and the title check never runs.
    missingId: {
      id = R.id.search_msg_time;
      FontTextView searchMsgTime = ViewBindings.findChildViewById(rootView, id);
      if (searchMsgTime == null) {
        break missingId;
      }

      id = R.id.srchmsgdesc;
      SubTitleTextView srchmsgdesc = ViewBindings.findChildViewById(rootView, id);
      if (srchmsgdesc == null) {
        break missingId;
      }

      id = R.id.srchmsgtitle;
      TitleTextView srchmsgtitle = ViewBindings.findChildViewById(rootView, id);
      if (srchmsgtitle == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after all three
      // lookups have passed.
      return new SrchmessageitemBinding((RelativeLayout) rootView, searchMsgTime, srchmsgdesc,
          srchmsgtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
