/*
 * Wraps a layout whose root is a LinearLayout and exposes no child views, so binding only checks
 * the root and casts it.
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

public final class GlobalSrchZiaSearchViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private GlobalSrchZiaSearchViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GlobalSrchZiaSearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GlobalSrchZiaSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is done separately so that the
    // layout's own root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.global_srch_zia_search_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GlobalSrchZiaSearchViewBinding bind(@NonNull View rootView) {
    // An explicit null check, because no child lookup would otherwise fail first. The cast that
    // follows throws ClassCastException for a root that is not a LinearLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new GlobalSrchZiaSearchViewBinding((LinearLayout) rootView);
  }
}
