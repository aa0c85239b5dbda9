/*
 * Gives typed access to the one text view of R.layout.layout_custom_toast, whose root is a
 * LinearLayout. inflate builds the tree and hands it to bind. bind checks that toast_textview
 * exists before it builds the holder, so toastTextview is never null once an instance exists.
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

public final class LayoutCustomToastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView toastTextview;

  private LayoutCustomToastBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView toastTextview) {
    this.rootView = rootView;
    this.toastTextview = toastTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the result is the layout's own root, then adds it by hand when asked; a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_custom_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomToastBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // If toast_textview is absent, id still holds that value at the break, and the exception below
    // names it.
    missingId: {
      id = R.id.toast_textview;
      FontTextView toastTextview = ViewBindings.findChildViewById(rootView, id);
      if (toastTextview == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new LayoutCustomToastBinding((LinearLayout) rootView, toastTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
