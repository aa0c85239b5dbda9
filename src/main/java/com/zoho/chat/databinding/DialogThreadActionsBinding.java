/*
 * Binds R.layout.dialog_thread_actions, whose LinearLayout root must contain LinearLayout
 * descendants with the ids add_followers, unfollow_thread and view_followers. inflate builds the
 * tree and defers to bind, which checks those ids in that order and throws a NullPointerException
 * naming the first one absent. Otherwise it stores all three views in final fields, and getRoot
 * returns the root.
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

public final class DialogThreadActionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All three views are typed as LinearLayout, so a layout that gives any of these ids to another
   * view type fails in bind with ClassCastException.
   */
  @NonNull
  public final LinearLayout addFollowers;

  @NonNull
  public final LinearLayout unfollowThread;

  @NonNull
  public final LinearLayout viewFollowers;

  private DialogThreadActionsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addFollowers, @NonNull LinearLayout unfollowThread,
      @NonNull LinearLayout viewFollowers) {
    this.rootView = rootView;
    this.addFollowers = addFollowers;
    this.unfollowThread = unfollowThread;
    this.viewFollowers = viewFollowers;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogThreadActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, when given, only supplies LayoutParams during inflation; attaching happens afterwards
   * through addView, which needs a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static DialogThreadActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_thread_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogThreadActionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.add_followers;
      LinearLayout addFollowers = ViewBindings.findChildViewById(rootView, id);
      if (addFollowers == null) {
        break missingId;
      }

      id = R.id.unfollow_thread;
      LinearLayout unfollowThread = ViewBindings.findChildViewById(rootView, id);
      if (unfollowThread == null) {
        break missingId;
      }

      id = R.id.view_followers;
      LinearLayout viewFollowers = ViewBindings.findChildViewById(rootView, id);
      if (viewFollowers == null) {
        break missingId;
      }

      return new DialogThreadActionsBinding((LinearLayout) rootView, addFollowers, unfollowThread,
          viewFollowers);
    }
    // id still holds the last id tried, for example R.id.unfollow_thread when add_followers was
    // found but unfollow_thread was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
