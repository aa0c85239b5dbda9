/*
 * Binds a form input-button row made of a LinearLayout root holding a checkbox, a radio button and
 * a text view. All three children are required, so bind throws an exception naming the first
 * absent ID. The lookup order is the checkbox, then the radio button, then the text view.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class ItemFormInputButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox formButtonCheckbox;

  /**
   * The checkbox and the radio button are both required fields, so the layout must contain both
   * controls for bind to succeed.
   */
  @NonNull
  public final RadioButton formButtonRadio;

  @NonNull
  public final FontTextView formButtonText;

  private ItemFormInputButtonBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox formButtonCheckbox, @NonNull RadioButton formButtonRadio,
      @NonNull FontTextView formButtonText) {
    this.rootView = rootView;
    this.formButtonCheckbox = formButtonCheckbox;
    this.formButtonRadio = formButtonRadio;
    this.formButtonText = formButtonText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFormInputButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFormInputButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only, and addView below attaches the root on request. A
    // null parent with attachToParent set to true fails at addView.
    View root = inflater.inflate(R.layout.item_form_input_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFormInputButtonBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the exception.
    int id;
    // The block stops at the first missing view. If the checkbox is present but the radio button
    // is not, the exception names form_button_radio and the text view is never looked up.
    missingId: {
      id = R.id.form_button_checkbox;
      CheckBox formButtonCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (formButtonCheckbox == null) {
        break missingId;
      }

      id = R.id.form_button_radio;
      RadioButton formButtonRadio = ViewBindings.findChildViewById(rootView, id);
      if (formButtonRadio == null) {
        break missingId;
      }

      id = R.id.form_button_text;
      FontTextView formButtonText = ViewBindings.findChildViewById(rootView, id);
      if (formButtonText == null) {
        break missingId;
      }

      // The cast presumes a LinearLayout root, and a different root type throws
      // ClassCastException.
      return new ItemFormInputButtonBinding((LinearLayout) rootView, formButtonCheckbox,
          formButtonRadio, formButtonText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
