/*
 * Binds the views of the activity_reminders layout, whose root is a CoordinatorLayout, to typed
 * fields. inflate creates the tree and calls bind, which looks up ten children by id. bind also
 * reuses the root itself as the reminderRoot field, then builds the instance through the private
 * constructor. The app bar, tabs, pager, floating button, two multiselect actions and three
 * toolbars are then reachable directly from the returned object.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.zoho.chat.R;
import com.zoho.chat.ui.CustomViewPager;

public final class ActivityRemindersBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout actionAppbar;

  @NonNull
  public final FloatingActionButton createFab;

  @NonNull
  public final LinearLayout multiselectDelete;

  @NonNull
  public final LinearLayout multiselectReschedule;

  @NonNull
  public final TextView multiselectionCount;

  @NonNull
  public final Toolbar multiselectionToolbar;

  /**
   * Not a child view: bind fills it with the root itself. It is the same object getRoot returns,
   * so changes made through either are visible through the other.
   */
  @NonNull
  public final CoordinatorLayout reminderRoot;

  @NonNull
  public final TabLayout remindertabs;

  @NonNull
  public final CustomViewPager reminderviewpager;

  /**
   * Three fields share the Toolbar type: searchToolbar, multiselectionToolbar and toolBar. They
   * are told apart only by the id each was looked up with, so swapping two of those ids in the
   * layout would silently swap them here.
   */
  @NonNull
  public final Toolbar searchToolbar;

  @NonNull
  public final Toolbar toolBar;

  /**
   * Parameter order must match the argument list in bind exactly. The root appears twice, as
   * rootView and reminderRoot.
   */
  private ActivityRemindersBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout actionAppbar, @NonNull FloatingActionButton createFab,
      @NonNull LinearLayout multiselectDelete, @NonNull LinearLayout multiselectReschedule,
      @NonNull TextView multiselectionCount, @NonNull Toolbar multiselectionToolbar,
      @NonNull CoordinatorLayout reminderRoot, @NonNull TabLayout remindertabs,
      @NonNull CustomViewPager reminderviewpager, @NonNull Toolbar searchToolbar,
      @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.actionAppbar = actionAppbar;
    this.createFab = createFab;
    this.multiselectDelete = multiselectDelete;
    this.multiselectReschedule = multiselectReschedule;
    this.multiselectionCount = multiselectionCount;
    this.multiselectionToolbar = multiselectionToolbar;
    this.reminderRoot = reminderRoot;
    this.remindertabs = remindertabs;
    this.reminderviewpager = reminderviewpager;
    this.searchToolbar = searchToolbar;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRemindersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemindersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; addView below does so only when attachToParent
    // is true, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.activity_reminders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRemindersBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    // Each lookup overwrites id before searching, so when the block breaks, id names the view that
    // was not found.
    missingId: {
      id = R.id.action_appbar;
      AppBarLayout actionAppbar = ViewBindings.findChildViewById(rootView, id);
      if (actionAppbar == null) {
        break missingId;
      }

      id = R.id.create_fab;
      FloatingActionButton createFab = ViewBindings.findChildViewById(rootView, id);
      if (createFab == null) {
        break missingId;
      }

      id = R.id.multiselect_delete;
      LinearLayout multiselectDelete = ViewBindings.findChildViewById(rootView, id);
      if (multiselectDelete == null) {
        break missingId;
      }

      id = R.id.multiselect_reschedule;
      LinearLayout multiselectReschedule = ViewBindings.findChildViewById(rootView, id);
      if (multiselectReschedule == null) {
        break missingId;
      }

      id = R.id.multiselection_count;
      TextView multiselectionCount = ViewBindings.findChildViewById(rootView, id);
      if (multiselectionCount == null) {
        break missingId;
      }

      id = R.id.multiselection_toolbar;
      Toolbar multiselectionToolbar = ViewBindings.findChildViewById(rootView, id);
      if (multiselectionToolbar == null) {
        break missingId;
      }

      // Taken from the root by a cast, not by an id lookup, so it needs no null check and never
      // changes id. If the root is not a CoordinatorLayout, this line throws a ClassCastException,
      // but only after the six lookups above it succeeded.
      CoordinatorLayout reminderRoot = (CoordinatorLayout) rootView;

      id = R.id.remindertabs;
      TabLayout remindertabs = ViewBindings.findChildViewById(rootView, id);
      if (remindertabs == null) {
        break missingId;
      }

      id = R.id.reminderviewpager;
      // A view found under this id that is not a CustomViewPager fails with a ClassCastException
      // at this assignment, not with a null.
      CustomViewPager reminderviewpager = ViewBindings.findChildViewById(rootView, id);
      if (reminderviewpager == null) {
        break missingId;
      }

      id = R.id.search_toolbar;
      Toolbar searchToolbar = ViewBindings.findChildViewById(rootView, id);
      if (searchToolbar == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // Casts the root a second time for the rootView parameter. By this point the earlier cast
      // has already proved it is a CoordinatorLayout.
      return new ActivityRemindersBinding((CoordinatorLayout) rootView, actionAppbar, createFab,
          multiselectDelete, multiselectReschedule, multiselectionCount, multiselectionToolbar,
          reminderRoot, remindertabs, reminderviewpager, searchToolbar, toolBar);
    }
    // Reached only by a break, so id is always one of the ten looked-up ids and never the root's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
