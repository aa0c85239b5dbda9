/*
 * Binds the actionsactivityui layout: its FrameLayout root and a Toolbar named searchtoolbar. The
 * root doubles as actionsParentLayout, so the only lookup bind performs is for searchtoolbar. A
 * missing searchtoolbar throws with that resource name.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;

public final class ActionsactivityuiBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout actionsParentLayout;

  @NonNull
  public final Toolbar searchtoolbar;

  private ActionsactivityuiBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout actionsParentLayout, @NonNull Toolbar searchtoolbar) {
    this.rootView = rootView;
    this.actionsParentLayout = actionsParentLayout;
    this.searchtoolbar = searchtoolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionsactivityuiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionsactivityuiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws NullPointerException. Otherwise the binding's
    // root is the inflated layout, not the parent.
    View root = inflater.inflate(R.layout.actionsactivityui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionsactivityuiBinding bind(@NonNull View rootView) {
    // The cast happens before any lookup, so a root of the wrong type fails with
    // ClassCastException even when searchtoolbar is present. rootView and actionsParentLayout end
    // up as the same object.
    FrameLayout rootView2 = (FrameLayout) rootView;

    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.searchtoolbar;
      Toolbar searchtoolbar = ViewBindings.findChildViewById(rootView, id);
      if (searchtoolbar == null) {
        break missingId;
      }

      return new ActionsactivityuiBinding((FrameLayout) rootView, rootView2, searchtoolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
