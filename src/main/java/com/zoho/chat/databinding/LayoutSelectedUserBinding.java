/*
 * Binds R.layout.layout_selected_user, a ConstraintLayout root with a user photo, a name text
 * view, a close icon and a close area. inflate creates the tree, attaches it on request and
 * delegates to bind. bind resolves close_icon, close_layout, user_name and user_photo in that
 * order. It throws with the name of the first missing id, so a returned holder always has all four
 * references.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class LayoutSelectedUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  /**
   * Typed as plain View, so bind accepts any widget class for close_layout. Callers get only View
   * methods such as setOnClickListener without a cast.
   */
  @NonNull
  public final View closeLayout;

  @NonNull
  public final FontTextView userName;

  @NonNull
  public final ImageView userPhoto;

  private LayoutSelectedUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIcon, @NonNull View closeLayout, @NonNull FontTextView userName,
      @NonNull ImageView userPhoto) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.closeLayout = closeLayout;
    this.userName = userName;
    this.userPhoto = userPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectedUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectedUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the layout's root, then adds it by hand; a true
    // flag with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_selected_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectedUserBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The order decides which id is reported. If user_name is missing, close_icon and close_layout
    // are found first, the exception names user_name, and user_photo is never looked up.
    missingId: {
      id = R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.close_layout;
      View closeLayout = ViewBindings.findChildViewById(rootView, id);
      if (closeLayout == null) {
        break missingId;
      }

      id = R.id.user_name;
      FontTextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_photo;
      ImageView userPhoto = ViewBindings.findChildViewById(rootView, id);
      if (userPhoto == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new LayoutSelectedUserBinding((ConstraintLayout) rootView, closeIcon, closeLayout,
          userName, userPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
