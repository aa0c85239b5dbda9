/*
 * Binds the reactions screen layout: a FrameLayout root holding two Toolbars, a title view, a
 * TabLayout and a CustomViewPager. Both inflate overloads build the view tree and pass its root to
 * bind. bind looks up each required child once and throws, naming the first child it cannot find.
 * The constructor is private, so bind is the only way to get an instance, and every field is set
 * once.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.zoho.chat.R;
import com.zoho.chat.ui.CustomViewPager;
import com.zoho.chat.ui.TitleTextView;

public final class ActivityViewReactionsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Toolbar searchtoolbar;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TitleTextView toolbarTitle;

  @NonNull
  public final CustomViewPager viewpager;

  private ActivityViewReactionsBinding(@NonNull FrameLayout rootView,
      @NonNull Toolbar searchtoolbar, @NonNull TabLayout tabs, @NonNull Toolbar toolBar,
      @NonNull TitleTextView toolbarTitle, @NonNull CustomViewPager viewpager) {
    this.rootView = rootView;
    this.searchtoolbar = searchtoolbar;
    this.tabs = tabs;
    this.toolBar = toolBar;
    this.toolbarTitle = toolbarTitle;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewReactionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewReactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the returned view is the layout
    // root itself, never the parent. A given parent only supplies layout params, and it is
    // dereferenced only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_view_reactions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewReactionsBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress. After a break it still names the view that was not
    // found.
    int id;
    missingId: {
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

      id = R.id.toolbar_title;
      TitleTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.viewpager;
      CustomViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only when all five lookups returned a view.
      return new ActivityViewReactionsBinding((FrameLayout) rootView, searchtoolbar, tabs, toolBar,
          toolbarTitle, viewpager);
    }
    // Example: if the layout lacks the tab strip, id still holds R.id.tabs here and the message
    // ends in "id/tabs". The toolbar found before it is simply dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
