/*
 * Wraps the call history fragment layout as a binding that exposes only its root ConstraintLayout,
 * since no child views are bound. The inflate overloads feed bind, which only checks for null and
 * casts.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zoho.chat.R;

public final class FragmentCallhistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentCallhistoryBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCallhistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCallhistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent lends layout params, and attaching is done manually below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_callhistory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCallhistoryBinding bind(@NonNull View rootView) {
    // With no child lookups to dereference rootView, this explicit check is what rejects a null
    // root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentCallhistoryBinding((ConstraintLayout) rootView);
  }
}
