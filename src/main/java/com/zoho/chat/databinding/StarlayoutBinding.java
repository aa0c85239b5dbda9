/*
 * Binds the starlayout screen, a CoordinatorLayout holding an app bar, two toolbars, a tab strip
 * and a CustomViewPager, to typed fields. inflate builds the tree and hands it to bind. bind looks
 * up the five children in a fixed order and throws a NullPointerException naming the first one
 * missing. The binding only supplies references, and wiring the tabs to the pager is left to its
 * callers.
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

public final class StarlayoutBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout actionAppbar;

  /**
   * searchtoolbar and toolBar share the Toolbar type but are found by different ids, searchtoolbar
   * and tool_bar, so each field refers to its own view.
   */
  @NonNull
  public final Toolbar searchtoolbar;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final CustomViewPager viewpager;

  private StarlayoutBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout actionAppbar,
      @NonNull Toolbar searchtoolbar, @NonNull TabLayout tabs, @NonNull Toolbar toolBar,
      @NonNull CustomViewPager viewpager) {
    this.rootView = rootView;
    this.actionAppbar = actionAppbar;
    this.searchtoolbar = searchtoolbar;
    this.tabs = tabs;
    this.toolBar = toolBar;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StarlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StarlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned root is the layout's own CoordinatorLayout;
    // attaching, when requested, happens through addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.starlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StarlayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The order of checks decides the report. With tabs and viewpager both absent, id holds
    // R.id.tabs at the break, so tabs is the name in the exception.
    missingId: {
      id = R.id.action_appbar;
      AppBarLayout actionAppbar = ViewBindings.findChildViewById(rootView, id);
      if (actionAppbar == null) {
        break missingId;
      }

      id = R.id.searchtoolbar;
      Toolbar searchtoolbar = ViewBindings.findChildViewById(rootView, id);
      if (searchtoolbar == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.viewpager;
      CustomViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The CoordinatorLayout cast is reached only when all five children exist; any other root
      // type throws ClassCastException here.
      return new StarlayoutBinding((CoordinatorLayout) rootView, actionAppbar, searchtoolbar, tabs,
          toolBar, viewpager);
    }
    // Converts the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
