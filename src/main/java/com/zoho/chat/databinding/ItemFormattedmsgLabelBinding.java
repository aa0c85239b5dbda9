/*
 * Binds the item_formattedmsg_label layout, whose LinearLayout root carries a title FontTextView
 * and two RecyclerViews stored as buttonsView and formattedLabelRecycler. The inflate overloads
 * create the view tree and pass its root to bind, which also works on a root inflated elsewhere.
 * bind finds the three children one after another and builds the holder from them.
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

/**
 * All view fields are final and set once by the private constructor, so an instance is obtained
 * only through inflate or bind.
 */
public final class ItemFormattedmsgLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView buttonsView;

  @NonNull
  public final RecyclerView formattedLabelRecycler;

  @NonNull
  public final FontTextView formattedLabelTitle;

  private ItemFormattedmsgLabelBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView buttonsView, @NonNull RecyclerView formattedLabelRecycler,
      @NonNull FontTextView formattedLabelTitle) {
    this.rootView = rootView;
    this.buttonsView = buttonsView;
    this.formattedLabelRecycler = formattedLabelRecycler;
    this.formattedLabelTitle = formattedLabelTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFormattedmsgLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is left detached and has no parent-derived layout params; the
    // caller adds it to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFormattedmsgLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_formattedmsg_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFormattedmsgLabelBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code below, skipping the
    // constructor, while a complete set of views returns from inside the block.
    missingId: {
      id = R.id.buttons_view;
      RecyclerView buttonsView = ViewBindings.findChildViewById(rootView, id);
      if (buttonsView == null) {
        break missingId;
      }

      id = R.id.formatted_label_recycler;
      RecyclerView formattedLabelRecycler = ViewBindings.findChildViewById(rootView, id);
      if (formattedLabelRecycler == null) {
        break missingId;
      }

      id = R.id.formatted_label_title;
      FontTextView formattedLabelTitle = ViewBindings.findChildViewById(rootView, id);
      if (formattedLabelTitle == null) {
        break missingId;
      }

      return new ItemFormattedmsgLabelBinding((LinearLayout) rootView, buttonsView,
          formattedLabelRecycler, formattedLabelTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
