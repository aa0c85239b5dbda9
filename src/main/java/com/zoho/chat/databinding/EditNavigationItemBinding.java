/*
 * Maps the views of the edit_navigation_item layout, a ConstraintLayout, to typed fields. inflate
 * creates the layout and hands its root to bind, and bind can also wrap an item view that was
 * inflated elsewhere. bind requires all eight child ids, three of which (item_separator, spacer
 * and title_padding) are typed only as plain View. It throws NullPointerException for the first
 * one it cannot find.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;

public final class EditNavigationItemBinding implements ViewBinding {
  /**
   * The ConstraintLayout root, exposed only by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dragIcon;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final ImageView itemRemoveIcon;

  /**
   * Held as a plain View, so only View methods, such as visibility and layout params, are
   * available without a cast.
   */
  @NonNull
  public final View itemSeparator;

  @NonNull
  public final View spacer;

  @NonNull
  public final View titlePadding;

  @NonNull
  public final ImageView widgetIcon;

  /**
   * Only bind calls this, after every lookup has returned a non-null view.
   */
  private EditNavigationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView dragIcon, @NonNull ImageView itemIcon, @NonNull TextView itemName,
      @NonNull ImageView itemRemoveIcon, @NonNull View itemSeparator, @NonNull View spacer,
      @NonNull View titlePadding, @NonNull ImageView widgetIcon) {
    this.rootView = rootView;
    this.dragIcon = dragIcon;
    this.itemIcon = itemIcon;
    this.itemName = itemName;
    this.itemRemoveIcon = itemRemoveIcon;
    this.itemSeparator = itemSeparator;
    this.spacer = spacer;
    this.titlePadding = titlePadding;
    this.widgetIcon = widgetIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditNavigationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no parent: the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditNavigationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is always the layout root that bind expects; parent
    // only supplies layout params. With attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.edit_navigation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditNavigationItemBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // The first lookup that returns null leaves this block through break, carrying its id in the
    // local variable to the throw.
    missingId: {
      id = R.id.drag_icon;
      ImageView dragIcon = ViewBindings.findChildViewById(rootView, id);
      if (dragIcon == null) {
        break missingId;
      }

      id = R.id.item_icon;
      ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.item_remove_icon;
      ImageView itemRemoveIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemRemoveIcon == null) {
        break missingId;
      }

      id = R.id.item_separator;
      View itemSeparator = ViewBindings.findChildViewById(rootView, id);
      if (itemSeparator == null) {
        break missingId;
      }

      id = R.id.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.title_padding;
      View titlePadding = ViewBindings.findChildViewById(rootView, id);
      if (titlePadding == null) {
        break missingId;
      }

      id = R.id.widget_icon;
      ImageView widgetIcon = ViewBindings.findChildViewById(rootView, id);
      if (widgetIcon == null) {
        break missingId;
      }

      // Reached only once all eight views were found; the cast fails with ClassCastException if
      // the root is not a ConstraintLayout.
      return new EditNavigationItemBinding((ConstraintLayout) rootView, dragIcon, itemIcon,
          itemName, itemRemoveIcon, itemSeparator, spacer, titlePadding, widgetIcon);
    }
    // For example, a row missing widget_icon arrives here with id equal to R.id.widget_icon, and
    // the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
