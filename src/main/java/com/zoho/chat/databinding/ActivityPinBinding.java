/*
 * Binds the activity_pin layout: a FrameLayout root with six descendant views, namely a floating
 * action button, a RecyclerView, an app bar, a coordinator layout, a MaterialToolbar and a plain
 * View. inflate produces the tree, and bind resolves each child by ID. bind throws with the
 * resource name of the first ID it cannot find, so any binding it returns holds all six views.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zoho.chat.R;

/**
 * Fields are public and final, and they are set once by the private constructor, which only bind
 * calls.
 */
public final class ActivityPinBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * FloatingActionButton, AppBarLayout and MaterialToolbar come from the Material Components
   * library. The layout must declare those types, or subclasses of them, for the typed lookups in
   * bind to succeed.
   */
  @NonNull
  public final FloatingActionButton fabCreateNewFolder;

  @NonNull
  public final RecyclerView fragmentPinList;

  @NonNull
  public final AppBarLayout pinAppbar;

  @NonNull
  public final CoordinatorLayout pinCoordinatorLayout;

  @NonNull
  public final MaterialToolbar pinToolbar;

  /**
   * Typed as plain View, so a view of any class under this ID satisfies the lookup.
   */
  @NonNull
  public final View pinToolbarSeperator;

  private ActivityPinBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton fabCreateNewFolder, @NonNull RecyclerView fragmentPinList,
      @NonNull AppBarLayout pinAppbar, @NonNull CoordinatorLayout pinCoordinatorLayout,
      @NonNull MaterialToolbar pinToolbar, @NonNull View pinToolbarSeperator) {
    this.rootView = rootView;
    this.fabCreateNewFolder = fabCreateNewFolder;
    this.fragmentPinList = fragmentPinList;
    this.pinAppbar = pinAppbar;
    this.pinCoordinatorLayout = pinCoordinatorLayout;
    this.pinToolbar = pinToolbar;
    this.pinToolbarSeperator = pinToolbarSeperator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root instead of parent, and attaching then
    // happens by hand. A true attachToParent with a null parent throws a NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.activity_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPinBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // The lookup order decides which ID is reported when several are absent. If both pin_appbar
      // and pin_toolbar are missing, only pin_appbar is named, because the block exits there.
      id = R.id.fab_create_new_folder;
      FloatingActionButton fabCreateNewFolder = ViewBindings.findChildViewById(rootView, id);
      if (fabCreateNewFolder == null) {
        break missingId;
      }

      id = R.id.fragment_pin_list;
      RecyclerView fragmentPinList = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPinList == null) {
        break missingId;
      }

      id = R.id.pin_appbar;
      AppBarLayout pinAppbar = ViewBindings.findChildViewById(rootView, id);
      if (pinAppbar == null) {
        break missingId;
      }

      id = R.id.pin_coordinator_layout;
      CoordinatorLayout pinCoordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (pinCoordinatorLayout == null) {
        break missingId;
      }

      id = R.id.pin_toolbar;
      MaterialToolbar pinToolbar = ViewBindings.findChildViewById(rootView, id);
      if (pinToolbar == null) {
        break missingId;
      }

      id = R.id.pin_toolbar_seperator;
      View pinToolbarSeperator = ViewBindings.findChildViewById(rootView, id);
      if (pinToolbarSeperator == null) {
        break missingId;
      }

      // Casting rootView to FrameLayout means a tree with another root type fails with
      // ClassCastException, even after every lookup has passed.
      return new ActivityPinBinding((FrameLayout) rootView, fabCreateNewFolder, fragmentPinList,
          pinAppbar, pinCoordinatorLayout, pinToolbar, pinToolbarSeperator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
