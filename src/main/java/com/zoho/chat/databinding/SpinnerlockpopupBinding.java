/*
 * Binds the spinnerlockpopup layout, which consists of a single TextView root. bind performs no
 * lookups and simply wraps the root it is given.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zoho.chat.R;

public final class SpinnerlockpopupBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private SpinnerlockpopupBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerlockpopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerlockpopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent only for layout params. Attaching is done by addView, so a
    // true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.spinnerlockpopup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerlockpopupBinding bind(@NonNull View rootView) {
    // This is the only check bind makes. A non-TextView root throws ClassCastException at the cast
    // that follows.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SpinnerlockpopupBinding((TextView) rootView);
  }
}
