/*
 * Binds the feature banner dialog layout to typed fields, so callers reach its close icon, image,
 * title, subtitle and description layout without their own lookups. Either inflate overload builds
 * the view tree and hands its root to bind. bind looks up each required child by id in a fixed
 * order and builds the object only when all five are found. The first child it cannot find ends
 * binding with a NullPointerException naming that resource, so a layout edit that drops an id
 * shows up at bind time.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.SubTitleTextView;
import com.zoho.chat.ui.TitleTextView;

public final class FeatureBannerDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeDialog;

  @NonNull
  public final ConstraintLayout descriptionLayout;

  @NonNull
  public final ImageView featureImageView;

  @NonNull
  public final SubTitleTextView featureSubtitleTextView;

  @NonNull
  public final TitleTextView featureTitleTextView;

  private FeatureBannerDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeDialog, @NonNull ConstraintLayout descriptionLayout,
      @NonNull ImageView featureImageView, @NonNull SubTitleTextView featureSubtitleTextView,
      @NonNull TitleTextView featureTitleTextView) {
    this.rootView = rootView;
    this.closeDialog = closeDialog;
    this.descriptionLayout = descriptionLayout;
    this.featureImageView = featureImageView;
    this.featureSubtitleTextView = featureSubtitleTextView;
    this.featureTitleTextView = featureTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeatureBannerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds an unattached tree with no parent, so the root gets no container layout params until
    // something adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeatureBannerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing false lets the inflater take layout params from parent without
    // attaching. Attaching happens once, in the addView below, so attachToParent true with a null
    // parent fails on addView.
    View root = inflater.inflate(R.layout.feature_banner_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeatureBannerDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Ids are checked in this order. If close_dialog and feature_image_view were both absent,
      // the message would name close_dialog, the first one reached.
      id = R.id.close_dialog;
      ImageView closeDialog = ViewBindings.findChildViewById(rootView, id);
      if (closeDialog == null) {
        break missingId;
      }

      id = R.id.description_layout;
      ConstraintLayout descriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLayout == null) {
        break missingId;
      }

      id = R.id.feature_image_view;
      ImageView featureImageView = ViewBindings.findChildViewById(rootView, id);
      if (featureImageView == null) {
        break missingId;
      }

      id = R.id.feature_subtitle_text_view;
      SubTitleTextView featureSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (featureSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.feature_title_text_view;
      TitleTextView featureTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (featureTitleTextView == null) {
        break missingId;
      }

      return new FeatureBannerDialogBinding((ConstraintLayout) rootView, closeDialog,
          descriptionLayout, featureImageView, featureSubtitleTextView, featureTitleTextView);
    }
    // Reached only through a break, so id holds the last id tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
