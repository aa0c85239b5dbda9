/*
 * Inflates or binds the activity_onboarding layout and keeps typed references to seven of its
 * views plus its LinearLayout root. Both inflate overloads end in bind, which looks up each view
 * once by ID, so callers read fields instead of repeating view lookups. A binding is only built
 * once all seven views have been found.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

/**
 * Instances come only from bind, reached through either inflate overload or called directly on an
 * existing view tree. Every reference is fixed when the binding is constructed.
 */
public final class ActivityOnboardingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * centerprogressbar and progressBar are two separate ProgressBar fields, each found under its
   * own ID.
   */
  @NonNull
  public final ProgressBar centerprogressbar;

  @NonNull
  public final FrameLayout framelayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolBar;

  /**
   * Typed to the app's FontTextView class, so the view under this ID must be that class or a
   * subclass, or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FontTextView toolbarSignout;

  @NonNull
  public final TextView toolbarTitle;

  private ActivityOnboardingBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar centerprogressbar, @NonNull FrameLayout framelayout,
      @NonNull ImageView icon, @NonNull ProgressBar progressBar, @NonNull Toolbar toolBar,
      @NonNull FontTextView toolbarSignout, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.centerprogressbar = centerprogressbar;
    this.framelayout = framelayout;
    this.icon = icon;
    this.progressBar = progressBar;
    this.toolBar = toolBar;
    this.toolbarSignout = toolbarSignout;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout parameters for parent without
    // adding the view, and keeps the return value the inflated root rather than parent.
    View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // Each step sets id before its lookup, so after a break id still holds the ID that failed.
      // For example, if centerprogressbar and framelayout are found but icon is not, the block
      // exits with id equal to R.id.icon, and the later four IDs are never searched.
      id = R.id.centerprogressbar;
      ProgressBar centerprogressbar = ViewBindings.findChildViewById(rootView, id);
      if (centerprogressbar == null) {
        break missingId;
      }

      id = R.id.framelayout;
      FrameLayout framelayout = ViewBindings.findChildViewById(rootView, id);
      if (framelayout == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.toolbar_signout;
      FontTextView toolbarSignout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSignout == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The cast applies to rootView itself, so a root of another type throws ClassCastException
      // here even when every child was found.
      return new ActivityOnboardingBinding((LinearLayout) rootView, centerprogressbar, framelayout,
          icon, progressBar, toolBar, toolbarSignout, toolbarTitle);
    }
    // getResourceName returns the name in package:type/entry form, so the message shows a readable
    // name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
