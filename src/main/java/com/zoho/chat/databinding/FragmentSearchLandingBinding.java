/*
 * Binds the fragment_search_landing layout, whose root is a RelativeLayout, to typed fields for a
 * LinearLayout, two text views, a progress bar and a RecyclerView. Both inflate overloads end in
 * bind, which searches beneath the root in a fixed order. bind either returns a fully populated
 * instance or throws, naming the first id it could not find, so no field of a returned instance is
 * null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;
import com.zoho.chat.ui.SubTitleTextView;

public final class FragmentSearchLandingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout emptystateSearch;

  @NonNull
  public final FontTextView searchKeyTextView;

  @NonNull
  public final SubTitleTextView searchKeysubTextView;

  @NonNull
  public final ProgressBar searchLoadBtn;

  @NonNull
  public final RecyclerView searchresultlayout;

  private FragmentSearchLandingBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout emptystateSearch, @NonNull FontTextView searchKeyTextView,
      @NonNull SubTitleTextView searchKeysubTextView, @NonNull ProgressBar searchLoadBtn,
      @NonNull RecyclerView searchresultlayout) {
    this.rootView = rootView;
    this.emptystateSearch = emptystateSearch;
    this.searchKeyTextView = searchKeyTextView;
    this.searchKeysubTextView = searchKeysubTextView;
    this.searchLoadBtn = searchLoadBtn;
    this.searchresultlayout = searchresultlayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchLandingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching; the returned root is
    // detached and the caller must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView below rather than by the inflater, so parent must be
    // non-null whenever it is true.
    View root = inflater.inflate(R.layout.fragment_search_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchLandingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.emptystate_search;
      // findChildViewById searches only beneath rootView, so the root itself never matches one of
      // these ids.
      LinearLayout emptystateSearch = ViewBindings.findChildViewById(rootView, id);
      if (emptystateSearch == null) {
        break missingId;
      }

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

      id = R.id.searchresultlayout;
      RecyclerView searchresultlayout = ViewBindings.findChildViewById(rootView, id);
      if (searchresultlayout == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast requires the inflated root to be a
      // RelativeLayout.
      return new FragmentSearchLandingBinding((RelativeLayout) rootView, emptystateSearch,
          searchKeyTextView, searchKeysubTextView, searchLoadBtn, searchresultlayout);
    }
    // For example, if emptystate_search is present but searchKeyTextView is not, id still holds
    // R.id.searchKeyTextView here and the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
