/*
 * Wraps a two-option popup layout so its views can be reached through typed final fields instead
 * of repeated ID lookups. Callers either inflate the layout through inflate, which then delegates
 * to bind, or pass an existing view tree straight to bind. bind resolves every required child, and
 * either constructs the binding or throws, naming the first ID it could not find. The constructor
 * is private and is called only from bind, so each field of an existing instance points at a found
 * view.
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

public final class WidgetLongpressPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addWidget;

  @NonNull
  public final LinearLayout viewWidget;

  private WidgetLongpressPopupBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addWidget, @NonNull LinearLayout viewWidget) {
    this.rootView = rootView;
    this.addWidget = addWidget;
    this.viewWidget = viewWidget;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetLongpressPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetLongpressPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while parent still supplies layout params;
    // attaching happens just below. When attachToParent is true, parent must be non-null, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.widget_longpress_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetLongpressPopupBinding bind(@NonNull View rootView) {
    // On the first missing view, the block is left with its ID in id.
    int id;
    // Children are looked up in field order, and the first null ends the search, so only one
    // missing ID is ever reported.
    missingId: {
      LinearLayout addWidget = ViewBindings.findChildViewById(rootView, R.id.add_widget);
      if (addWidget == null) {
        id = R.id.add_widget;
        break missingId;
      }
      LinearLayout viewWidget = ViewBindings.findChildViewById(rootView, R.id.view_widget);
      if (viewWidget == null) {
        id = R.id.view_widget;
        break missingId;
      }
      // The cast requires the layout's root element to be a LinearLayout; any other root type
      // fails here with a ClassCastException.
      return new WidgetLongpressPopupBinding((LinearLayout) rootView, addWidget, viewWidget);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message shows a
    // readable name rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
