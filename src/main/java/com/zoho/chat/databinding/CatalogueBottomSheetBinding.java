/*
 * Wraps the catalogue bottom sheet layout. inflate builds the view tree from
 * R.layout.catalogue_bottom_sheet and hands its root to bind. bind looks up nine required child
 * views by id and keeps them in final fields next to the root. bind can also be called on its own
 * for a tree inflated elsewhere, provided that tree's root is a RelativeLayout and every listed id
 * is present. Callers reach the sheet's views through the public fields and the root through
 * getRoot.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;

public final class CatalogueBottomSheetBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the root it receives to that class. A root of any
   * other class makes bind throw ClassCastException, and only after all nine lookups have
   * succeeded.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RelativeLayout cataloguesearch;

  @NonNull
  public final ImageView clearSearch;

  @NonNull
  public final RelativeLayout emptyState;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final ImageView sadAnimoji;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final LinearLayout searchParent;

  @NonNull
  public final View swipeSheetBar;

  /**
   * Private so instances come only from bind, which has already null-checked every argument.
   */
  private CatalogueBottomSheetBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backButton, @NonNull RelativeLayout cataloguesearch,
      @NonNull ImageView clearSearch, @NonNull RelativeLayout emptyState,
      @NonNull RecyclerView recycler, @NonNull ImageView sadAnimoji, @NonNull EditText searchEdit,
      @NonNull LinearLayout searchParent, @NonNull View swipeSheetBar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.cataloguesearch = cataloguesearch;
    this.clearSearch = clearSearch;
    this.emptyState = emptyState;
    this.recycler = recycler;
    this.sadAnimoji = sadAnimoji;
    this.searchEdit = searchEdit;
    this.searchParent = searchParent;
    this.swipeSheetBar = swipeSheetBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CatalogueBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CatalogueBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater take layout params from the parent without
    // adding the view to it; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.catalogue_bottom_sheet, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly. The one-argument inflate never takes this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CatalogueBottomSheetBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view so its id can be reported.
    int id;
    // Each lookup sets id first, so after a break id names the view that was not found. For
    // example, if search_edit is absent, the six earlier lookups succeed, id holds
    // R.id.search_edit, and the message ends with that resource name. Lookups run in this fixed
    // order, so only the first missing id is reported even when several are absent.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.cataloguesearch;
      RelativeLayout cataloguesearch = ViewBindings.findChildViewById(rootView, id);
      if (cataloguesearch == null) {
        break missingId;
      }

      id = R.id.clear_search;
      ImageView clearSearch = ViewBindings.findChildViewById(rootView, id);
      if (clearSearch == null) {
        break missingId;
      }

      id = R.id.empty_state;
      RelativeLayout emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.sad_animoji;
      ImageView sadAnimoji = ViewBindings.findChildViewById(rootView, id);
      if (sadAnimoji == null) {
        break missingId;
      }

      id = R.id.search_edit;
      EditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.search_parent;
      LinearLayout searchParent = ViewBindings.findChildViewById(rootView, id);
      if (searchParent == null) {
        break missingId;
      }

      id = R.id.swipe_sheet_bar;
      View swipeSheetBar = ViewBindings.findChildViewById(rootView, id);
      if (swipeSheetBar == null) {
        break missingId;
      }

      return new CatalogueBottomSheetBinding((RelativeLayout) rootView, backButton, cataloguesearch,
          clearSearch, emptyState, recycler, sadAnimoji, searchEdit, searchParent, swipeSheetBar);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
