/*
 * Binds the icon tab layout: a ConstraintLayout root holding a tab icon and a selected-tab
 * indicator view. inflate loads R.layout.icon_tab and hands the root to bind. bind finds both
 * children by id and builds the binding only when both exist; otherwise it throws
 * NullPointerException naming the missing id.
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

public final class IconTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so callers get no subclass methods on it without a cast.
   */
  @NonNull
  public final View selectedTabIndicator;

  @NonNull
  public final ImageView tabIcon;

  private IconTabBinding(@NonNull ConstraintLayout rootView, @NonNull View selectedTabIndicator,
      @NonNull ImageView tabIcon) {
    this.rootView = rootView;
    this.selectedTabIndicator = selectedTabIndicator;
    this.tabIcon = tabIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IconTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.icon_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconTabBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor and reaches the throw with id set to the
    // lookup that failed. selected_tab_indicator is checked before tab_icon, so if both are absent
    // only the indicator is named.
    missingId: {
      id = R.id.selected_tab_indicator;
      View selectedTabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (selectedTabIndicator == null) {
        break missingId;
      }

      id = R.id.tab_icon;
      ImageView tabIcon = ViewBindings.findChildViewById(rootView, id);
      if (tabIcon == null) {
        break missingId;
      }

      return new IconTabBinding((ConstraintLayout) rootView, selectedTabIndicator, tabIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
