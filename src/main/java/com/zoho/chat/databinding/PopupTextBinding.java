/*
 * Wraps the popup_text layout, whose root is a single FontTextView, in a view-binding object. The
 * inflate methods build the view from the layout and pass it to bind, which exposes that one view
 * as both the root and txtPopUp.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class PopupTextBinding implements ViewBinding {
  @NonNull
  private final FontTextView rootView;

  @NonNull
  public final FontTextView txtPopUp;

  private PopupTextBinding(@NonNull FontTextView rootView, @NonNull FontTextView txtPopUp) {
    this.rootView = rootView;
    this.txtPopUp = txtPopUp;
  }

  @Override
  @NonNull
  public FontTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached here. addView below attaches it only when attachToParent is true,
    // so that case needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupTextBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed because the root is cast directly, so a root that is not a
    // FontTextView throws ClassCastException.
    FontTextView txtPopUp = (FontTextView) rootView;

    return new PopupTextBinding((FontTextView) rootView, txtPopUp);
  }
}
