/*
 * Binds the item_pin_bottom_sheet_header layout, a ConstraintLayout root with one FontTextView, to
 * a typed field. The inflate overloads inflate the layout and call bind. bind looks up the text
 * view by id and throws with that id's resource name if it is missing.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class ItemPinBottomSheetHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView pinSheetHeaderText;

  private ItemPinBottomSheetHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView pinSheetHeaderText) {
    this.rootView = rootView;
    this.pinSheetHeaderText = pinSheetHeaderText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPinBottomSheetHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPinBottomSheetHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only shapes layout params. addView then needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_pin_bottom_sheet_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPinBottomSheetHeaderBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block so its id can be reported below.
    int id;
    // With a single lookup, leaving the block always means the header text view is the missing
    // one.
    missingId: {
      id = R.id.pin_sheet_header_text;
      FontTextView pinSheetHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (pinSheetHeaderText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemPinBottomSheetHeaderBinding((ConstraintLayout) rootView, pinSheetHeaderText);
    }
    // getResourceName turns id into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
