/*
 * Binds a header layout whose root RelativeLayout doubles as the call day header and which holds
 * one required text view. bind checks only that child, so apart from a root of the wrong type, a
 * missing header1 is the single failure case.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;

public final class HeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout callDayHeader;

  @NonNull
  public final TextView header1;

  /**
   * rootView and callDayHeader end up as the same object, so changes made through either field
   * affect one view.
   */
  private HeaderBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout callDayHeader,
      @NonNull TextView header1) {
    this.rootView = rootView;
    this.callDayHeader = callDayHeader;
    this.header1 = header1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderBinding bind(@NonNull View rootView) {
    // The root view itself is the call day header.
    RelativeLayout callDayHeader = (RelativeLayout) rootView;

    int id;
    missingId: {
      id = R.id.header1;
      TextView header1 = ViewBindings.findChildViewById(rootView, id);
      if (header1 == null) {
        break missingId;
      }

      return new HeaderBinding((RelativeLayout) rootView, callDayHeader, header1);
    }
    // Reached only when header1 is absent, since that is the sole lookup in the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
