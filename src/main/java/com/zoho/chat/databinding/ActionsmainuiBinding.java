/*
 * Binds the actionsmainui layout, a LinearLayout root with one required CustomViewPager child,
 * myactionsviewpager. inflate builds the tree detached, adds it to the parent on request, and
 * passes it to bind. bind throws with the pager's resource name if the pager is absent.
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
import com.zoho.chat.ui.CustomViewPager;

public final class ActionsmainuiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomViewPager myactionsviewpager;

  private ActionsmainuiBinding(@NonNull LinearLayout rootView,
      @NonNull CustomViewPager myactionsviewpager) {
    this.rootView = rootView;
    this.myactionsviewpager = myactionsviewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionsmainuiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionsmainuiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the returned root is the layout's own LinearLayout. Attaching
    // happens afterward and needs a non-null parent.
    View root = inflater.inflate(R.layout.actionsmainui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionsmainuiBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.myactionsviewpager;
      CustomViewPager myactionsviewpager = ViewBindings.findChildViewById(rootView, id);
      if (myactionsviewpager == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after the pager is found, so a missing pager is
      // reported before a wrong root type.
      return new ActionsmainuiBinding((LinearLayout) rootView, myactionsviewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
