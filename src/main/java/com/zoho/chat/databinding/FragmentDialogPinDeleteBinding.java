/*
 * Wraps the views of the fragment_dialog_pin_delete layout, whose root is a CardView with six
 * required children: five FontTextViews and one MaterialCheckBox. The inflate methods build the
 * tree and pass its root to bind. bind checks each child in turn and, only if every one is
 * present, constructs an instance whose final fields expose the children. No state is shared
 * between instances, and a returned binding never holds a null view.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class FragmentDialogPinDeleteBinding implements ViewBinding {
  /**
   * The CardView root that getRoot hands back; it is the same view bind searched for the six
   * children.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FontTextView pinDeleteDialogCancel;

  @NonNull
  public final MaterialCheckBox pinDeleteDialogCheckbox;

  @NonNull
  public final FontTextView pinDeleteDialogDelete;

  @NonNull
  public final FontTextView pinDeleteDialogDescription;

  @NonNull
  public final FontTextView pinDeleteDialogDetachPinsText;

  @NonNull
  public final FontTextView pinDeleteDialogTitle;

  /**
   * The constructor is private, so callers must go through inflate or bind, where the null checks
   * happen.
   */
  private FragmentDialogPinDeleteBinding(@NonNull CardView rootView,
      @NonNull FontTextView pinDeleteDialogCancel,
      @NonNull MaterialCheckBox pinDeleteDialogCheckbox,
      @NonNull FontTextView pinDeleteDialogDelete,
      @NonNull FontTextView pinDeleteDialogDescription,
      @NonNull FontTextView pinDeleteDialogDetachPinsText,
      @NonNull FontTextView pinDeleteDialogTitle) {
    this.rootView = rootView;
    this.pinDeleteDialogCancel = pinDeleteDialogCancel;
    this.pinDeleteDialogCheckbox = pinDeleteDialogCheckbox;
    this.pinDeleteDialogDelete = pinDeleteDialogDelete;
    this.pinDeleteDialogDescription = pinDeleteDialogDescription;
    this.pinDeleteDialogDetachPinsText = pinDeleteDialogDetachPinsText;
    this.pinDeleteDialogTitle = pinDeleteDialogTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogPinDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the CardView root is left unattached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogPinDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for layout params; the false keeps attachment under
    // this method's control. attachToParent true with a null parent throws a NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.fragment_dialog_pin_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogPinDeleteBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // Breaking out of this block leaves id set to the failing lookup's ID, so the code after it
    // can name exactly one missing view.
    missingId: {
      id = R.id.pin_delete_dialog_cancel;
      FontTextView pinDeleteDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (pinDeleteDialogCancel == null) {
        break missingId;
      }

      id = R.id.pin_delete_dialog_checkbox;
      MaterialCheckBox pinDeleteDialogCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (pinDeleteDialogCheckbox == null) {
        break missingId;
      }

      id = R.id.pin_delete_dialog_delete;
      FontTextView pinDeleteDialogDelete = ViewBindings.findChildViewById(rootView, id);
      if (pinDeleteDialogDelete == null) {
        break missingId;
      }

      // The ID constant is used exactly as it is spelled in R.id; this lookup fails unless the
      // layout declares that same name.
      id = R.id.pin_delete_dialog__description;
      FontTextView pinDeleteDialogDescription = ViewBindings.findChildViewById(rootView, id);
      if (pinDeleteDialogDescription == null) {
        break missingId;
      }

      id = R.id.pin_delete_dialog_detach_pins_text;
      FontTextView pinDeleteDialogDetachPinsText = ViewBindings.findChildViewById(rootView, id);
      if (pinDeleteDialogDetachPinsText == null) {
        break missingId;
      }

      id = R.id.pin_delete_dialog_title;
      FontTextView pinDeleteDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (pinDeleteDialogTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. A root that is not a CardView throws a
      // ClassCastException at this cast.
      return new FragmentDialogPinDeleteBinding((CardView) rootView, pinDeleteDialogCancel,
          pinDeleteDialogCheckbox, pinDeleteDialogDelete, pinDeleteDialogDescription,
          pinDeleteDialogDetachPinsText, pinDeleteDialogTitle);
    }
    // For example, if the checkbox is missing, id is R.id.pin_delete_dialog_checkbox and the
    // message ends with its full package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
