/*
 * Binds the item_applet_title layout to typed fields for its overflow icon, that icon's container
 * and the title text. Either inflate overload builds the layout and passes the root to bind, which
 * looks up each child and constructs the instance. bind also works on a root inflated elsewhere.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class ItemAppletTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView overflowIcon;

  @NonNull
  public final RelativeLayout overflowIconParent;

  @NonNull
  public final FontTextView titleView;

  private ItemAppletTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView overflowIcon, @NonNull RelativeLayout overflowIconParent,
      @NonNull FontTextView titleView) {
    this.rootView = rootView;
    this.overflowIcon = overflowIcon;
    this.overflowIconParent = overflowIconParent;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppletTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppletTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout params suited to that container, while attaching waits
    // for the addView below. With attachToParent true, a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_applet_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppletTitleBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.overflowIcon;
      ImageView overflowIcon = ViewBindings.findChildViewById(rootView, id);
      if (overflowIcon == null) {
        break missingId;
      }

      id = R.id.overflowIconParent;
      RelativeLayout overflowIconParent = ViewBindings.findChildViewById(rootView, id);
      if (overflowIconParent == null) {
        break missingId;
      }

      id = R.id.title_view;
      FontTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, even when all
      // three children were found.
      return new ItemAppletTitleBinding((RelativeLayout) rootView, overflowIcon,
          overflowIconParent, titleView);
    }
    // Only a break reaches this line, so id names the view that failed. If overflowIcon is found
    // but overflowIconParent is not, the message names overflowIconParent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
