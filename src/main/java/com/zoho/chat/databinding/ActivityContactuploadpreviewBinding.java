/*
 * Binds the activity_contactuploadpreview layout, rooted in a CoordinatorLayout, to four typed
 * child views plus a nested ToolBarBinding for the view with id tool_bar. The inflate overloads
 * feed bind, which resolves each id in turn and builds the object only once every one is found. A
 * missing view ends in a NullPointerException naming that id.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zoho.chat.R;

@SuppressWarnings("Spellcheck")
public final class ActivityContactuploadpreviewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView contactDp;

  @NonNull
  public final TextView contactName;

  @NonNull
  public final RecyclerView contactRecyclerview;

  @NonNull
  public final FloatingActionButton contactSendButton;

  /**
   * Holds a nested binding, not a view, so the toolbar's own children are reached through it.
   */
  @NonNull
  public final ToolBarBinding toolBar;

  /**
   * Private, so only bind calls it, after every lookup and the nested bind have succeeded.
   */
  private ActivityContactuploadpreviewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView contactDp, @NonNull TextView contactName,
      @NonNull RecyclerView contactRecyclerview, @NonNull FloatingActionButton contactSendButton,
      @NonNull ToolBarBinding toolBar) {
    this.rootView = rootView;
    this.contactDp = contactDp;
    this.contactName = contactName;
    this.contactRecyclerview = contactRecyclerview;
    this.contactSendButton = contactSendButton;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactuploadpreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactuploadpreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is left to the next step.
    View root = inflater.inflate(R.layout.activity_contactuploadpreview, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactuploadpreviewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each break leaves id naming the lookup that failed, and the code after the block turns it
    // into the error message.
    missingId: {
      id = R.id.contact_dp;
      ImageView contactDp = ViewBindings.findChildViewById(rootView, id);
      if (contactDp == null) {
        break missingId;
      }

      id = R.id.contact_name;
      TextView contactName = ViewBindings.findChildViewById(rootView, id);
      if (contactName == null) {
        break missingId;
      }

      id = R.id.contact_recyclerview;
      RecyclerView contactRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (contactRecyclerview == null) {
        break missingId;
      }

      id = R.id.contact_send_button;
      FloatingActionButton contactSendButton = ViewBindings.findChildViewById(rootView, id);
      if (contactSendButton == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      // Fetched as a plain View because it is not stored directly; it is handed to
      // ToolBarBinding.bind instead.
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // Runs only after the null check above, and any exception it throws passes straight out of
      // this method.
      ToolBarBinding binding_toolBar = ToolBarBinding.bind(toolBar);

      // The cast requires the layout root to be a CoordinatorLayout.
      return new ActivityContactuploadpreviewBinding((CoordinatorLayout) rootView, contactDp,
          contactName, contactRecyclerview, contactSendButton, binding_toolBar);
    }
    // getResourceName gives the package:type/entry form of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
