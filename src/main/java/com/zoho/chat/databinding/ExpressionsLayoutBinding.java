/*
 * Collects typed references to the views of the expressions_layout layout, including a nested
 * binding for the included smiley search layout. inflate builds the layout and passes its root to
 * bind, or bind may be called on an existing tree. bind looks up each required child id in field
 * order and treats the root itself as expressionsParentContainer. It builds the nested
 * SmileySearchLayoutBinding from the view found under smiley_search_layout. Any missing child ends
 * the call with NullPointerException naming its id, so a returned binding has every field set.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.expressions.ui.customviews.ExpressionsBottomTabStrip;
import com.zoho.chat.ui.CustomViewPager;
import com.zoho.chat.ui.SwipeSheetBar;

public final class ExpressionsLayoutBinding implements ViewBinding {
  /**
   * Same object as expressionsParentContainer; getRoot returns it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Distinct from the root: this coordinator layout is found by id as a descendant.
   */
  @NonNull
  public final CoordinatorLayout expressionsBaseContainer;

  @NonNull
  public final RelativeLayout expressionsContainer;

  @NonNull
  public final CoordinatorLayout expressionsParentContainer;

  @NonNull
  public final RecyclerView expressionsTabView;

  /**
   * A binding, not a view; the included layout's views are reached through its fields.
   */
  @NonNull
  public final SmileySearchLayoutBinding smileySearchLayout;

  @NonNull
  public final SwipeSheetBar swipeSheetBar;

  @NonNull
  public final ExpressionsBottomTabStrip tabStrip;

  @NonNull
  public final CustomViewPager viewPager;

  /**
   * Called only from bind, with the nested binding already created.
   */
  private ExpressionsLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout expressionsBaseContainer,
      @NonNull RelativeLayout expressionsContainer,
      @NonNull CoordinatorLayout expressionsParentContainer,
      @NonNull RecyclerView expressionsTabView, @NonNull SmileySearchLayoutBinding smileySearchLayout,
      @NonNull SwipeSheetBar swipeSheetBar, @NonNull ExpressionsBottomTabStrip tabStrip,
      @NonNull CustomViewPager viewPager) {
    this.rootView = rootView;
    this.expressionsBaseContainer = expressionsBaseContainer;
    this.expressionsContainer = expressionsContainer;
    this.expressionsParentContainer = expressionsParentContainer;
    this.expressionsTabView = expressionsTabView;
    this.smileySearchLayout = smileySearchLayout;
    this.swipeSheetBar = swipeSheetBar;
    this.tabStrip = tabStrip;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpressionsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller adds getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpressionsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps root as the layout root; attaching through addView
    // afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.expressions_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpressionsLayoutBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.expressions_base_container;
      CoordinatorLayout expressionsBaseContainer = ViewBindings.findChildViewById(rootView, id);
      if (expressionsBaseContainer == null) {
        break missingId;
      }

      id = R.id.expressions_container;
      RelativeLayout expressionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (expressionsContainer == null) {
        break missingId;
      }

      // The root is taken as the parent container by a cast, with no lookup, so id is not updated
      // here. A root that is not a CoordinatorLayout fails with ClassCastException.
      CoordinatorLayout expressionsParentContainer = (CoordinatorLayout) rootView;

      id = R.id.expressions_tab_view;
      RecyclerView expressionsTabView = ViewBindings.findChildViewById(rootView, id);
      if (expressionsTabView == null) {
        break missingId;
      }

      id = R.id.smiley_search_layout;
      // Found as a plain View because only its presence is checked here. Its inner views are
      // resolved by SmileySearchLayoutBinding.bind on the next line, before the remaining lookups
      // run.
      View smileySearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (smileySearchLayout == null) {
        break missingId;
      }
      SmileySearchLayoutBinding binding_smileySearchLayout = SmileySearchLayoutBinding.bind(smileySearchLayout);

      id = R.id.swipe_sheet_bar;
      SwipeSheetBar swipeSheetBar = ViewBindings.findChildViewById(rootView, id);
      if (swipeSheetBar == null) {
        break missingId;
      }

      id = R.id.tab_strip;
      ExpressionsBottomTabStrip tabStrip = ViewBindings.findChildViewById(rootView, id);
      if (tabStrip == null) {
        break missingId;
      }

      id = R.id.view_pager;
      CustomViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all seven id lookups succeeded and the nested binding was built.
      return new ExpressionsLayoutBinding((CoordinatorLayout) rootView, expressionsBaseContainer,
          expressionsContainer, expressionsParentContainer, expressionsTabView,
          binding_smileySearchLayout, swipeSheetBar, tabStrip, viewPager);
    }
    // Example: if tab_strip is missing, id holds R.id.tab_strip when the block exits, and its
    // resource name completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
