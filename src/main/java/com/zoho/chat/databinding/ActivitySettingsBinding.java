/*
 * Gives typed access to the views of the activity_settings layout along the same path: inflate
 * builds the layout, optionally adds it to a parent, and calls bind. bind checks eleven IDs in
 * order and throws a NullPointerException naming the first one not found. One ID differs: the view
 * found for userimagezoomlayout is passed on to ZchatimagezoomBinding.bind, and the field keeps
 * that nested binding instead of the raw view. The root must be a FrameLayout because bind casts
 * it.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zoho.chat.R;
import com.zoho.chat.ui.CustomRoundedView;
import com.zoho.chat.ui.MyAppBarLayout;

public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * Private and reached through getRoot. bind casts the root to FrameLayout, so any other root
   * type throws ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MyAppBarLayout appbar;

  @NonNull
  public final ProgressBar profileuploadingbar;

  @NonNull
  public final RelativeLayout profileuploadinglayout;

  /**
   * A ComposeView, so its content is supplied from Compose code rather than from child views in
   * the layout.
   */
  @NonNull
  public final ComposeView settingsMenu;

  @NonNull
  public final CoordinatorLayout settingsouterlayout;

  @NonNull
  public final CustomRoundedView settingsphoto;

  @NonNull
  public final Toolbar settingstoolBar;

  /**
   * A FrameLayout found by ID among the root's descendants, held separately from rootView.
   */
  @NonNull
  public final FrameLayout settouterlayout;

  @NonNull
  public final CollapsingToolbarLayout uscollapsingToolbar;

  /**
   * Holds a nested binding rather than a View; its top view is reached through getRoot, which
   * every ViewBinding provides.
   */
  @NonNull
  public final ZchatimagezoomBinding userimagezoomlayout;

  @NonNull
  public final ImageView userphoto;

  private ActivitySettingsBinding(@NonNull FrameLayout rootView, @NonNull MyAppBarLayout appbar,
      @NonNull ProgressBar profileuploadingbar, @NonNull RelativeLayout profileuploadinglayout,
      @NonNull ComposeView settingsMenu, @NonNull CoordinatorLayout settingsouterlayout,
      @NonNull CustomRoundedView settingsphoto, @NonNull Toolbar settingstoolBar,
      @NonNull FrameLayout settouterlayout,
      @NonNull CollapsingToolbarLayout uscollapsingToolbar,
      @NonNull ZchatimagezoomBinding userimagezoomlayout, @NonNull ImageView userphoto) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.profileuploadingbar = profileuploadingbar;
    this.profileuploadinglayout = profileuploadinglayout;
    this.settingsMenu = settingsMenu;
    this.settingsouterlayout = settingsouterlayout;
    this.settingsphoto = settingsphoto;
    this.settingstoolBar = settingstoolBar;
    this.settouterlayout = settouterlayout;
    this.uscollapsingToolbar = uscollapsingToolbar;
    this.userimagezoomlayout = userimagezoomlayout;
    this.userphoto = userphoto;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the layout's own root is returned. A null parent with attachToParent
    // true makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    int id;
    // Same labeled-block pattern: a null lookup breaks out with id still set to the missing ID.
    missingId: {
      id = R.id.appbar;
      MyAppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.profileuploadingbar;
      ProgressBar profileuploadingbar = ViewBindings.findChildViewById(rootView, id);
      if (profileuploadingbar == null) {
        break missingId;
      }

      id = R.id.profileuploadinglayout;
      RelativeLayout profileuploadinglayout = ViewBindings.findChildViewById(rootView, id);
      if (profileuploadinglayout == null) {
        break missingId;
      }

      // Resource IDs with underscores, such as settings_menu, settingstool_bar and
      // uscollapsing_toolbar, map to camel-case field names.
      id = R.id.settings_menu;
      ComposeView settingsMenu = ViewBindings.findChildViewById(rootView, id);
      if (settingsMenu == null) {
        break missingId;
      }

      id = R.id.settingsouterlayout;
      CoordinatorLayout settingsouterlayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsouterlayout == null) {
        break missingId;
      }

      id = R.id.settingsphoto;
      CustomRoundedView settingsphoto = ViewBindings.findChildViewById(rootView, id);
      if (settingsphoto == null) {
        break missingId;
      }

      id = R.id.settingstool_bar;
      Toolbar settingstoolBar = ViewBindings.findChildViewById(rootView, id);
      if (settingstoolBar == null) {
        break missingId;
      }

      id = R.id.settouterlayout;
      FrameLayout settouterlayout = ViewBindings.findChildViewById(rootView, id);
      if (settouterlayout == null) {
        break missingId;
      }

      id = R.id.uscollapsing_toolbar;
      CollapsingToolbarLayout uscollapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (uscollapsingToolbar == null) {
        break missingId;
      }

      // Only the absence of this container view goes through the missingId path. Whatever
      // ZchatimagezoomBinding.bind does with the container's contents is not caught here and
      // reaches the caller directly.
      id = R.id.userimagezoomlayout;
      View userimagezoomlayout = ViewBindings.findChildViewById(rootView, id);
      if (userimagezoomlayout == null) {
        break missingId;
      }
      ZchatimagezoomBinding binduserimagezoomlayout = ZchatimagezoomBinding.bind(userimagezoomlayout);

      // Looked up only after the nested bind returns, so a missing userphoto is reported only if
      // that nested bind succeeded.
      id = R.id.userphoto;
      ImageView userphoto = ViewBindings.findChildViewById(rootView, id);
      if (userphoto == null) {
        break missingId;
      }

      // Reached only when all eleven lookups and the nested bind succeed; the root cast happens
      // last.
      return new ActivitySettingsBinding((FrameLayout) rootView, appbar, profileuploadingbar,
          profileuploadinglayout, settingsMenu, settingsouterlayout, settingsphoto,
          settingstoolBar, settouterlayout, uscollapsingToolbar, binduserimagezoomlayout,
          userphoto);
    }
    // Reports the first missing ID by its full resource name, for example ending in id/appbar if
    // the app bar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
