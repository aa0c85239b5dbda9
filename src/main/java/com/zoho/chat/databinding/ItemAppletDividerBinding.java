/*
 * Binds item_applet_divider, whose holder exposes no child views, so the binding only wraps the
 * LinearLayout root returned by getRoot.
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

public final class ItemAppletDividerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemAppletDividerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppletDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppletDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through addView needs a non-null parent whenever attachToParent is true; inflation
    // itself never attaches.
    View root = inflater.inflate(R.layout.item_applet_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppletDividerBinding bind(@NonNull View rootView) {
    // With no children to look up, a null root is the only failure bind reports itself. A root of
    // another type fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemAppletDividerBinding((LinearLayout) rootView);
  }
}
