/*
 * Binds the name_duration_designation_layout_rec layout to five typed child views: three
 * TextViews, a ProgressBar and the recorddot ImageView. Its IDs and field names match those fields
 * in NameDurationDesignationLayout1Binding, but it has no encryption, signal or warning views.
 * inflate creates the tree, bind checks each ID in turn, and only a full set reaches the private
 * constructor.
 */
package com.zoho.zohocalls.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohocalls.library.R;

/**
 * Field values are references into the tree returned by getRoot(), so updates through them change
 * that tree.
 */
public final class NameDurationDesignationLayoutRecBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView designationTop;

  @NonNull
  public final TextView incomingUserNameTop;

  @NonNull
  public final ProgressBar progressBarCenter1;

  @NonNull
  public final TextView recordTimeTop;

  @NonNull
  public final ImageView recorddot;

  /**
   * Private and unchecked; it depends on bind having rejected null views first.
   */
  private NameDurationDesignationLayoutRecBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView designationTop, @NonNull TextView incomingUserNameTop,
      @NonNull ProgressBar progressBarCenter1, @NonNull TextView recordTimeTop,
      @NonNull ImageView recorddot) {
    this.rootView = rootView;
    this.designationTop = designationTop;
    this.incomingUserNameTop = incomingUserNameTop;
    this.progressBarCenter1 = progressBarCenter1;
    this.recordTimeTop = recordTimeTop;
    this.recorddot = recorddot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Produces a detached tree with no parent, so no container layout parameters are applied to its
   * root.
   */
  @NonNull
  public static NameDurationDesignationLayoutRecBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NameDurationDesignationLayoutRecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout root for bind. Attaching is then done by
    // hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.name_duration_designation_layout_rec, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NameDurationDesignationLayoutRecBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Five lookups run in field order. id always holds the current one, so a failure reports that
    // ID and skips the rest.
    missingId: {
      id = R.id.designation_top;
      TextView designationTop = ViewBindings.findChildViewById(rootView, id);
      if (designationTop == null) {
        break missingId;
      }

      id = R.id.incoming_user_name_top;
      TextView incomingUserNameTop = ViewBindings.findChildViewById(rootView, id);
      if (incomingUserNameTop == null) {
        break missingId;
      }

      id = R.id.progressBar_center1;
      ProgressBar progressBarCenter1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBarCenter1 == null) {
        break missingId;
      }

      id = R.id.record_time_top;
      TextView recordTimeTop = ViewBindings.findChildViewById(rootView, id);
      if (recordTimeTop == null) {
        break missingId;
      }

      id = R.id.recorddot;
      ImageView recorddot = ViewBindings.findChildViewById(rootView, id);
      if (recorddot == null) {
        break missingId;
      }

      // Casting the root last means a root that is not a ConstraintLayout fails with
      // ClassCastException only after every child lookup succeeded.
      return new NameDurationDesignationLayoutRecBinding((ConstraintLayout) rootView,
          designationTop, incomingUserNameTop, progressBarCenter1, recordTimeTop, recorddot);
    }
    // The failing numeric ID is resolved to its resource name, so the message names the exact
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
