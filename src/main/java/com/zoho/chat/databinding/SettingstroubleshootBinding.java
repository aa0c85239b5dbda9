/*
 * Binds the settingstroubleshoot layout, whose LinearLayout root holds a required Toolbar and
 * WebView. inflate builds the tree and passes its root to bind, which finds both views or throws a
 * NullPointerException naming the first absent ID.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;

public final class SettingstroubleshootBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final WebView troubleshootwebview;

  private SettingstroubleshootBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolBar,
      @NonNull WebView troubleshootwebview) {
    this.rootView = rootView;
    this.toolBar = toolBar;
    this.troubleshootwebview = troubleshootwebview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingstroubleshootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingstroubleshootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to shape the root's LayoutParams here; attaching is done in the next
    // step.
    View root = inflater.inflate(R.layout.settingstroubleshoot, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingstroubleshootBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    missingId: {
      // Toolbar is looked up first, so if both views are absent the message names tool_bar.
      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.troubleshootwebview;
      WebView troubleshootwebview = ViewBindings.findChildViewById(rootView, id);
      if (troubleshootwebview == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new SettingstroubleshootBinding((LinearLayout) rootView, toolBar, troubleshootwebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
