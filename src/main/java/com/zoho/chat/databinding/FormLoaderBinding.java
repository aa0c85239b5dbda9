/*
 * Wraps the form_loader layout, a RelativeLayout root holding one ProgressBar, so callers get
 * typed view references. Both inflate overloads end in bind, which checks the one required child
 * and builds the instance. The fields are final and are set only once, in the private constructor.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;

public final class FormLoaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout loaderParent;

  @NonNull
  public final ProgressBar loaderProgress;

  private FormLoaderBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout loaderParent,
      @NonNull ProgressBar loaderProgress) {
    this.rootView = rootView;
    this.loaderParent = loaderParent;
    this.loaderProgress = loaderProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, with the parent used only for layout params; when
    // attachToParent is true the next step adds it, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.form_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormLoaderBinding bind(@NonNull View rootView) {
    // Throws ClassCastException here if the inflated root is not a RelativeLayout.
    RelativeLayout loaderParent = (RelativeLayout) rootView;

    ProgressBar loaderProgress = ViewBindings.findChildViewById(rootView, R.id.loader_progress);
    if (loaderProgress == null) {
      // Turns the numeric id into its resource name so the message names the missing view.
      String missingId = rootView.getResources().getResourceName(R.id.loader_progress);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new FormLoaderBinding((RelativeLayout) rootView, loaderParent, loaderProgress);
  }
}
