/*
 * Binds the fragment_search layout to typed fields. inflate builds the view tree from the layout
 * resource and hands its root to bind. bind looks up each required child by id, wraps the included
 * search layout in its own binding, and returns an instance holding the root, or throws if a child
 * is missing.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar emptystateProgressbar;

  @NonNull
  public final GlobalsearchlayoutBinding globalsearchlayout;

  private FragmentSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar emptystateProgressbar,
      @NonNull GlobalsearchlayoutBinding globalsearchlayout) {
    this.rootView = rootView;
    this.emptystateProgressbar = emptystateProgressbar;
    this.globalsearchlayout = globalsearchlayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // left to the check below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.emptystate_progressbar;
      ProgressBar emptystateProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (emptystateProgressbar == null) {
        break missingId;
      }

      id = R.id.globalsearchlayout;
      View globalsearchlayout = ViewBindings.findChildViewById(rootView, id);
      if (globalsearchlayout == null) {
        break missingId;
      }
      // The included layout's root is passed to GlobalsearchlayoutBinding.bind, and that binding,
      // not the raw view, is what the field stores.
      GlobalsearchlayoutBinding binding_globalsearchlayout = GlobalsearchlayoutBinding.bind(globalsearchlayout);

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentSearchBinding((ConstraintLayout) rootView, emptystateProgressbar,
          binding_globalsearchlayout);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception names the
    // view as it is declared in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
