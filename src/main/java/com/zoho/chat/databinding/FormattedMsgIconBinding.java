/*
 * Wraps the formatted_msg_icon layout, a FrameLayout root with a single ImageView. Inflation leads
 * into bind, which requires that one child and returns a holder for it, or throws naming its id.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;

public final class FormattedMsgIconBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView formatttedMsgIconView;

  private FormattedMsgIconBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView formatttedMsgIconView) {
    this.rootView = rootView;
    this.formatttedMsgIconView = formatttedMsgIconView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormattedMsgIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormattedMsgIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; it is added to the parent only when attachToParent is true, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.formatted_msg_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormattedMsgIconBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // There is only one lookup, so when the break is taken id can only be
    // R.id.formattted_msg_icon_view.
    missingId: {
      id = R.id.formattted_msg_icon_view;
      ImageView formatttedMsgIconView = ViewBindings.findChildViewById(rootView, id);
      if (formatttedMsgIconView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout after the child is found; any other root type throws
      // ClassCastException here.
      return new FormattedMsgIconBinding((FrameLayout) rootView, formatttedMsgIconView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
