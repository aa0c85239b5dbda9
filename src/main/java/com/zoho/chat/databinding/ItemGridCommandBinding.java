/*
 * Binds the item_grid_command layout: one TextView, commandtext, under a RelativeLayout root.
 * Callers either inflate through one of the overloads or hand an already inflated root to bind.
 * bind looks up commandtext and fails with a NullPointerException naming it if it is absent.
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

public final class ItemGridCommandBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView commandtext;

  private ItemGridCommandBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView commandtext) {
    this.rootView = rootView;
    this.commandtext = commandtext;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGridCommandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGridCommandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached. When attachToParent is true, the parent must be non-null
    // because attachment goes through addView.
    View root = inflater.inflate(R.layout.item_grid_command, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGridCommandBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.commandtext;
      TextView commandtext = ViewBindings.findChildViewById(rootView, id);
      if (commandtext == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, even though
      // commandtext was found.
      return new ItemGridCommandBinding((RelativeLayout) rootView, commandtext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
