/*
 * Binds the thread_fragment layout, whose RelativeLayout root must contain ten children. These are
 * three empty-state views, a RecyclerView, a header text, a ConstraintLayout, a progress bar, a
 * chooser container, a ChipGroup and a HorizontalScrollView. Either inflate overload produces the
 * root and passes it to bind. bind resolves the ten ids one by one in the order the fields are
 * declared, and builds the binding only if all are present. The first absent id ends the search
 * and is reported by its resource name.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;
import com.zoho.chat.ui.TitleTextView;

public final class ThreadFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView emptystateIcon;

  @NonNull
  public final LinearLayout emptystateMedia;

  @NonNull
  public final TitleTextView emptystateText;

  @NonNull
  public final RecyclerView gridview;

  @NonNull
  public final FontTextView itemHeaderText;

  @NonNull
  public final ConstraintLayout listinglayout;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final RelativeLayout mediatypechooserparent;

  @NonNull
  public final ChipGroup threadFilter;

  @NonNull
  public final HorizontalScrollView threadFilterParent;

  /**
   * Takes eleven parameters in a fixed order, and several share a type; rootView and
   * mediatypechooserparent are both RelativeLayout, for example. Reordering them here without the
   * matching change in bind would still compile but would swap fields.
   */
  private ThreadFragmentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView emptystateIcon,
      @NonNull LinearLayout emptystateMedia, @NonNull TitleTextView emptystateText,
      @NonNull RecyclerView gridview, @NonNull FontTextView itemHeaderText,
      @NonNull ConstraintLayout listinglayout, @NonNull ProgressBar loadingProgress,
      @NonNull RelativeLayout mediatypechooserparent, @NonNull ChipGroup threadFilter,
      @NonNull HorizontalScrollView threadFilterParent) {
    this.rootView = rootView;
    this.emptystateIcon = emptystateIcon;
    this.emptystateMedia = emptystateMedia;
    this.emptystateText = emptystateText;
    this.gridview = gridview;
    this.itemHeaderText = itemHeaderText;
    this.listinglayout = listinglayout;
    this.loadingProgress = loadingProgress;
    this.mediatypechooserparent = mediatypechooserparent;
    this.threadFilter = threadFilter;
    this.threadFilterParent = threadFilterParent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThreadFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThreadFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Any parent given only shapes the root's layout parameters at this point. The root joins the
    // parent's children only through the addView below.
    View root = inflater.inflate(R.layout.thread_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThreadFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    // Ten lookups follow. Each reassigns id before searching, which is what lets the code after
    // the block name the failed view.
    missingId: {
      id = R.id.emptystate_icon;
      // findChildViewById searches only below the root, so the root itself can never satisfy one
      // of these ids.
      ImageView emptystateIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptystateIcon == null) {
        break missingId;
      }

      id = R.id.emptystate_media;
      LinearLayout emptystateMedia = ViewBindings.findChildViewById(rootView, id);
      if (emptystateMedia == null) {
        break missingId;
      }

      id = R.id.emptystate_text;
      TitleTextView emptystateText = ViewBindings.findChildViewById(rootView, id);
      if (emptystateText == null) {
        break missingId;
      }

      id = R.id.gridview;
      RecyclerView gridview = ViewBindings.findChildViewById(rootView, id);
      if (gridview == null) {
        break missingId;
      }

      id = R.id.item_header_text;
      FontTextView itemHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (itemHeaderText == null) {
        break missingId;
      }

      id = R.id.listinglayout;
      ConstraintLayout listinglayout = ViewBindings.findChildViewById(rootView, id);
      if (listinglayout == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.mediatypechooserparent;
      RelativeLayout mediatypechooserparent = ViewBindings.findChildViewById(rootView, id);
      if (mediatypechooserparent == null) {
        break missingId;
      }

      id = R.id.thread_filter;
      // Worked case: a root with every view except thread_filter passes the first seven lookups.
      // Then id becomes R.id.thread_filter, the result is null, and the exception names
      // thread_filter, even if thread_filter_parent is also missing.
      ChipGroup threadFilter = ViewBindings.findChildViewById(rootView, id);
      if (threadFilter == null) {
        break missingId;
      }

      id = R.id.thread_filter_parent;
      HorizontalScrollView threadFilterParent = ViewBindings.findChildViewById(rootView, id);
      if (threadFilterParent == null) {
        break missingId;
      }

      // Constructor arguments follow the same order as the lookups and the field list. The root is
      // cast to RelativeLayout only at this point, after every lookup has succeeded.
      return new ThreadFragmentBinding((RelativeLayout) rootView, emptystateIcon, emptystateMedia,
          emptystateText, gridview, itemHeaderText, listinglayout, loadingProgress,
          mediatypechooserparent, threadFilter, threadFilterParent);
    }
    // id cannot be stale here. The only way past the block is a break placed right after a failed
    // lookup, whose id was assigned just before it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
