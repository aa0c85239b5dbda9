/*
 * Binds the customsearchclosebtn layout: a RelativeLayout root holding an ImageView with id
 * search_close_btn and a ProgressBar with id search_loader_btn. inflate passes the inflated root
 * to bind. bind requires both children and throws a NullPointerException naming the first one it
 * cannot find.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;

public final class CustomsearchclosebtnBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView searchCloseBtn;

  @NonNull
  public final ProgressBar searchLoaderBtn;

  private CustomsearchclosebtnBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView searchCloseBtn, @NonNull ProgressBar searchLoaderBtn) {
    this.rootView = rootView;
    this.searchCloseBtn = searchCloseBtn;
    this.searchLoaderBtn = searchLoaderBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomsearchclosebtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomsearchclosebtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params during inflation; attaching is done by addView, so
    // passing true with a null parent throws.
    View root = inflater.inflate(R.layout.customsearchclosebtn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomsearchclosebtnBinding bind(@NonNull View rootView) {
    int id;
    // The two lookups run in order and id keeps the last one tried. If neither view exists, the
    // message names search_close_btn.
    missingId: {
      id = R.id.search_close_btn;
      ImageView searchCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchCloseBtn == null) {
        break missingId;
      }

      id = R.id.search_loader_btn;
      ProgressBar searchLoaderBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchLoaderBtn == null) {
        break missingId;
      }

      // The RelativeLayout cast fails with ClassCastException for a root of any other type.
      return new CustomsearchclosebtnBinding((RelativeLayout) rootView, searchCloseBtn,
          searchLoaderBtn);
    }
    // Only reachable through a break, with id set to the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
