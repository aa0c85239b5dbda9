/*
 * Wraps the msgactiondialog layout, a LinearLayout root with no child views exposed. inflate
 * builds the tree and calls bind, which checks only that a view was given and wraps it, so no
 * child lookup can fail.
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

public final class MsgactiondialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private MsgactiondialogBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgactiondialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgactiondialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.msgactiondialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgactiondialogBinding bind(@NonNull View rootView) {
    // There is no child ID to report, so a null root throws NullPointerException whose message is
    // just "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MsgactiondialogBinding((LinearLayout) rootView);
  }
}
