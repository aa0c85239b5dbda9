/*
 * Binds the activity_pending_invite layout: a LinearLayout root holding a RecyclerView and the
 * view under tool_bar. The tool_bar view is exposed as a nested ToolBarBinding rather than a raw
 * view, and bind must find both IDs before it builds the binding.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;

public final class ActivityPendingInviteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView invitelist;

  /**
   * Holds the binding produced from the view under R.id.tool_bar, not that view itself.
   */
  @NonNull
  public final ToolBarBinding toolBar;

  private ActivityPendingInviteBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView invitelist, @NonNull ToolBarBinding toolBar) {
    this.rootView = rootView;
    this.invitelist = invitelist;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPendingInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPendingInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's root, which bind expects. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_pending_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPendingInviteBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.invitelist;
      RecyclerView invitelist = ViewBindings.findChildViewById(rootView, id);
      if (invitelist == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      // Looked up as a plain View because only its presence is checked here; the view is handed on
      // in the next step.
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // Runs only after the null check, so ToolBarBinding.bind always receives a view that was
      // found.
      ToolBarBinding binding_toolBar = ToolBarBinding.bind(toolBar);

      return new ActivityPendingInviteBinding((LinearLayout) rootView, invitelist,
          binding_toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
