/*
 * Binds the popup_menu_option layout, a ConstraintLayout holding one FontTextView and one
 * ImageView, to typed fields. inflate creates the tree and passes it to bind, which returns a
 * binding only when both child ids are found and otherwise throws naming the missing one.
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

public final class PopupMenuOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView optionDesc;

  @NonNull
  public final ImageView optionIcon;

  /**
   * Stores the references unchecked; bind has already confirmed both views exist.
   */
  private PopupMenuOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView optionDesc, @NonNull ImageView optionIcon) {
    this.rootView = rootView;
    this.optionDesc = optionDesc;
    this.optionIcon = optionIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupMenuOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupMenuOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; a true attachToParent with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.popup_menu_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupMenuOptionBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a miss it still identifies the absent view.
    int id;
    missingId: {
      id = R.id.option_desc;
      FontTextView optionDesc = ViewBindings.findChildViewById(rootView, id);
      if (optionDesc == null) {
        break missingId;
      }

      id = R.id.option_icon;
      ImageView optionIcon = ViewBindings.findChildViewById(rootView, id);
      if (optionIcon == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new PopupMenuOptionBinding((ConstraintLayout) rootView, optionDesc, optionIcon);
    }
    // Turns the numeric id into its package:type/entry name so the message names option_desc or
    // option_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
