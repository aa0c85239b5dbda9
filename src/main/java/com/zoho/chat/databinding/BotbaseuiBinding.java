/*
 * Binds the views of the botbaseui layout to typed fields so callers need no repeated lookups.
 * Either inflate overload creates the layout and hands its root to bind. bind looks up five
 * required children by id and builds the holder only when all are found; otherwise it throws,
 * naming the first absent id. The holder keeps only final references, each taken once at bind
 * time.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.zoho.chat.R;
import com.zoho.chat.ui.CustomViewPager;

public final class BotbaseuiBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout actionAppbar;

  @NonNull
  public final TabLayout bottabs;

  @NonNull
  public final CustomViewPager botviewpager;

  @NonNull
  public final Toolbar searchtoolbar;

  @NonNull
  public final Toolbar toolBar;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private BotbaseuiBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout actionAppbar, @NonNull TabLayout bottabs,
      @NonNull CustomViewPager botviewpager, @NonNull Toolbar searchtoolbar,
      @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.actionAppbar = actionAppbar;
    this.bottabs = bottabs;
    this.botviewpager = botviewpager;
    this.searchtoolbar = searchtoolbar;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BotbaseuiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BotbaseuiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params, and attaching is done below. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.botbaseui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BotbaseuiBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    // Checks run in the order written. If both bottabs and tool_bar were absent, id would still
    // hold R.id.bottabs when the break fires, so the message would name bottabs.
    missingId: {
      id = R.id.action_appbar;
      AppBarLayout actionAppbar = ViewBindings.findChildViewById(rootView, id);
      if (actionAppbar == null) {
        break missingId;
      }

      id = R.id.bottabs;
      TabLayout bottabs = ViewBindings.findChildViewById(rootView, id);
      if (bottabs == null) {
        break missingId;
      }

      id = R.id.botviewpager;
      CustomViewPager botviewpager = ViewBindings.findChildViewById(rootView, id);
      if (botviewpager == null) {
        break missingId;
      }

      id = R.id.searchtoolbar;
      Toolbar searchtoolbar = ViewBindings.findChildViewById(rootView, id);
      if (searchtoolbar == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      return new BotbaseuiBinding((CoordinatorLayout) rootView, actionAppbar, bottabs,
          botviewpager, searchtoolbar, toolBar);
    }
    // Reached only through a break, so id names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
