/*
 * Binds the item_media_parent layout, a LinearLayout root with a RecyclerView named gridview, a
 * RelativeLayout itemHeader and a FontTextView itemHeaderText, into typed public final fields.
 * Both inflate overloads lead to bind. bind finds the three children in that order, casts the root
 * and returns the binding. It throws on the first child it cannot find, so the private constructor
 * only ever receives non-null views.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class ItemMediaParentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView gridview;

  @NonNull
  public final RelativeLayout itemHeader;

  @NonNull
  public final FontTextView itemHeaderText;

  private ItemMediaParentBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView gridview,
      @NonNull RelativeLayout itemHeader, @NonNull FontTextView itemHeaderText) {
    this.rootView = rootView;
    this.gridview = gridview;
    this.itemHeader = itemHeader;
    this.itemHeaderText = itemHeaderText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMediaParentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMediaParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params while attachToRoot stays false. Adding is done only by the
    // branch below.
    View root = inflater.inflate(R.layout.item_media_parent, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMediaParentBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.gridview;
      RecyclerView gridview = ViewBindings.findChildViewById(rootView, id);
      if (gridview == null) {
        break missingId;
      }

      id = R.id.item_header;
      RelativeLayout itemHeader = ViewBindings.findChildViewById(rootView, id);
      if (itemHeader == null) {
        break missingId;
      }

      id = R.id.item_header_text;
      // Looked up separately from itemHeader. Its position inside the header is not checked here,
      // only that some child with this id exists.
      FontTextView itemHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (itemHeaderText == null) {
        break missingId;
      }

      // Reached after all three lookups succeed. The root cast fails with ClassCastException if
      // the top view is not a LinearLayout.
      return new ItemMediaParentBinding((LinearLayout) rootView, gridview, itemHeader,
          itemHeaderText);
    }
    // For example, a missing item_header leaves id at R.id.item_header, so the message ends in
    // id/item_header and item_header_text is not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
