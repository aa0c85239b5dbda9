/*
 * Holds typed references to the views of the activity_datashare layout: a LinearLayout root, a
 * ContextMenuRecyclerView and a nested ToolBarBinding for the tool bar. Both inflate overloads end
 * in bind. bind looks up each required child by id, builds the instance through the private
 * constructor and throws if any child is absent, so a returned binding always has every field set.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.ContextMenuRecyclerView;

/**
 * Instances come only from bind, because the constructor is private, and the fields are final, so
 * the view references never change after binding.
 */
public final class ActivityDatashareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ContextMenuRecyclerView forwardhistorylist;

  @NonNull
  public final ToolBarBinding toolBar;

  private ActivityDatashareBinding(@NonNull LinearLayout rootView,
      @NonNull ContextMenuRecyclerView forwardhistorylist, @NonNull ToolBarBinding toolBar) {
    this.rootView = rootView;
    this.forwardhistorylist = forwardhistorylist;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDatashareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDatashareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, so the parent only supplies layout parameters. Attaching
    // is done by the addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_datashare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDatashareBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.forwardhistorylist;
      ContextMenuRecyclerView forwardhistorylist = ViewBindings.findChildViewById(rootView, id);
      if (forwardhistorylist == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // The tool bar view is passed to ToolBarBinding.bind, so the field holds that nested binding
      // rather than the raw view. Any exception from that call propagates unchanged instead of
      // reaching the missing-id message.
      ToolBarBinding binding_toolBar = ToolBarBinding.bind(toolBar);

      return new ActivityDatashareBinding((LinearLayout) rootView, forwardhistorylist,
          binding_toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
