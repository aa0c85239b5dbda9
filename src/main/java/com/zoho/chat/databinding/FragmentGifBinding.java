/*
 * Binds the fragment_gif layout: a RelativeLayout root with a SearchComponent, a RecyclerListView,
 * a progress bar, an empty-state text, two ConstraintLayouts and a ComposeView. Callers inflate it
 * through either inflate overload or pass an existing tree to bind. Every path reaches bind, which
 * finds each of the seven children before building the holder. If any is absent, it throws and
 * names the first one missing.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.expressions.ui.adapters.RecyclerListView;
import com.zoho.chat.ui.FontTextView;
import com.zoho.chat.ui.SearchComponent;

public final class FragmentGifBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the layout root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FontTextView emptyText;

  @NonNull
  public final ProgressBar gifProgressBar;

  @NonNull
  public final SearchComponent gifSearch;

  @NonNull
  public final RecyclerListView gifView;

  @NonNull
  public final ConstraintLayout headerView;

  @NonNull
  public final ConstraintLayout peekHeightAdjustmentLayout;

  @NonNull
  public final ComposeView retryConnectionView;

  private FragmentGifBinding(@NonNull RelativeLayout rootView, @NonNull FontTextView emptyText,
      @NonNull ProgressBar gifProgressBar, @NonNull SearchComponent gifSearch,
      @NonNull RecyclerListView gifView, @NonNull ConstraintLayout headerView,
      @NonNull ConstraintLayout peekHeightAdjustmentLayout, @NonNull ComposeView retryConnectionView) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.gifProgressBar = gifProgressBar;
    this.gifSearch = gifSearch;
    this.gifView = gifView;
    this.headerView = headerView;
    this.peekHeightAdjustmentLayout = peekHeightAdjustmentLayout;
    this.retryConnectionView = retryConnectionView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGifBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root's layout_ attributes are not applied as LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below rather than by the inflater, so root is always the inflated
    // layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.fragment_gif, parent, false);
    // parent must be non-null whenever this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGifBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names the view for the error below.
    int id;
    // emptyText is looked up first and retryConnectionView last. For example, a layout without
    // header_view stops at the fifth lookup, leaving peek_height_adjustment_layout and
    // retry_connection_view unchecked.
    missingId: {
      id = R.id.emptyText;
      FontTextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.gif_progress_bar;
      ProgressBar gifProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (gifProgressBar == null) {
        break missingId;
      }

      id = R.id.gif_search;
      SearchComponent gifSearch = ViewBindings.findChildViewById(rootView, id);
      if (gifSearch == null) {
        break missingId;
      }

      id = R.id.gif_view;
      // The assignment casts the found view to RecyclerListView, so a view of another class under
      // gif_view throws ClassCastException, not the missing-view error.
      RecyclerListView gifView = ViewBindings.findChildViewById(rootView, id);
      if (gifView == null) {
        break missingId;
      }

      id = R.id.header_view;
      ConstraintLayout headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.peek_height_adjustment_layout;
      ConstraintLayout peekHeightAdjustmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (peekHeightAdjustmentLayout == null) {
        break missingId;
      }

      id = R.id.retry_connection_view;
      ComposeView retryConnectionView = ViewBindings.findChildViewById(rootView, id);
      if (retryConnectionView == null) {
        break missingId;
      }

      // Reached only when all seven views were found.
      return new FragmentGifBinding((RelativeLayout) rootView, emptyText, gifProgressBar, gifSearch,
          gifView, headerView, peekHeightAdjustmentLayout, retryConnectionView);
    }
    // The failed id's resource name is resolved through the root view's Resources to build the
    // error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
