/*
 * Binds a download progress layout made of a linear progress indicator and a title-style text view
 * inside a ConstraintLayout. inflate creates the tree from its layout resource, optionally adds it
 * to a parent, and passes it to bind. bind looks up the indicator and then the text view, and
 * returns a binding only when both exist. Otherwise it throws with the resource name of the first
 * absent view.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.zoho.chat.R;
import com.zoho.chat.ui.TitleTextView;

public final class ZomojiDownloadProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the indicator view that bind found under the download_progress_indicator ID.
   */
  @NonNull
  public final LinearProgressIndicator downloadProgressIndicator;

  @NonNull
  public final TitleTextView progressTextView;

  private ZomojiDownloadProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearProgressIndicator downloadProgressIndicator,
      @NonNull TitleTextView progressTextView) {
    this.rootView = rootView;
    this.downloadProgressIndicator = downloadProgressIndicator;
    this.progressTextView = progressTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZomojiDownloadProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZomojiDownloadProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView keeps attachment under the explicit flag. With
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.zomoji_download_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZomojiDownloadProgressBinding bind(@NonNull View rootView) {
    // On the first missing view, the block is left with its ID in id.
    int id;
    // Lookups follow field order, so if the indicator is missing the text view is never searched
    // and only the indicator's ID is reported.
    missingId: {
      LinearProgressIndicator downloadProgressIndicator = ViewBindings.findChildViewById(rootView, R.id.download_progress_indicator);
      if (downloadProgressIndicator == null) {
        id = R.id.download_progress_indicator;
        break missingId;
      }
      TitleTextView progressTextView = ViewBindings.findChildViewById(rootView, R.id.progress_text_view);
      if (progressTextView == null) {
        id = R.id.progress_text_view;
        break missingId;
      }
      // The root must be a ConstraintLayout; if the layout file changes its root type, this cast
      // throws a ClassCastException.
      return new ZomojiDownloadProgressBinding((ConstraintLayout) rootView,
          downloadProgressIndicator, progressTextView);
    }
    // The readable resource name goes into the exception, so a layout that lacks a required view
    // fails with the ID it lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
