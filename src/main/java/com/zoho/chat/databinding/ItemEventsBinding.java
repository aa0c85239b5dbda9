/*
 * Binds an event-item layout whose LinearLayout root contains a description view and a title view.
 * Inflation always goes through bind, which looks for the description first and the title second.
 * bind returns a binding only when both views exist, and otherwise throws an exception naming the
 * first ID it could not find.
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

public final class ItemEventsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SubTitleTextView eventdesc;

  @NonNull
  public final TitleTextView eventtitle;

  /**
   * Only bind calls this constructor, after confirming that both child views are non-null.
   */
  private ItemEventsBinding(@NonNull LinearLayout rootView, @NonNull SubTitleTextView eventdesc,
      @NonNull TitleTextView eventtitle) {
    this.rootView = rootView;
    this.eventdesc = eventdesc;
    this.eventtitle = eventtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used to size the root's layout params, and attaching is left to the branch
    // below. Passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventsBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the exception.
    int id;
    // The lookup order is the description, then the title. If eventdesc is absent, the exception
    // names eventdesc and the title is never looked up.
    missingId: {
      id = R.id.eventdesc;
      SubTitleTextView eventdesc = ViewBindings.findChildViewById(rootView, id);
      if (eventdesc == null) {
        break missingId;
      }

      id = R.id.eventtitle;
      TitleTextView eventtitle = ViewBindings.findChildViewById(rootView, id);
      if (eventtitle == null) {
        break missingId;
      }

      // The cast presumes a LinearLayout root, and any other root type throws ClassCastException.
      return new ItemEventsBinding((LinearLayout) rootView, eventdesc, eventtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
