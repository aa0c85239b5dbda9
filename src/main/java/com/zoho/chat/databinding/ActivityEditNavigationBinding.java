/*
 * Binds the activity_edit_navigation layout under a ConstraintLayout root: a BottomNavigationView,
 * a preview TextView, a RecyclerView, a save icon with its RelativeLayout container, a Toolbar and
 * a plain separator View. inflate parses the layout and forwards to bind. bind resolves the seven
 * children one by one and either returns a fully populated binding with final fields or throws,
 * naming the first id it could not find.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zoho.chat.R;

public final class ActivityEditNavigationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNav;

  @NonNull
  public final TextView navigationPreviewText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView saveTabs;

  @NonNull
  public final RelativeLayout saveTabsParent;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Typed as View, so any widget class carrying this id in the layout satisfies the lookup.
   */
  @NonNull
  public final View toolbarSeperator;

  private ActivityEditNavigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNav, @NonNull TextView navigationPreviewText,
      @NonNull RecyclerView recyclerView, @NonNull ImageView saveTabs,
      @NonNull RelativeLayout saveTabsParent, @NonNull Toolbar toolbar,
      @NonNull View toolbarSeperator) {
    this.rootView = rootView;
    this.bottomNav = bottomNav;
    this.navigationPreviewText = navigationPreviewText;
    this.recyclerView = recyclerView;
    this.saveTabs = saveTabs;
    this.saveTabsParent = saveTabsParent;
    this.toolbar = toolbar;
    this.toolbarSeperator = toolbarSeperator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater compute layout parameters from it, while false keeps the
    // view detached until the optional addView. With attachToParent true and parent null, addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_edit_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditNavigationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bottom_nav;
      BottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      id = R.id.navigation_preview_text;
      TextView navigationPreviewText = ViewBindings.findChildViewById(rootView, id);
      if (navigationPreviewText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // save_tabs and save_tabs_parent are both looked up from rootView, not one from the other,
      // so each only has to exist somewhere under the root.
      id = R.id.save_tabs;
      ImageView saveTabs = ViewBindings.findChildViewById(rootView, id);
      if (saveTabs == null) {
        break missingId;
      }

      id = R.id.save_tabs_parent;
      RelativeLayout saveTabsParent = ViewBindings.findChildViewById(rootView, id);
      if (saveTabsParent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_seperator;
      View toolbarSeperator = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSeperator == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null views. The ConstraintLayout cast
      // throws ClassCastException if the layout's root is of another type.
      return new ActivityEditNavigationBinding((ConstraintLayout) rootView, bottomNav,
          navigationPreviewText, recyclerView, saveTabs, saveTabsParent, toolbar, toolbarSeperator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException carrying the resource name, for
    // example one ending in id/toolbar_seperator when only the separator is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
