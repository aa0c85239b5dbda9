/*
 * Binds the analytics screen layout: a toolbar, a nested scroll view, a relative layout, and three
 * pairs of a title text with a ThemeSwitch. inflate creates the tree and passes it to bind. bind
 * looks up nine ids beneath the root in alphabetical order and constructs the binding only when
 * all nine are present. The class only holds references; it never reads or changes a switch's
 * state. Callers reach each view through its public final field.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.ThemeSwitch;
import com.zoho.chat.ui.TitleTextView;

public final class AnalyticsBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so a root of another class throws a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleTextView crashenabletitle;

  /**
   * Switches and titles are paired by name only; this class links no switch to its title.
   */
  @NonNull
  public final ThemeSwitch enablecrashswitch;

  @NonNull
  public final ThemeSwitch includeemailswitch;

  @NonNull
  public final TitleTextView includeemailtitle;

  @NonNull
  public final NestedScrollView scrollviewparent;

  @NonNull
  public final RelativeLayout settingsanalyticsview;

  @NonNull
  public final ThemeSwitch shareusageswitch;

  @NonNull
  public final TitleTextView shareusagetitle;

  /**
   * This is the androidx.appcompat Toolbar named in the imports. A view of another Toolbar class
   * under tool_bar would fail the assignment cast in bind.
   */
  @NonNull
  public final Toolbar toolBar;

  private AnalyticsBinding(@NonNull LinearLayout rootView,
      @NonNull TitleTextView crashenabletitle, @NonNull ThemeSwitch enablecrashswitch,
      @NonNull ThemeSwitch includeemailswitch, @NonNull TitleTextView includeemailtitle,
      @NonNull NestedScrollView scrollviewparent, @NonNull RelativeLayout settingsanalyticsview,
      @NonNull ThemeSwitch shareusageswitch, @NonNull TitleTextView shareusagetitle,
      @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.crashenabletitle = crashenabletitle;
    this.enablecrashswitch = enablecrashswitch;
    this.includeemailswitch = includeemailswitch;
    this.includeemailtitle = includeemailtitle;
    this.scrollviewparent = scrollviewparent;
    this.settingsanalyticsview = settingsanalyticsview;
    this.shareusageswitch = shareusageswitch;
    this.shareusagetitle = shareusagetitle;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnalyticsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnalyticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens afterward through addView, so parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.analytics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnalyticsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.crashenabletitle;
      TitleTextView crashenabletitle = ViewBindings.findChildViewById(rootView, id);
      if (crashenabletitle == null) {
        break missingId;
      }

      id = R.id.enablecrashswitch;
      ThemeSwitch enablecrashswitch = ViewBindings.findChildViewById(rootView, id);
      if (enablecrashswitch == null) {
        break missingId;
      }

      id = R.id.includeemailswitch;
      ThemeSwitch includeemailswitch = ViewBindings.findChildViewById(rootView, id);
      if (includeemailswitch == null) {
        break missingId;
      }

      id = R.id.includeemailtitle;
      TitleTextView includeemailtitle = ViewBindings.findChildViewById(rootView, id);
      if (includeemailtitle == null) {
        break missingId;
      }

      // The scroll view and any views inside it are all searched from the same root, so how deeply
      // a view is nested does not change how it is found.
      id = R.id.scrollviewparent;
      NestedScrollView scrollviewparent = ViewBindings.findChildViewById(rootView, id);
      if (scrollviewparent == null) {
        break missingId;
      }

      id = R.id.settingsanalyticsview;
      RelativeLayout settingsanalyticsview = ViewBindings.findChildViewById(rootView, id);
      if (settingsanalyticsview == null) {
        break missingId;
      }

      id = R.id.shareusageswitch;
      ThemeSwitch shareusageswitch = ViewBindings.findChildViewById(rootView, id);
      if (shareusageswitch == null) {
        break missingId;
      }

      id = R.id.shareusagetitle;
      TitleTextView shareusagetitle = ViewBindings.findChildViewById(rootView, id);
      if (shareusagetitle == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      return new AnalyticsBinding((LinearLayout) rootView, crashenabletitle, enablecrashswitch,
          includeemailswitch, includeemailtitle, scrollviewparent, settingsanalyticsview,
          shareusageswitch, shareusagetitle, toolBar);
    }
    // Example: a tree missing only tool_bar passes the first eight checks. id then holds
    // R.id.tool_bar, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
