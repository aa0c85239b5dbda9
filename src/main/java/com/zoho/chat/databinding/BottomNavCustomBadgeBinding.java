/*
 * Binds the bottom_nav_custom_badge layout, exposing its RelativeLayout root as
 * bottomNavCountParent together with the count text view inside it. bind casts the root, looks up
 * the one child, and throws naming bottom_nav_unread_count if it is absent. inflate only creates
 * the layout and defers to bind.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class BottomNavCustomBadgeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, since bind fills both from the root it is given.
   */
  @NonNull
  public final RelativeLayout bottomNavCountParent;

  @NonNull
  public final FontTextView bottomNavUnreadCount;

  private BottomNavCustomBadgeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomNavCountParent,
      @NonNull FontTextView bottomNavUnreadCount) {
    this.rootView = rootView;
    this.bottomNavCountParent = bottomNavCountParent;
    this.bottomNavUnreadCount = bottomNavUnreadCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomNavCustomBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomNavCustomBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root itself, which bind needs. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.bottom_nav_custom_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomNavCustomBadgeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      // The root is the wanted view, so no lookup is made. A root that is not a RelativeLayout
      // throws ClassCastException here, before the child is checked.
      RelativeLayout bottomNavCountParent = (RelativeLayout) rootView;

      id = R.id.bottom_nav_unread_count;
      FontTextView bottomNavUnreadCount = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavUnreadCount == null) {
        break missingId;
      }

      return new BottomNavCustomBadgeBinding((RelativeLayout) rootView, bottomNavCountParent,
          bottomNavUnreadCount);
    }
    // Only the unread-count lookup can break out, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
