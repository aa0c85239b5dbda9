/*
 * Wraps the views of the item_command_options layout, a LinearLayout holding two TextViews, so
 * callers reach them as fields instead of looking them up again. Either inflate overload builds
 * the view tree and hands it to bind, which resolves both children and only then constructs the
 * binding. bind can also be called directly on a tree that was inflated somewhere else.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;

public final class ItemCommandOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cmdOptionDesc;

  @NonNull
  public final TextView cmdOptionKey;

  private ItemCommandOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cmdOptionDesc, @NonNull TextView cmdOptionKey) {
    this.rootView = rootView;
    this.cmdOptionDesc = cmdOptionDesc;
    this.cmdOptionKey = cmdOptionKey;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommandOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommandOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets the parent supply layout params without attaching the view;
    // attaching is done separately below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_command_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommandOptionsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.cmd_option_desc;
      TextView cmdOptionDesc = ViewBindings.findChildViewById(rootView, id);
      if (cmdOptionDesc == null) {
        break missingId;
      }

      id = R.id.cmd_option_key;
      TextView cmdOptionKey = ViewBindings.findChildViewById(rootView, id);
      if (cmdOptionKey == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; both children have been found by
      // this point.
      return new ItemCommandOptionsBinding((LinearLayout) rootView, cmdOptionDesc, cmdOptionKey);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
