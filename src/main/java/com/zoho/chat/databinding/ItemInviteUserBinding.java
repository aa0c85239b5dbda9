/*
 * Binds the item_invite_user layout, a ConstraintLayout root with invitedUserDp, invitedUserMenu
 * and invitedUserName as typed public final fields. Each inflate overload leads to bind. bind
 * finds the three children in that order, casts the root and builds the binding. If a child is
 * missing it throws, naming the first absent id.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;

public final class ItemInviteUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView invitedUserDp;

  @NonNull
  public final ImageView invitedUserMenu;

  @NonNull
  public final AppCompatTextView invitedUserName;

  /**
   * Private; the only caller is bind, after every child has been found.
   */
  private ItemInviteUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView invitedUserDp, @NonNull ImageView invitedUserMenu,
      @NonNull AppCompatTextView invitedUserName) {
    this.rootView = rootView;
    this.invitedUserDp = invitedUserDp;
    this.invitedUserMenu = invitedUserMenu;
    this.invitedUserName = invitedUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInviteUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInviteUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that attaching happens only once, through the explicit addView when the
    // caller asks for it. The parent still supplies the layout params.
    View root = inflater.inflate(R.layout.item_invite_user, parent, false);
    // Requires a non-null parent when true, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInviteUserBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.invited_user_dp;
      // The found view is cast to ImageView on assignment, so a child with this id but another
      // class fails with ClassCastException.
      ImageView invitedUserDp = ViewBindings.findChildViewById(rootView, id);
      if (invitedUserDp == null) {
        break missingId;
      }

      id = R.id.invited_user_menu;
      ImageView invitedUserMenu = ViewBindings.findChildViewById(rootView, id);
      if (invitedUserMenu == null) {
        break missingId;
      }

      id = R.id.invited_user_name;
      AppCompatTextView invitedUserName = ViewBindings.findChildViewById(rootView, id);
      if (invitedUserName == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs last and throws ClassCastException if the root element is
      // of another type.
      return new ItemInviteUserBinding((ConstraintLayout) rootView, invitedUserDp, invitedUserMenu,
          invitedUserName);
    }
    // If invited_user_menu is missing, id still holds R.id.invited_user_menu, so the message ends
    // in id/invited_user_menu and invited_user_name is not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
