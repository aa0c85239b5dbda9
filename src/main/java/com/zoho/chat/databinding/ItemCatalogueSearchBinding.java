/*
 * Binds the item_catalogue_search layout, exposing its LinearLayout root, a cataloguesearch
 * container and the searchtext view. inflate builds the views and bind resolves the two children.
 * searchParent is the root itself, so only two lookups can fail.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;

public final class ItemCatalogueSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cataloguesearch;

  /**
   * The same object as rootView and getRoot(), assigned by a cast in bind.
   */
  @NonNull
  public final LinearLayout searchParent;

  @NonNull
  public final TextView searchtext;

  private ItemCatalogueSearchBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cataloguesearch, @NonNull LinearLayout searchParent,
      @NonNull TextView searchtext) {
    this.rootView = rootView;
    this.cataloguesearch = cataloguesearch;
    this.searchParent = searchParent;
    this.searchtext = searchtext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCatalogueSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCatalogueSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only. When attachToParent is true, it must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.item_catalogue_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCatalogueSearchBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.cataloguesearch;
      LinearLayout cataloguesearch = ViewBindings.findChildViewById(rootView, id);
      if (cataloguesearch == null) {
        break missingId;
      }

      // Taken from the root with no lookup and no id change. The cast throws ClassCastException if
      // the root is not a LinearLayout.
      LinearLayout searchParent = (LinearLayout) rootView;

      id = R.id.searchtext;
      TextView searchtext = ViewBindings.findChildViewById(rootView, id);
      if (searchtext == null) {
        break missingId;
      }

      return new ItemCatalogueSearchBinding((LinearLayout) rootView, cataloguesearch, searchParent,
          searchtext);
    }
    // id is either cataloguesearch or searchtext, whichever lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
