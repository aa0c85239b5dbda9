/*
 * Binds item_contact_preview, a LinearLayout root with title and desc TextViews and an
 * AppCompatCheckBox named selectionbox. bind checks desc, selectionbox and title in that order and
 * builds the binding only when all three exist. Otherwise it throws a NullPointerException naming
 * the first one that is absent. inflate creates the tree from the layout and then defers to bind.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;

public final class ItemContactPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final AppCompatCheckBox selectionbox;

  @NonNull
  public final TextView title;

  private ItemContactPreviewBinding(@NonNull LinearLayout rootView, @NonNull TextView desc,
      @NonNull AppCompatCheckBox selectionbox, @NonNull TextView title) {
    this.rootView = rootView;
    this.desc = desc;
    this.selectionbox = selectionbox;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_contact_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactPreviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.selectionbox;
      // findChildViewById is generic, so the declared type fixes what the result is cast to; a
      // view with this id but of another type would throw ClassCastException rather than return
      // null.
      AppCompatCheckBox selectionbox = ViewBindings.findChildViewById(rootView, id);
      if (selectionbox == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The fields receive these references directly; bind neither copies nor wraps them.
      return new ItemContactPreviewBinding((LinearLayout) rootView, desc, selectionbox, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
