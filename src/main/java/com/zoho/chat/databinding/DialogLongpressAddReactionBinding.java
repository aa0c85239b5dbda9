/*
 * Binds a dialog layout whose root is a CoordinatorLayout to typed fields, so callers reach its
 * tabs, pager, search list, empty-state views and nested toolbar without their own findViewById
 * calls. Callers start from one of the inflate overloads, or call bind on a view that is already
 * inflated. Every path ends in bind, which looks up each required child by id and passes them all
 * to the private constructor. bind throws on the first required id it cannot find, so a binding
 * that it returns has every field set.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zoho.chat.R;
import com.zoho.chat.expressions.ui.adapters.RecyclerListView;
import com.zoho.chat.ui.TitleTextView;

public final class DialogLongpressAddReactionBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ImageView emptyStateIcon;

  @NonNull
  public final TitleTextView emptystateText;

  @NonNull
  public final LinearLayout longpressEmpty;

  @NonNull
  public final ConstraintLayout longpressEmptystate;

  @NonNull
  public final RecyclerListView longpressSearchrecyclerview;

  @NonNull
  public final RelativeLayout parent;

  @NonNull
  public final RelativeLayout reactionSearchView;

  @NonNull
  public final ViewPager reactionsViewPager;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final CardView tabsparent;

  /**
   * A nested binding built by ChatToolbarBinding.bind from the view found under tool_bar; the raw
   * View itself is not kept.
   */
  @NonNull
  public final ChatToolbarBinding toolBar;

  private DialogLongpressAddReactionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinator, @NonNull ImageView emptyStateIcon,
      @NonNull TitleTextView emptystateText, @NonNull LinearLayout longpressEmpty,
      @NonNull ConstraintLayout longpressEmptystate,
      @NonNull RecyclerListView longpressSearchrecyclerview, @NonNull RelativeLayout parent,
      @NonNull RelativeLayout reactionSearchView, @NonNull ViewPager reactionsViewPager,
      @NonNull TabLayout tabs, @NonNull CardView tabsparent, @NonNull ChatToolbarBinding toolBar) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.emptyStateIcon = emptyStateIcon;
    this.emptystateText = emptystateText;
    this.longpressEmpty = longpressEmpty;
    this.longpressEmptystate = longpressEmptystate;
    this.longpressSearchrecyclerview = longpressSearchrecyclerview;
    this.parent = parent;
    this.reactionSearchView = reactionSearchView;
    this.reactionsViewPager = reactionsViewPager;
    this.tabs = tabs;
    this.tabsparent = tabsparent;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLongpressAddReactionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the inflater builds no layout params for the
    // root and the root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLongpressAddReactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even though attachToRoot is false, so LayoutInflater can build layout
    // params for the root from it; attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_longpress_add_reaction, parent, false);
    // When attachToParent is true, parent must be non-null, because parent.addView would otherwise
    // throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLongpressAddReactionBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a CoordinatorLayout fails with a
      // ClassCastException rather than with the missing-view error.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.empty_state_icon;
      // findChildViewById searches beneath rootView, so these ids must belong to descendants and
      // not to the root itself.
      ImageView emptyStateIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateIcon == null) {
        break missingId;
      }

      id = R.id.emptystate_text;
      TitleTextView emptystateText = ViewBindings.findChildViewById(rootView, id);
      if (emptystateText == null) {
        break missingId;
      }

      id = R.id.longpress_empty;
      LinearLayout longpressEmpty = ViewBindings.findChildViewById(rootView, id);
      if (longpressEmpty == null) {
        break missingId;
      }

      id = R.id.longpress_emptystate;
      ConstraintLayout longpressEmptystate = ViewBindings.findChildViewById(rootView, id);
      if (longpressEmptystate == null) {
        break missingId;
      }

      id = R.id.longpress_searchrecyclerview;
      RecyclerListView longpressSearchrecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (longpressSearchrecyclerview == null) {
        break missingId;
      }

      id = R.id.parent;
      RelativeLayout parent = ViewBindings.findChildViewById(rootView, id);
      if (parent == null) {
        break missingId;
      }

      id = R.id.reaction_search_view;
      RelativeLayout reactionSearchView = ViewBindings.findChildViewById(rootView, id);
      if (reactionSearchView == null) {
        break missingId;
      }

      id = R.id.reactions_view_pager;
      ViewPager reactionsViewPager = ViewBindings.findChildViewById(rootView, id);
      if (reactionsViewPager == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.tabsparent;
      CardView tabsparent = ViewBindings.findChildViewById(rootView, id);
      if (tabsparent == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      // Only the toolbar is looked up as a plain View, because it is handed to
      // ChatToolbarBinding.bind instead of being stored directly.
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      ChatToolbarBinding binding_toolBar = ChatToolbarBinding.bind(toolBar);

      // Reached only when all eleven lookups succeeded; the root is passed twice, as rootView and
      // as coordinator.
      return new DialogLongpressAddReactionBinding((CoordinatorLayout) rootView, coordinator,
          emptyStateIcon, emptystateText, longpressEmpty, longpressEmptystate,
          longpressSearchrecyclerview, parent, reactionSearchView, reactionsViewPager, tabs,
          tabsparent, binding_toolBar);
    }
    // Reached only through a break, when id still holds the id that failed. For example, if tabs
    // is absent, id equals R.id.tabs, the tabsparent and tool_bar lookups never run, and the
    // message carries the full resource name of tabs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
