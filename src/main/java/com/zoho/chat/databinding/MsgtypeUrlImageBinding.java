/*
 * Binds an image-message layout whose root has no child views referenced here, so the binding only
 * stores and returns that root. inflate builds the tree and optionally attaches it to a parent
 * before bind wraps it.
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

public final class MsgtypeUrlImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private MsgtypeUrlImageBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgtypeUrlImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgtypeUrlImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.msgtype_url_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgtypeUrlImageBinding bind(@NonNull View rootView) {
    // This check is needed because no child lookup touches rootView before the cast; without it, a
    // null root would yield a binding holding null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a LinearLayout, or the cast throws ClassCastException.
    return new MsgtypeUrlImageBinding((LinearLayout) rootView);
  }
}
