/*
 * Holds typed references to the views of the activity_invited_users layout, whose root is a
 * ConstraintLayout. inflate builds the view tree and passes its root to bind. bind looks up all
 * seven child views by ID and calls the private constructor only when every one of them exists.
 * The views are then exposed as final fields and the root through getRoot.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.zoho.chat.R;
import com.zoho.chat.ui.SubTitleTextView;

public final class ActivityInvitedUsersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView invitedUserEmptyImage;

  @NonNull
  public final SubTitleTextView invitedUserEmptyMessage;

  @NonNull
  public final AppBarLayout invitedUsersAppbar;

  @NonNull
  public final View invitedUsersDivider;

  @NonNull
  public final RecyclerView invitedUsersRecyclerView;

  @NonNull
  public final Toolbar invitedUsersSearchToolbar;

  @NonNull
  public final MaterialToolbar invitedUsersToolbar;

  /**
   * Reachable only through bind, which has already checked each argument for null before the call.
   */
  private ActivityInvitedUsersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView invitedUserEmptyImage, @NonNull SubTitleTextView invitedUserEmptyMessage,
      @NonNull AppBarLayout invitedUsersAppbar, @NonNull View invitedUsersDivider,
      @NonNull RecyclerView invitedUsersRecyclerView, @NonNull Toolbar invitedUsersSearchToolbar,
      @NonNull MaterialToolbar invitedUsersToolbar) {
    this.rootView = rootView;
    this.invitedUserEmptyImage = invitedUserEmptyImage;
    this.invitedUserEmptyMessage = invitedUserEmptyMessage;
    this.invitedUsersAppbar = invitedUsersAppbar;
    this.invitedUsersDivider = invitedUsersDivider;
    this.invitedUsersRecyclerView = invitedUsersRecyclerView;
    this.invitedUsersSearchToolbar = invitedUsersSearchToolbar;
    this.invitedUsersToolbar = invitedUsersToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInvitedUsersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and attaches afterwards with addView, so the value passed to
   * bind is always the inflated root rather than parent. When attachToParent is true, parent must
   * be non-null or addView throws NullPointerException.
   */
  @NonNull
  public static ActivityInvitedUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_invited_users, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in declaration order and stops at the first missing one. For instance, a
   * layout without invited_users_divider fails after the empty image, the empty message and the
   * app bar are found, and the exception message ends with ":id/invited_users_divider".
   */
  @NonNull
  public static ActivityInvitedUsersBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.invited_user_empty_image;
      ImageView invitedUserEmptyImage = ViewBindings.findChildViewById(rootView, id);
      if (invitedUserEmptyImage == null) {
        break missingId;
      }

      id = R.id.invited_user_empty_message;
      SubTitleTextView invitedUserEmptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (invitedUserEmptyMessage == null) {
        break missingId;
      }

      id = R.id.invited_users_appbar;
      AppBarLayout invitedUsersAppbar = ViewBindings.findChildViewById(rootView, id);
      if (invitedUsersAppbar == null) {
        break missingId;
      }

      id = R.id.invited_users_divider;
      View invitedUsersDivider = ViewBindings.findChildViewById(rootView, id);
      if (invitedUsersDivider == null) {
        break missingId;
      }

      id = R.id.invited_users_recycler_view;
      RecyclerView invitedUsersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (invitedUsersRecyclerView == null) {
        break missingId;
      }

      id = R.id.invited_users_search_toolbar;
      // The lookup result is cast to the declared type on assignment, so a view with this ID but
      // of an incompatible class throws ClassCastException here instead of being reported as
      // missing.
      Toolbar invitedUsersSearchToolbar = ViewBindings.findChildViewById(rootView, id);
      if (invitedUsersSearchToolbar == null) {
        break missingId;
      }

      id = R.id.invited_users_toolbar;
      MaterialToolbar invitedUsersToolbar = ViewBindings.findChildViewById(rootView, id);
      if (invitedUsersToolbar == null) {
        break missingId;
      }

      // Casts rootView to ConstraintLayout, so a root of any other class throws ClassCastException
      // even though all seven children were found.
      return new ActivityInvitedUsersBinding((ConstraintLayout) rootView, invitedUserEmptyImage,
          invitedUserEmptyMessage, invitedUsersAppbar, invitedUsersDivider, invitedUsersRecyclerView,
          invitedUsersSearchToolbar, invitedUsersToolbar);
    }
    // Resolves the ID left behind by the failed lookup into its resource name, so the exception
    // names the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
