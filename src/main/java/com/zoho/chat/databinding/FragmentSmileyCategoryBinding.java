/*
 * Binds the fragment_smiley_category layout to typed fields: a RecyclerListView grid, a progress
 * bar, a ConstraintLayout, and two included layouts that are exposed as their own bindings rather
 * than as plain views. inflate creates the tree and calls bind, which checks each id in turn and
 * wraps an included layout as soon as its root is found. If an id is missing, bind throws with
 * that id's resource name. The fields are final and are set once in the private constructor.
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

public final class FragmentSmileyCategoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the binding built from the included empty-state layout's root, not the view itself.
   */
  @NonNull
  public final LayoutEmptyStateExpressionsBinding expressionEmptyState;

  @NonNull
  public final ConstraintLayout peekHeightAdjustmentLayout;

  @NonNull
  public final RecyclerListView smileyGrid;

  @NonNull
  public final ProgressBar smileyProgress;

  @NonNull
  public final ZomojiDownloadProgressBinding zomojiDownloadProgressParent;

  private FragmentSmileyCategoryBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutEmptyStateExpressionsBinding expressionEmptyState,
      @NonNull ConstraintLayout peekHeightAdjustmentLayout, @NonNull RecyclerListView smileyGrid,
      @NonNull ProgressBar smileyProgress,
      @NonNull ZomojiDownloadProgressBinding zomojiDownloadProgressParent) {
    this.rootView = rootView;
    this.expressionEmptyState = expressionEmptyState;
    this.peekHeightAdjustmentLayout = peekHeightAdjustmentLayout;
    this.smileyGrid = smileyGrid;
    this.smileyProgress = smileyProgress;
    this.zomojiDownloadProgressParent = zomojiDownloadProgressParent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmileyCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmileyCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root the parent's layout params, while attaching
    // is left to addView.
    View root = inflater.inflate(R.layout.fragment_smiley_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmileyCategoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.expression_empty_state;
      View expressionEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (expressionEmptyState == null) {
        break missingId;
      }
      // Binding the include here means anything thrown by LayoutEmptyStateExpressionsBinding.bind
      // surfaces before the later ids are checked.
      LayoutEmptyStateExpressionsBinding binding_expressionEmptyState = LayoutEmptyStateExpressionsBinding.bind(expressionEmptyState);

      id = R.id.peek_height_adjustment_layout;
      ConstraintLayout peekHeightAdjustmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (peekHeightAdjustmentLayout == null) {
        break missingId;
      }

      id = R.id.smiley_grid;
      RecyclerListView smileyGrid = ViewBindings.findChildViewById(rootView, id);
      if (smileyGrid == null) {
        break missingId;
      }

      id = R.id.smiley_progress;
      ProgressBar smileyProgress = ViewBindings.findChildViewById(rootView, id);
      if (smileyProgress == null) {
        break missingId;
      }

      id = R.id.zomoji_download_progress_parent;
      View zomojiDownloadProgressParent = ViewBindings.findChildViewById(rootView, id);
      if (zomojiDownloadProgressParent == null) {
        break missingId;
      }
      // Wrapped the same way as the empty-state include; this is the last lookup, so the
      // constructor below runs only once every id has resolved.
      ZomojiDownloadProgressBinding binding_zomojiDownloadProgressParent = ZomojiDownloadProgressBinding.bind(zomojiDownloadProgressParent);

      return new FragmentSmileyCategoryBinding((RelativeLayout) rootView,
          binding_expressionEmptyState, peekHeightAdjustmentLayout, smileyGrid, smileyProgress,
          binding_zomojiDownloadProgressParent);
    }
    // Reached by any break, with id holding the missing id; for example, R.id.smiley_grid when the
    // first two lookups succeeded and the grid did not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
