/*
 * Binds the custom_bottom_nav_badge layout, whose FrameLayout root must contain a FontTextView
 * with id badge_count. bind fails with a NullPointerException naming that id when it is missing.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class CustomBottomNavBadgeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Resolved from the resource id badge_count, the only child this binding looks up.
   */
  @NonNull
  public final FontTextView badgeCount;

  private CustomBottomNavBadgeBinding(@NonNull FrameLayout rootView,
      @NonNull FontTextView badgeCount) {
    this.rootView = rootView;
    this.badgeCount = badgeCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomBottomNavBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomBottomNavBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for layout params here; adding to it is a separate step
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_bottom_nav_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomBottomNavBadgeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.badge_count;
      FontTextView badgeCount = ViewBindings.findChildViewById(rootView, id);
      if (badgeCount == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout, or a ClassCastException is thrown.
      return new CustomBottomNavBadgeBinding((FrameLayout) rootView, badgeCount);
    }
    // id here can only be badge_count, the single lookup in the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
