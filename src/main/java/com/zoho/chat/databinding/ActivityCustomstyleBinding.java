/*
 * Binds the activity_customstyle layout: a ListView, plus the tool_bar subtree wrapped in its own
 * ToolBarBinding. inflate builds the tree and passes its root to bind, which looks up both views
 * in order. A missing view ends in a NullPointerException naming its id; otherwise bind returns an
 * instance holding both views and the RelativeLayout root.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;

public final class ActivityCustomstyleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView customlist;

  /**
   * The toolbar subtree is held as a separate binding object rather than as a raw view.
   */
  @NonNull
  public final ToolBarBinding toolBar;

  private ActivityCustomstyleBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView customlist, @NonNull ToolBarBinding toolBar) {
    this.rootView = rootView;
    this.customlist = customlist;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomstyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomstyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, and a true attachToParent needs a non-null parent for the
    // addView call below.
    View root = inflater.inflate(R.layout.activity_customstyle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomstyleBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.customlist;
      ListView customlist = ViewBindings.findChildViewById(rootView, id);
      if (customlist == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      // Typed as a plain View because only the binding built from it is stored. This null check
      // covers only the tool_bar view itself; checks inside its subtree are left to
      // ToolBarBinding.bind.
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      ToolBarBinding binding_toolBar = ToolBarBinding.bind(toolBar);

      return new ActivityCustomstyleBinding((RelativeLayout) rootView, customlist, binding_toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
