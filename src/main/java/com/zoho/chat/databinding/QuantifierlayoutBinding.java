/*
 * Binds the quantifierlayout layout: inflate builds the view tree, and bind looks up a
 * RecyclerView and a FontTextView by id, in that order. It then stores them with the LinearLayout
 * root. No public field refers to the root, which is reachable only through getRoot.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class QuantifierlayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView quanlist;

  @NonNull
  public final FontTextView quantextview;

  private QuantifierlayoutBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView quanlist,
      @NonNull FontTextView quantextview) {
    this.rootView = rootView;
    this.quanlist = quanlist;
    this.quantextview = quantextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuantifierlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuantifierlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; attaching happens below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.quantifierlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuantifierlayoutBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      // Checked first, so if both children are missing, the message names quanlist, not
      // quantextview.
      id = R.id.quanlist;
      RecyclerView quanlist = ViewBindings.findChildViewById(rootView, id);
      if (quanlist == null) {
        break missingId;
      }

      id = R.id.quantextview;
      FontTextView quantextview = ViewBindings.findChildViewById(rootView, id);
      if (quantextview == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new QuantifierlayoutBinding((LinearLayout) rootView, quanlist, quantextview);
    }
    // id holds whichever of the two ids failed, and its resource name is put into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
