/*
 * Binds the smiley_search_layout: a FontTextView, a RecyclerView and a SearchComponent under a
 * ConstraintLayout root. bind resolves the three by id in order and throws with the resource name
 * of the first one missing. Both inflate overloads end in bind, so every instance has all three
 * views.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;
import com.zoho.chat.ui.SearchComponent;

public final class SmileySearchLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView emptySearchResultText;

  @NonNull
  public final RecyclerView smileySearchList;

  @NonNull
  public final SearchComponent smileySearchView;

  /**
   * Private; only bind calls it, after all three lookups have returned non-null views.
   */
  private SmileySearchLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView emptySearchResultText, @NonNull RecyclerView smileySearchList,
      @NonNull SearchComponent smileySearchView) {
    this.rootView = rootView;
    this.emptySearchResultText = emptySearchResultText;
    this.smileySearchList = smileySearchList;
    this.smileySearchView = smileySearchView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmileySearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmileySearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching, when requested, is done by addView
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.smiley_search_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmileySearchLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // If smiley_search_list is missing, id is R.id.smiley_search_list when the break runs, so the
    // message names it even though emptySearchResultText was already found.
    missingId: {
      id = R.id.empty_search_result_text;
      FontTextView emptySearchResultText = ViewBindings.findChildViewById(rootView, id);
      if (emptySearchResultText == null) {
        break missingId;
      }

      id = R.id.smiley_search_list;
      RecyclerView smileySearchList = ViewBindings.findChildViewById(rootView, id);
      if (smileySearchList == null) {
        break missingId;
      }

      id = R.id.smiley_search_view;
      SearchComponent smileySearchView = ViewBindings.findChildViewById(rootView, id);
      if (smileySearchView == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new SmileySearchLayoutBinding((ConstraintLayout) rootView, emptySearchResultText,
          smileySearchList, smileySearchView);
    }
    // The id left from the failed lookup is turned into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
