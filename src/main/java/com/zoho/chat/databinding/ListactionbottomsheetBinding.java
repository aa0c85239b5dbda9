/*
 * Wraps a layout whose root is a RelativeLayout holding one RecyclerView. Callers either call
 * inflate, which always ends in bind, or pass an already inflated root straight to bind. bind
 * resolves the list by id and returns a holder whose fields stay fixed for its lifetime.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;

public final class ListactionbottomsheetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView bottomsheetlist;

  private ListactionbottomsheetBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView bottomsheetlist) {
    this.rootView = rootView;
    this.bottomsheetlist = bottomsheetlist;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListactionbottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListactionbottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply, and attaching happens below. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.listactionbottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListactionbottomsheetBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bottomsheetlist;
      RecyclerView bottomsheetlist = ViewBindings.findChildViewById(rootView, id);
      if (bottomsheetlist == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root being bound is not a RelativeLayout.
      return new ListactionbottomsheetBinding((RelativeLayout) rootView, bottomsheetlist);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
