/*
 * Binds a layout whose root view is itself a ProgressBar, so there are no children to look up and
 * bind only checks and casts the root it receives.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zoho.chat.R;

public final class LoaderBinding implements ViewBinding {
  @NonNull
  private final ProgressBar rootView;

  @NonNull
  public final ProgressBar loader1;

  private LoaderBinding(@NonNull ProgressBar rootView, @NonNull ProgressBar loader1) {
    this.rootView = rootView;
    this.loader1 = loader1;
  }

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static LoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoaderBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass both casts and produce a holder with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // loader1 and rootView end up as the same object, and a root of another type throws
    // ClassCastException here.
    ProgressBar loader1 = (ProgressBar) rootView;

    return new LoaderBinding((ProgressBar) rootView, loader1);
  }
}
