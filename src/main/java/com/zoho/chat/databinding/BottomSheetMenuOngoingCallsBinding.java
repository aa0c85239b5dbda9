/*
 * Binds the bottom_sheet_menu_ongoing_calls layout: a CoordinatorLayout root, exposed again as
 * bottomSheet, and the RecyclerView inside it. inflate builds the layout and passes its root to
 * bind. bind requires bottom_sheet_recycler_view and throws with that resource name when the view
 * is absent.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;

public final class BottomSheetMenuOngoingCallsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Same object as rootView; both come from the one root passed to bind.
   */
  @NonNull
  public final CoordinatorLayout bottomSheet;

  @NonNull
  public final RecyclerView bottomSheetRecyclerView;

  private BottomSheetMenuOngoingCallsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout bottomSheet, @NonNull RecyclerView bottomSheetRecyclerView) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.bottomSheetRecyclerView = bottomSheetRecyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetMenuOngoingCallsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetMenuOngoingCallsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout root, which bind casts.
    // When attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.bottom_sheet_menu_ongoing_calls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetMenuOngoingCallsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      // Taken by a cast since the root is itself the wanted view. A root of another type throws
      // ClassCastException before the list lookup.
      CoordinatorLayout bottomSheet = (CoordinatorLayout) rootView;

      id = R.id.bottom_sheet_recycler_view;
      RecyclerView bottomSheetRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetRecyclerView == null) {
        break missingId;
      }

      return new BottomSheetMenuOngoingCallsBinding((CoordinatorLayout) rootView, bottomSheet,
          bottomSheetRecyclerView);
    }
    // Only the recycler view lookup sets id and breaks, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
