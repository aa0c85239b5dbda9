/*
 * Gives typed access to an expressions header row, made of a RelativeLayout root and one title
 * text view. Both inflate overloads delegate to bind, which either returns the binding or throws
 * an exception naming the missing ID, so callers never receive a binding with a null child.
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
import com.zoho.chat.ui.TitleTextView;

public final class ItemExpressionsHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TitleTextView expressionsHeaderItemText;

  private ItemExpressionsHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull TitleTextView expressionsHeaderItemText) {
    this.rootView = rootView;
    this.expressionsHeaderItemText = expressionsHeaderItemText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExpressionsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root has no container layout
    // params yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExpressionsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent, without attaching, gives the root the parent's layout params.
    // addView then attaches it only on request, and a null parent with a true flag fails there.
    View root = inflater.inflate(R.layout.item_expressions_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExpressionsHeaderBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the exception.
    int id;
    // The single check in this block means that any exception below refers to
    // expressions_header_item_text.
    missingId: {
      id = R.id.expressions_header_item_text;
      TitleTextView expressionsHeaderItemText = ViewBindings.findChildViewById(rootView, id);
      if (expressionsHeaderItemText == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout, and another root type
      // raises ClassCastException.
      return new ItemExpressionsHeaderBinding((RelativeLayout) rootView,
          expressionsHeaderItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
