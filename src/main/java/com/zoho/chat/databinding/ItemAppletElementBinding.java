/*
 * Binds item_applet_element, whose holder tracks only its LinearLayout root and no child views.
 * inflate creates the tree and bind wraps it without any id lookups.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zoho.chat.R;

public final class ItemAppletElementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemAppletElementBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppletElementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppletElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached; addView attaches it only on request, and that fails if
    // parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.item_applet_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppletElementBinding bind(@NonNull View rootView) {
    // The explicit null check gives a named NullPointerException, since no child lookup would
    // otherwise touch rootView before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemAppletElementBinding((LinearLayout) rootView);
  }
}
