/*
 * Binds the fragments_stickers layout to typed fields: the customStickersList RecyclerListView, a
 * progress bar, a ConstraintLayout, a SearchComponent, and the included empty-state layout, which
 * is exposed as its own binding. inflate hands the new root to bind, which looks up five ids under
 * the root in field order. bind returns an instance only if all five are found; otherwise it
 * throws with the first missing id's resource name.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.expressions.ui.adapters.RecyclerListView;
import com.zoho.chat.ui.SearchComponent;

public final class FragmentsStickersBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerListView customStickersList;

  /**
   * The binding for the included empty-state layout, built in bind from that include's root view.
   */
  @NonNull
  public final LayoutEmptyStateExpressionsBinding expressionEmptyState;

  @NonNull
  public final ProgressBar loaderBar;

  @NonNull
  public final ConstraintLayout peekHeightAdjustmentLayout;

  @NonNull
  public final SearchComponent searchComponent;

  private FragmentsStickersBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerListView customStickersList,
      @NonNull LayoutEmptyStateExpressionsBinding expressionEmptyState,
      @NonNull ProgressBar loaderBar, @NonNull ConstraintLayout peekHeightAdjustmentLayout,
      @NonNull SearchComponent searchComponent) {
    this.rootView = rootView;
    this.customStickersList = customStickersList;
    this.expressionEmptyState = expressionEmptyState;
    this.loaderBar = loaderBar;
    this.peekHeightAdjustmentLayout = peekHeightAdjustmentLayout;
    this.searchComponent = searchComponent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentsStickersBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the root for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentsStickersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout params here; attaching happens through addView below,
    // which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragments_stickers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentsStickersBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.custom_stickers_list;
      RecyclerListView customStickersList = ViewBindings.findChildViewById(rootView, id);
      if (customStickersList == null) {
        break missingId;
      }

      id = R.id.expression_empty_state;
      View expressionEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (expressionEmptyState == null) {
        break missingId;
      }
      // The include is bound as soon as its root is found, before loader_bar and the later ids are
      // checked.
      LayoutEmptyStateExpressionsBinding binding_expressionEmptyState = LayoutEmptyStateExpressionsBinding.bind(expressionEmptyState);

      id = R.id.loader_bar;
      ProgressBar loaderBar = ViewBindings.findChildViewById(rootView, id);
      if (loaderBar == null) {
        break missingId;
      }

      id = R.id.peek_height_adjustment_layout;
      ConstraintLayout peekHeightAdjustmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (peekHeightAdjustmentLayout == null) {
        break missingId;
      }

      id = R.id.search_component;
      // SearchComponent is looked up like any plain view; only the include above gets its own
      // binding.
      SearchComponent searchComponent = ViewBindings.findChildViewById(rootView, id);
      if (searchComponent == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; reaching here means every lookup
      // succeeded.
      return new FragmentsStickersBinding((RelativeLayout) rootView, customStickersList,
          binding_expressionEmptyState, loaderBar, peekHeightAdjustmentLayout, searchComponent);
    }
    // If only search_component is absent, id still holds R.id.search_component and the exception
    // message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
