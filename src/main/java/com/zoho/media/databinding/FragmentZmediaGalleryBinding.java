/*
 * Binds the gallery screen layout to typed references: a root ConstraintLayout, two floating
 * action buttons, a progress bar, a toolbar, a RecyclerView and a selection-count TextView. Both
 * inflate overloads end in bind, and a caller that already has an inflated root can call bind
 * directly. bind looks up each child by id once and stops at the first one it cannot find, so an
 * instance exists only when all six views were found. After that the fields are final and are read
 * without further lookups.
 */
package com.zoho.media.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zoho.media.R;

public final class FragmentZmediaGalleryBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton bottomviewSelected;

  @NonNull
  public final FloatingActionButton fabOpenPreview;

  @NonNull
  public final ProgressBar galleryLoader;

  @NonNull
  public final Toolbar galleryToolbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textSelectionCount;

  private FragmentZmediaGalleryBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton bottomviewSelected,
      @NonNull FloatingActionButton fabOpenPreview, @NonNull ProgressBar galleryLoader,
      @NonNull Toolbar galleryToolbar, @NonNull RecyclerView recyclerView,
      @NonNull TextView textSelectionCount) {
    this.rootView = rootView;
    this.bottomviewSelected = bottomviewSelected;
    this.fabOpenPreview = fabOpenPreview;
    this.galleryLoader = galleryLoader;
    this.galleryToolbar = galleryToolbar;
    this.recyclerView = recyclerView;
    this.textSelectionCount = textSelectionCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentZmediaGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's XML layout params are not applied, and the caller must
    // add the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentZmediaGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can build layout params, and attaching is
    // left to the next step, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_zmedia_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentZmediaGalleryBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // Each step sets id before searching, so a break leaves id naming the view that was not found.
    // The checks run in field order, so if fab_open_preview and gallery_loader are both absent,
    // only fab_open_preview is reported.
    missingId: {
      id = R.id.bottomview_selected;
      FloatingActionButton bottomviewSelected = ViewBindings.findChildViewById(rootView, id);
      if (bottomviewSelected == null) {
        break missingId;
      }

      id = R.id.fab_open_preview;
      FloatingActionButton fabOpenPreview = ViewBindings.findChildViewById(rootView, id);
      if (fabOpenPreview == null) {
        break missingId;
      }

      id = R.id.gallery_loader;
      ProgressBar galleryLoader = ViewBindings.findChildViewById(rootView, id);
      if (galleryLoader == null) {
        break missingId;
      }

      id = R.id.gallery_toolbar;
      Toolbar galleryToolbar = ViewBindings.findChildViewById(rootView, id);
      if (galleryToolbar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_selection_count;
      TextView textSelectionCount = ViewBindings.findChildViewById(rootView, id);
      if (textSelectionCount == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout, and any other root type throws
      // ClassCastException instead of the missing-view error.
      return new FragmentZmediaGalleryBinding((ConstraintLayout) rootView, bottomviewSelected,
          fabOpenPreview, galleryLoader, galleryToolbar, recyclerView, textSelectionCount);
    }
    // Reached only through a break, where getResourceName turns the numeric id into its readable
    // package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
