/*
 * Binds the item_formattedmsg_tables layout, whose LinearLayout root holds a buttons RecyclerView,
 * a title FontTextView, a TableLayout, a HorizontalScrollView and a CardView. inflate produces the
 * root and optionally attaches it. bind then looks up the five children in order and returns a
 * holder exposing each as a final field, or throws naming the first child missing.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class ItemFormattedmsgTablesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView buttonsView;

  @NonNull
  public final FontTextView formattedTableTitle;

  @NonNull
  public final TableLayout formattedmsgTablelayout;

  @NonNull
  public final HorizontalScrollView formattedmsgTablelayoutParent;

  @NonNull
  public final CardView formattedmsgTablelayoutcard;

  /**
   * Private, so instances come only from bind after all five lookups succeed, which means no field
   * is ever null.
   */
  private ItemFormattedmsgTablesBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView buttonsView, @NonNull FontTextView formattedTableTitle,
      @NonNull TableLayout formattedmsgTablelayout,
      @NonNull HorizontalScrollView formattedmsgTablelayoutParent,
      @NonNull CardView formattedmsgTablelayoutcard) {
    this.rootView = rootView;
    this.buttonsView = buttonsView;
    this.formattedTableTitle = formattedTableTitle;
    this.formattedmsgTablelayout = formattedmsgTablelayout;
    this.formattedmsgTablelayoutParent = formattedmsgTablelayoutParent;
    this.formattedmsgTablelayoutcard = formattedmsgTablelayoutcard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFormattedmsgTablesBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached, and because attachToParent is false the null parent is never
    // touched.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFormattedmsgTablesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params matched to that
    // parent, and inflate returns the root itself instead of parent.
    View root = inflater.inflate(R.layout.item_formattedmsg_tables, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFormattedmsgTablesBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.buttons_view;
      RecyclerView buttonsView = ViewBindings.findChildViewById(rootView, id);
      if (buttonsView == null) {
        break missingId;
      }

      id = R.id.formatted_table_title;
      FontTextView formattedTableTitle = ViewBindings.findChildViewById(rootView, id);
      if (formattedTableTitle == null) {
        break missingId;
      }

      // The TableLayout, HorizontalScrollView and CardView are each looked up by their own id from
      // rootView, so bind does not depend on how they are nested within the layout.
      id = R.id.formattedmsg_tablelayout;
      TableLayout formattedmsgTablelayout = ViewBindings.findChildViewById(rootView, id);
      if (formattedmsgTablelayout == null) {
        break missingId;
      }

      id = R.id.formattedmsg_tablelayout_parent;
      HorizontalScrollView formattedmsgTablelayoutParent = ViewBindings.findChildViewById(rootView, id);
      if (formattedmsgTablelayoutParent == null) {
        break missingId;
      }

      id = R.id.formattedmsg_tablelayoutcard;
      CardView formattedmsgTablelayoutcard = ViewBindings.findChildViewById(rootView, id);
      if (formattedmsgTablelayoutcard == null) {
        break missingId;
      }

      return new ItemFormattedmsgTablesBinding((LinearLayout) rootView, buttonsView,
          formattedTableTitle, formattedmsgTablelayout, formattedmsgTablelayoutParent,
          formattedmsgTablelayoutcard);
    }
    // For example, with all views present except the card, id is R.id.formattedmsg_tablelayoutcard
    // and the message ends with id/formattedmsg_tablelayoutcard.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
