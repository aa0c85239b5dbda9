/*
 * Binds the item_media_action layout, a ConstraintLayout root holding btmsheetActionIcon and
 * btmsheetActionText, into public final fields. Both inflate overloads lead to bind. bind finds
 * the two children in that order, casts the root and constructs the binding, or throws if either
 * child is absent.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class ItemMediaActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btmsheetActionIcon;

  @NonNull
  public final FontTextView btmsheetActionText;

  /**
   * Private, so instances come only from bind, which has already rejected null children.
   */
  private ItemMediaActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btmsheetActionIcon, @NonNull FontTextView btmsheetActionText) {
    this.rootView = rootView;
    this.btmsheetActionIcon = btmsheetActionIcon;
    this.btmsheetActionText = btmsheetActionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMediaActionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMediaActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. attachToRoot stays false so the view is added
    // at most once, by the addView below.
    View root = inflater.inflate(R.layout.item_media_action, parent, false);
    // A true flag needs a non-null parent, since addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMediaActionBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.btmsheet_action_icon;
      ImageView btmsheetActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (btmsheetActionIcon == null) {
        break missingId;
      }

      id = R.id.btmsheet_action_text;
      // The found view is cast to FontTextView on assignment, so a plain view with this id throws
      // ClassCastException instead of returning null.
      FontTextView btmsheetActionText = ViewBindings.findChildViewById(rootView, id);
      if (btmsheetActionText == null) {
        break missingId;
      }

      // The root cast runs after both lookups and fails with ClassCastException if the root is not
      // a ConstraintLayout.
      return new ItemMediaActionBinding((ConstraintLayout) rootView, btmsheetActionIcon,
          btmsheetActionText);
    }
    // Only the first missing id is reported. If btmsheet_action_icon is absent, the message ends
    // in id/btmsheet_action_icon and btmsheet_action_text is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
