/*
 * Binds a layout whose RelativeLayout root holds four ImageButtons, a LinearLayout and an
 * ImageView. inflate builds the view tree from R.layout.listactionparent and passes it to bind.
 * bind looks up each child by id in a fixed order and fails on the first one that is absent. The
 * returned holder exposes the six children as final fields, so callers can reach them without
 * further lookups.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;

/**
 * Instances come only from bind, since the constructor is private, and each public field refers to
 * a view inside rootView.
 */
public final class ListactionparentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton menuactionfab1;

  @NonNull
  public final ImageButton menuactionfab2;

  @NonNull
  public final ImageButton menuactionfab3;

  @NonNull
  public final ImageButton menuactionfab4;

  @NonNull
  public final LinearLayout pinnedlistlongmenuactions;

  @NonNull
  public final ImageView pinnedlistlongmenuimg;

  private ListactionparentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton menuactionfab1, @NonNull ImageButton menuactionfab2,
      @NonNull ImageButton menuactionfab3, @NonNull ImageButton menuactionfab4,
      @NonNull LinearLayout pinnedlistlongmenuactions, @NonNull ImageView pinnedlistlongmenuimg) {
    this.rootView = rootView;
    this.menuactionfab1 = menuactionfab1;
    this.menuactionfab2 = menuactionfab2;
    this.menuactionfab3 = menuactionfab3;
    this.menuactionfab4 = menuactionfab4;
    this.pinnedlistlongmenuactions = pinnedlistlongmenuactions;
    this.pinnedlistlongmenuimg = pinnedlistlongmenuimg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListactionparentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListactionparentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent without
    // adding the view. The view is added below only when attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.listactionparent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListactionparentBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are absent the exception names the
      // earliest. For example, with menuactionfab2 and the image both absent, id still holds
      // R.id.menuactionfab2 at the break.
      id = R.id.menuactionfab1;
      // findChildViewById is generic, so its result is cast to ImageButton at this assignment. A
      // view of another type with this id throws ClassCastException instead of taking the
      // missing-view path.
      ImageButton menuactionfab1 = ViewBindings.findChildViewById(rootView, id);
      if (menuactionfab1 == null) {
        break missingId;
      }

      id = R.id.menuactionfab2;
      ImageButton menuactionfab2 = ViewBindings.findChildViewById(rootView, id);
      if (menuactionfab2 == null) {
        break missingId;
      }

      id = R.id.menuactionfab3;
      ImageButton menuactionfab3 = ViewBindings.findChildViewById(rootView, id);
      if (menuactionfab3 == null) {
        break missingId;
      }

      id = R.id.menuactionfab4;
      ImageButton menuactionfab4 = ViewBindings.findChildViewById(rootView, id);
      if (menuactionfab4 == null) {
        break missingId;
      }

      id = R.id.pinnedlistlongmenuactions;
      LinearLayout pinnedlistlongmenuactions = ViewBindings.findChildViewById(rootView, id);
      if (pinnedlistlongmenuactions == null) {
        break missingId;
      }

      id = R.id.pinnedlistlongmenuimg;
      ImageView pinnedlistlongmenuimg = ViewBindings.findChildViewById(rootView, id);
      if (pinnedlistlongmenuimg == null) {
        break missingId;
      }

      return new ListactionparentBinding((RelativeLayout) rootView, menuactionfab1, menuactionfab2,
          menuactionfab3, menuactionfab4, pinnedlistlongmenuactions, pinnedlistlongmenuimg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
