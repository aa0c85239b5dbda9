/*
 * Binds the eight required child views of the dialog_pin_message layout, together with its
 * LinearLayout root, to typed final fields. Both inflate overloads build the tree from that layout
 * and pass its root to bind. bind resolves each child by id in the same order as the fields are
 * declared, and only then calls the private constructor. A missing child aborts bind with a
 * NullPointerException that names it, so a partly filled binding is never returned.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class DialogPinMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView dialogPinMsgCancel;

  @NonNull
  public final CheckBox dialogPinMsgCheckbox;

  @NonNull
  public final LinearLayout dialogPinMsgCheckboxLayout;

  @NonNull
  public final FontTextView dialogPinMsgCheckboxText;

  @NonNull
  public final FontTextView dialogPinMsgDesc;

  @NonNull
  public final FontTextView dialogPinMsgNote;

  @NonNull
  public final FontTextView dialogPinMsgOk;

  @NonNull
  public final FontTextView dialogPinMsgTitle;

  private DialogPinMessageBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView dialogPinMsgCancel, @NonNull CheckBox dialogPinMsgCheckbox,
      @NonNull LinearLayout dialogPinMsgCheckboxLayout,
      @NonNull FontTextView dialogPinMsgCheckboxText, @NonNull FontTextView dialogPinMsgDesc,
      @NonNull FontTextView dialogPinMsgNote, @NonNull FontTextView dialogPinMsgOk,
      @NonNull FontTextView dialogPinMsgTitle) {
    this.rootView = rootView;
    this.dialogPinMsgCancel = dialogPinMsgCancel;
    this.dialogPinMsgCheckbox = dialogPinMsgCheckbox;
    this.dialogPinMsgCheckboxLayout = dialogPinMsgCheckboxLayout;
    this.dialogPinMsgCheckboxText = dialogPinMsgCheckboxText;
    this.dialogPinMsgDesc = dialogPinMsgDesc;
    this.dialogPinMsgNote = dialogPinMsgNote;
    this.dialogPinMsgOk = dialogPinMsgOk;
    this.dialogPinMsgTitle = dialogPinMsgTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPinMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the caller receives a detached root and must place
    // getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPinMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent, when given, only shapes the root's layout parameters,
    // and the explicit addView below does the attaching. A true attachToParent with a null parent
    // fails at that addView call.
    View root = inflater.inflate(R.layout.dialog_pin_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPinMessageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.dialog_pin_msg_cancel;
      // Each lookup sets id first, so when a break fires, the code after the block knows exactly
      // which view was absent.
      FontTextView dialogPinMsgCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogPinMsgCancel == null) {
        break missingId;
      }

      id = R.id.dialog_pin_msg_checkbox;
      CheckBox dialogPinMsgCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (dialogPinMsgCheckbox == null) {
        break missingId;
      }

      id = R.id.dialog_pin_msg_checkbox_layout;
      LinearLayout dialogPinMsgCheckboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogPinMsgCheckboxLayout == null) {
        break missingId;
      }

      id = R.id.dialog_pin_msg_checkbox_text;
      FontTextView dialogPinMsgCheckboxText = ViewBindings.findChildViewById(rootView, id);
      if (dialogPinMsgCheckboxText == null) {
        break missingId;
      }

      id = R.id.dialog_pin_msg_desc;
      FontTextView dialogPinMsgDesc = ViewBindings.findChildViewById(rootView, id);
      if (dialogPinMsgDesc == null) {
        break missingId;
      }

      id = R.id.dialog_pin_msg_note;
      FontTextView dialogPinMsgNote = ViewBindings.findChildViewById(rootView, id);
      if (dialogPinMsgNote == null) {
        break missingId;
      }

      id = R.id.dialog_pin_msg_ok;
      FontTextView dialogPinMsgOk = ViewBindings.findChildViewById(rootView, id);
      if (dialogPinMsgOk == null) {
        break missingId;
      }

      id = R.id.dialog_pin_msg_title;
      FontTextView dialogPinMsgTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogPinMsgTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The cast to LinearLayout is unchecked, so a
      // layout whose root is another type throws ClassCastException here rather than the
      // missing-view error.
      return new DialogPinMessageBinding((LinearLayout) rootView, dialogPinMsgCancel,
          dialogPinMsgCheckbox, dialogPinMsgCheckboxLayout, dialogPinMsgCheckboxText,
          dialogPinMsgDesc, dialogPinMsgNote, dialogPinMsgOk, dialogPinMsgTitle);
    }
    // Converts the numeric id into its full resource name, in package:type/entry form, so the
    // exception message is readable. For example, a missing OK view is reported by its
    // dialog_pin_msg_ok entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
