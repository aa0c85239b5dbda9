/*
 * Binds the old_mediafragment layout. Its RelativeLayout root holds a RecyclerView grid, a header
 * text, a loading ProgressBar, an empty-state group of icon, layout and title text, a ChipGroup
 * filter with a HorizontalScrollView, and a chooser RelativeLayout. Callers get a binding either
 * from inflate, which builds the view tree, or from bind on an existing root. Both paths end in
 * bind, which requires all nine children to be present. No public field aliases the root, so
 * getRoot is the only way to reach it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;
import com.zoho.chat.ui.TitleTextView;

public final class OldMediafragmentBinding implements ViewBinding {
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
  public final ProgressBar loadingProgress;

  @NonNull
  public final ChipGroup mediaFilter;

  @NonNull
  public final HorizontalScrollView mediaFilterParent;

  @NonNull
  public final RelativeLayout mediatypechooserparent;

  /**
   * Private, so every instance is built by bind with all nine views already checked for null.
   */
  private OldMediafragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView emptystateIcon, @NonNull LinearLayout emptystateMedia,
      @NonNull TitleTextView emptystateText, @NonNull RecyclerView gridview,
      @NonNull FontTextView itemHeaderText, @NonNull ProgressBar loadingProgress,
      @NonNull ChipGroup mediaFilter, @NonNull HorizontalScrollView mediaFilterParent,
      @NonNull RelativeLayout mediatypechooserparent) {
    this.rootView = rootView;
    this.emptystateIcon = emptystateIcon;
    this.emptystateMedia = emptystateMedia;
    this.emptystateText = emptystateText;
    this.gridview = gridview;
    this.itemHeaderText = itemHeaderText;
    this.loadingProgress = loadingProgress;
    this.mediaFilter = mediaFilter;
    this.mediaFilterParent = mediaFilterParent;
    this.mediatypechooserparent = mediatypechooserparent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OldMediafragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflated root is neither attached nor given parent-generated
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OldMediafragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as this layout's root, which bind casts
    // to RelativeLayout. A parent passed here only supplies layout params until addView runs.
    View root = inflater.inflate(R.layout.old_mediafragment, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OldMediafragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order, and id is updated before each one. If the first eight views
    // exist but mediatypechooserparent does not, id still holds R.id.mediatypechooserparent when
    // the break runs, and that name goes into the message.
    missingId: {
      id = R.id.emptystate_icon;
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

      id = R.id.loading_progress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      // mediaFilter and mediaFilterParent are found by separate lookups. Nothing here checks that
      // the ChipGroup actually sits inside the scroll view, only that both ids exist under the
      // root.
      id = R.id.media_filter;
      ChipGroup mediaFilter = ViewBindings.findChildViewById(rootView, id);
      if (mediaFilter == null) {
        break missingId;
      }

      id = R.id.media_filter_parent;
      HorizontalScrollView mediaFilterParent = ViewBindings.findChildViewById(rootView, id);
      if (mediaFilterParent == null) {
        break missingId;
      }

      id = R.id.mediatypechooserparent;
      RelativeLayout mediatypechooserparent = ViewBindings.findChildViewById(rootView, id);
      if (mediatypechooserparent == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has succeeded. A root that is not a
      // RelativeLayout therefore fails with ClassCastException, not with the missing-view
      // exception.
      return new OldMediafragmentBinding((RelativeLayout) rootView, emptystateIcon, emptystateMedia,
          emptystateText, gridview, itemHeaderText, loadingProgress, mediaFilter, mediaFilterParent,
          mediatypechooserparent);
    }
    // Converts the failing id to its resource name so the exception identifies which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
