/*
 * Binds a layout with a RelativeLayout root holding ten views: an ImageView, a LinearLayout and a
 * TitleTextView, then a RecyclerView, a FontTextView, a ConstraintLayout, a ProgressBar, a
 * ChipGroup, a HorizontalScrollView and a RelativeLayout. inflate builds the tree from
 * R.layout.mediafragment and then calls bind, which resolves the ten children by id one at a time.
 * Any absent child stops binding with a NullPointerException that names it. A holder is therefore
 * returned only when the layout provides all ten.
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

/**
 * Construction goes only through bind, and the fields are final. Binding a different root means
 * calling bind again to get a new holder rather than updating this one.
 */
public final class MediafragmentBinding implements ViewBinding {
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
  public final ChipGroup mediaFilter;

  @NonNull
  public final HorizontalScrollView mediaFilterParent;

  @NonNull
  public final RelativeLayout mediatypechooserparent;

  private MediafragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView emptystateIcon, @NonNull LinearLayout emptystateMedia,
      @NonNull TitleTextView emptystateText, @NonNull RecyclerView gridview,
      @NonNull FontTextView itemHeaderText, @NonNull ConstraintLayout listinglayout,
      @NonNull ProgressBar loadingProgress, @NonNull ChipGroup mediaFilter,
      @NonNull HorizontalScrollView mediaFilterParent,
      @NonNull RelativeLayout mediatypechooserparent) {
    this.rootView = rootView;
    this.emptystateIcon = emptystateIcon;
    this.emptystateMedia = emptystateMedia;
    this.emptystateText = emptystateText;
    this.gridview = gridview;
    this.itemHeaderText = itemHeaderText;
    this.listinglayout = listinglayout;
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
  public static MediafragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater creates no layout params from the root's layout attributes, and
    // the result is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediafragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing the parent to the inflater while passing false keeps the view detached but gives it
    // the parent's layout params. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.mediafragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediafragmentBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // Ten lookups follow in a fixed order, and each failure leaves id at that view's id. With
      // only R.id.gridview and R.id.media_filter absent, the break happens at gridview, and that
      // is the name reported.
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

      id = R.id.media_filter;
      // As with every lookup here, a view of another type under this id throws ClassCastException
      // at the assignment instead of breaking out.
      ChipGroup mediaFilter = ViewBindings.findChildViewById(rootView, id);
      if (mediaFilter == null) {
        break missingId;
      }

      id = R.id.media_filter_parent;
      // The HorizontalScrollView is resolved by its own id, separately from the ChipGroup, so each
      // needs its own id in the layout.
      HorizontalScrollView mediaFilterParent = ViewBindings.findChildViewById(rootView, id);
      if (mediaFilterParent == null) {
        break missingId;
      }

      id = R.id.mediatypechooserparent;
      RelativeLayout mediatypechooserparent = ViewBindings.findChildViewById(rootView, id);
      if (mediatypechooserparent == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a RelativeLayout is detected only after all
      // ten children are found.
      return new MediafragmentBinding((RelativeLayout) rootView, emptystateIcon, emptystateMedia,
          emptystateText, gridview, itemHeaderText, listinglayout, loadingProgress, mediaFilter,
          mediaFilterParent, mediatypechooserparent);
    }
    // The message reads the full resource name of the failing id through the root's Resources. If
    // those resources do not know the id, Resources.NotFoundException is raised instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
