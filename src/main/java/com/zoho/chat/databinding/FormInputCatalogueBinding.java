/*
 * Binds the form catalogue layout, a RelativeLayout, to typed fields: a hint text, a RecyclerView,
 * a nested RelativeLayout, a collapse arrow image, a header ConstraintLayout and a title. inflate
 * creates the tree and hands its root to bind, which resolves the six children by id in a fixed
 * order. bind builds the binding only when every one is found. The first id that resolves to null
 * ends binding with a NullPointerException naming that resource, so the ids and widget types here
 * must match the layout.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.TitleTextView;

public final class FormInputCatalogueBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView catalogueHint;

  /**
   * Only the view is bound. No adapter is set in this class.
   */
  @NonNull
  public final RecyclerView cataloguerecyclerview;

  /**
   * Same type as the root, but a separate view found under it by its own id.
   */
  @NonNull
  public final RelativeLayout collapsableview;

  @NonNull
  public final ImageView collapseArrow;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final TitleTextView title;

  private FormInputCatalogueBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView catalogueHint, @NonNull RecyclerView cataloguerecyclerview,
      @NonNull RelativeLayout collapsableview, @NonNull ImageView collapseArrow,
      @NonNull ConstraintLayout headerLayout, @NonNull TitleTextView title) {
    this.rootView = rootView;
    this.catalogueHint = catalogueHint;
    this.cataloguerecyclerview = cataloguerecyclerview;
    this.collapsableview = collapsableview;
    this.collapseArrow = collapseArrow;
    this.headerLayout = headerLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormInputCatalogueBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds an unattached tree with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormInputCatalogueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching through the addView below requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.form_input_catalogue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormInputCatalogueBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.catalogue_hint;
      TextView catalogueHint = ViewBindings.findChildViewById(rootView, id);
      if (catalogueHint == null) {
        break missingId;
      }

      id = R.id.cataloguerecyclerview;
      RecyclerView cataloguerecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (cataloguerecyclerview == null) {
        break missingId;
      }

      id = R.id.collapsableview;
      RelativeLayout collapsableview = ViewBindings.findChildViewById(rootView, id);
      if (collapsableview == null) {
        break missingId;
      }

      id = R.id.collapse_arrow;
      ImageView collapseArrow = ViewBindings.findChildViewById(rootView, id);
      if (collapseArrow == null) {
        break missingId;
      }

      id = R.id.header_layout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      // Checked last. If collapse_arrow and title were both absent, the break at collapse_arrow
      // would fire first and the message would name collapse_arrow.
      id = R.id.title;
      TitleTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root. Otherwise it throws ClassCastException even when
      // all six children exist.
      return new FormInputCatalogueBinding((RelativeLayout) rootView, catalogueHint,
          cataloguerecyclerview, collapsableview, collapseArrow, headerLayout, title);
    }
    // Reached only by a break, so id is the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
