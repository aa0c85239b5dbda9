/*
 * Wraps the search_toolbar layout, whose root view is itself the Toolbar, so bind searches for no
 * child and only casts the root.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.zoho.chat.R;

public final class SearchToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  /**
   * Refers to the same object as rootView, since the Toolbar is the root; it is offered under both
   * names.
   */
  @NonNull
  public final Toolbar searchtoolbar;

  private SearchToolbarBinding(@NonNull Toolbar rootView, @NonNull Toolbar searchtoolbar) {
    this.rootView = rootView;
    this.searchtoolbar = searchtoolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent for the addView call below.
    View root = inflater.inflate(R.layout.search_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchToolbarBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this null check is the only way bind reports a bad argument,
    // and it names the parameter instead of a resource.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not an androidx Toolbar.
    Toolbar searchtoolbar = (Toolbar) rootView;

    return new SearchToolbarBinding((Toolbar) rootView, searchtoolbar);
  }
}
