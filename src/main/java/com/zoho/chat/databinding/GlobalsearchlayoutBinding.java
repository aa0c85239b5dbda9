/*
 * Binds the global search layout, rooted in a RelativeLayout, with an empty-state panel, search
 * key title and subtitle, a progress bar, a view pager with its tab strip, and two included
 * sub-layouts. bind looks up each child by ID in declaration order and stops at the first absent
 * one, throwing with its resource name. The two included sections are found as plain views and
 * handed to their own binding classes, so callers reach their children through recentsrchlayout
 * and suggestionsrchlayout. Both inflate overloads route through bind, so every path applies the
 * same checks.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;
import com.zoho.chat.ui.SubTitleTextView;

public final class GlobalsearchlayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout emptystateSearch;

  /**
   * A binding for an included sub-layout rather than a single view; its root is the view with ID
   * recentsrchlayout.
   */
  @NonNull
  public final RecentsearchlayoutBinding recentsrchlayout;

  @NonNull
  public final FontTextView searchKeyTextView;

  @NonNull
  public final SubTitleTextView searchKeysubTextView;

  @NonNull
  public final ProgressBar searchLoadBtn;

  @NonNull
  public final ViewPager searchViewPager;

  @NonNull
  public final TabLayout searchtabs;

  @NonNull
  public final SuggestionlayoutBinding suggestionsrchlayout;

  /**
   * Private, so only bind can create an instance, after all lookups succeed.
   */
  private GlobalsearchlayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout emptystateSearch,
      @NonNull RecentsearchlayoutBinding recentsrchlayout,
      @NonNull FontTextView searchKeyTextView, @NonNull SubTitleTextView searchKeysubTextView,
      @NonNull ProgressBar searchLoadBtn, @NonNull ViewPager searchViewPager,
      @NonNull TabLayout searchtabs, @NonNull SuggestionlayoutBinding suggestionsrchlayout) {
    this.rootView = rootView;
    this.emptystateSearch = emptystateSearch;
    this.recentsrchlayout = recentsrchlayout;
    this.searchKeyTextView = searchKeyTextView;
    this.searchKeysubTextView = searchKeysubTextView;
    this.searchLoadBtn = searchLoadBtn;
    this.searchViewPager = searchViewPager;
    this.searchtabs = searchtabs;
    this.suggestionsrchlayout = suggestionsrchlayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GlobalsearchlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GlobalsearchlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attaching happens below, so the returned view is this
    // layout's root and bind can search under it. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.globalsearchlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GlobalsearchlayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.emptystate_search;
      LinearLayout emptystateSearch = ViewBindings.findChildViewById(rootView, id);
      if (emptystateSearch == null) {
        break missingId;
      }

      id = R.id.recentsrchlayout;
      // Found as a generic View because its concrete class is set by the included layout, not by
      // this one.
      View recentsrchlayout = ViewBindings.findChildViewById(rootView, id);
      if (recentsrchlayout == null) {
        break missingId;
      }
      // Runs before the remaining IDs are checked, so an exception from the nested bind propagates
      // out here and this layout's later views are never searched.
      RecentsearchlayoutBinding binding_recentsrchlayout = RecentsearchlayoutBinding.bind(recentsrchlayout);

      id = R.id.searchKeyTextView;
      FontTextView searchKeyTextView = ViewBindings.findChildViewById(rootView, id);
      if (searchKeyTextView == null) {
        break missingId;
      }

      id = R.id.searchKeysubTextView;
      SubTitleTextView searchKeysubTextView = ViewBindings.findChildViewById(rootView, id);
      if (searchKeysubTextView == null) {
        break missingId;
      }

      id = R.id.search_load_btn;
      ProgressBar searchLoadBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchLoadBtn == null) {
        break missingId;
      }

      id = R.id.search_view_pager;
      ViewPager searchViewPager = ViewBindings.findChildViewById(rootView, id);
      if (searchViewPager == null) {
        break missingId;
      }

      id = R.id.searchtabs;
      TabLayout searchtabs = ViewBindings.findChildViewById(rootView, id);
      if (searchtabs == null) {
        break missingId;
      }

      id = R.id.suggestionsrchlayout;
      View suggestionsrchlayout = ViewBindings.findChildViewById(rootView, id);
      if (suggestionsrchlayout == null) {
        break missingId;
      }
      SuggestionlayoutBinding binding_suggestionsrchlayout = SuggestionlayoutBinding.bind(suggestionsrchlayout);

      // Casting the root throws ClassCastException if the layout root is not a RelativeLayout.
      return new GlobalsearchlayoutBinding((RelativeLayout) rootView, emptystateSearch,
          binding_recentsrchlayout, searchKeyTextView, searchKeysubTextView, searchLoadBtn,
          searchViewPager, searchtabs, binding_suggestionsrchlayout);
    }
    // id still holds the ID of the view that broke out, for example R.id.search_view_pager when
    // only the pager is absent. getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
