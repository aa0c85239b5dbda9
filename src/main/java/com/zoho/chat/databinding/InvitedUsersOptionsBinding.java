/*
 * Binds the invited-users options layout: a CardView root holding two ConstraintLayout rows,
 * menu_resend_invite and menu_revoke_invite, and two ImageViews, resend_icon and revoke_icon.
 * inflate loads R.layout.invited_users_options and passes the root to bind. bind checks the four
 * children in order and builds the binding only when all are present; otherwise it throws naming
 * the first absent id.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;

public final class InvitedUsersOptionsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout menuResendInvite;

  @NonNull
  public final ConstraintLayout menuRevokeInvite;

  @NonNull
  public final ImageView resendIcon;

  @NonNull
  public final ImageView revokeIcon;

  private InvitedUsersOptionsBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout menuResendInvite, @NonNull ConstraintLayout menuRevokeInvite,
      @NonNull ImageView resendIcon, @NonNull ImageView revokeIcon) {
    this.rootView = rootView;
    this.menuResendInvite = menuResendInvite;
    this.menuRevokeInvite = menuRevokeInvite;
    this.resendIcon = resendIcon;
    this.revokeIcon = revokeIcon;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static InvitedUsersOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvitedUsersOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; the inflater never attaches. addView below does so
    // when asked and throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.invited_users_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvitedUsersOptionsBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order menu_resend_invite, menu_revoke_invite, resend_icon, revoke_icon.
    // The break at the first null leaves id on that entry, so a layout missing both icons reports
    // only resend_icon.
    missingId: {
      id = R.id.menu_resend_invite;
      ConstraintLayout menuResendInvite = ViewBindings.findChildViewById(rootView, id);
      if (menuResendInvite == null) {
        break missingId;
      }

      id = R.id.menu_revoke_invite;
      ConstraintLayout menuRevokeInvite = ViewBindings.findChildViewById(rootView, id);
      if (menuRevokeInvite == null) {
        break missingId;
      }

      id = R.id.resend_icon;
      ImageView resendIcon = ViewBindings.findChildViewById(rootView, id);
      if (resendIcon == null) {
        break missingId;
      }

      id = R.id.revoke_icon;
      ImageView revokeIcon = ViewBindings.findChildViewById(rootView, id);
      if (revokeIcon == null) {
        break missingId;
      }

      // The CardView cast on the root happens only here, after all four lookups have passed, so a
      // wrong root type is reported as ClassCastException rather than a missing view.
      return new InvitedUsersOptionsBinding((CardView) rootView, menuResendInvite, menuRevokeInvite,
          resendIcon, revokeIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
