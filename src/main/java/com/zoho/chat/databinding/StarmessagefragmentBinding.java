/*
 * Binds the starmessagefragment layout, a RelativeLayout with a RecyclerView list and a set of
 * empty-state views (image, text, progress bar and a LinearLayout), to typed fields. inflate
 * builds the tree and hands it to bind. bind resolves the five children in a fixed order and
 * throws a NullPointerException naming the first one missing. The binding stores references only,
 * so choosing when the list or the empty state is visible rests with its callers.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.SubTitleTextView;

public final class StarmessagefragmentBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot and typed as RelativeLayout because bind casts to it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView actionsstarlist;

  @NonNull
  public final ImageView emptystateImage;

  @NonNull
  public final SubTitleTextView emptystateMore;

  @NonNull
  public final ProgressBar emptystateProgressbar;

  @NonNull
  public final LinearLayout emptystateStarmessage;

  private StarmessagefragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView actionsstarlist, @NonNull ImageView emptystateImage,
      @NonNull SubTitleTextView emptystateMore, @NonNull ProgressBar emptystateProgressbar,
      @NonNull LinearLayout emptystateStarmessage) {
    this.rootView = rootView;
    this.actionsstarlist = actionsstarlist;
    this.emptystateImage = emptystateImage;
    this.emptystateMore = emptystateMore;
    this.emptystateProgressbar = emptystateProgressbar;
    this.emptystateStarmessage = emptystateStarmessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StarmessagefragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StarmessagefragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so bind always receives the RelativeLayout root of this
    // layout and not the parent container.
    View root = inflater.inflate(R.layout.starmessagefragment, parent, false);
    // Attaching requires a non-null parent; a null parent with attachToParent true throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StarmessagefragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // For example, if only emptystate_more and emptystate_starmessage are absent, the first three
    // checks pass and the break occurs with id equal to R.id.emptystate_more, which is the name
    // reported.
    missingId: {
      id = R.id.actionsstarlist;
      RecyclerView actionsstarlist = ViewBindings.findChildViewById(rootView, id);
      if (actionsstarlist == null) {
        break missingId;
      }

      id = R.id.emptystate_image;
      ImageView emptystateImage = ViewBindings.findChildViewById(rootView, id);
      if (emptystateImage == null) {
        break missingId;
      }

      id = R.id.emptystate_more;
      SubTitleTextView emptystateMore = ViewBindings.findChildViewById(rootView, id);
      if (emptystateMore == null) {
        break missingId;
      }

      id = R.id.emptystate_progressbar;
      ProgressBar emptystateProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (emptystateProgressbar == null) {
        break missingId;
      }

      id = R.id.emptystate_starmessage;
      LinearLayout emptystateStarmessage = ViewBindings.findChildViewById(rootView, id);
      if (emptystateStarmessage == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new StarmessagefragmentBinding((RelativeLayout) rootView, actionsstarlist,
          emptystateImage, emptystateMore, emptystateProgressbar, emptystateStarmessage);
    }
    // The resource name replaces the bare integer id in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
