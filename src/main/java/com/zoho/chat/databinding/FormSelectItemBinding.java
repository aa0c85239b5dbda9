/*
 * Wraps the form_select_item layout: a RelativeLayout root holding a ColoredCustomCheckBox, an
 * inner RelativeLayout and three FontTextViews. Inflation passes the new root to bind, which
 * resolves the five children one after another by id. It stops at the first one that is absent,
 * and only calls the private constructor once all five are found, so a returned instance has no
 * null field.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.ColoredCustomCheckBox;
import com.zoho.chat.ui.FontTextView;

public final class FormSelectItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ColoredCustomCheckBox formMultiSelect;

  /**
   * Found by its own id under the root, so it is a separate view from rootView.
   */
  @NonNull
  public final RelativeLayout formMultiSelectParent;

  @NonNull
  public final FontTextView formSelectMultiple;

  @NonNull
  public final FontTextView formSelectSingle;

  @NonNull
  public final FontTextView formSelectSubtitle;

  private FormSelectItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ColoredCustomCheckBox formMultiSelect,
      @NonNull RelativeLayout formMultiSelectParent, @NonNull FontTextView formSelectMultiple,
      @NonNull FontTextView formSelectSingle, @NonNull FontTextView formSelectSubtitle) {
    this.rootView = rootView;
    this.formMultiSelect = formMultiSelect;
    this.formMultiSelectParent = formMultiSelectParent;
    this.formSelectMultiple = formSelectMultiple;
    this.formSelectSingle = formSelectSingle;
    this.formSelectSubtitle = formSelectSubtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; calling with attachToParent true and a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.form_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormSelectItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is assigned before its lookup, so on a break id names the view that was missing. For
    // example, with form_select_single absent, the first three lookups succeed and the exception
    // reports form_select_single; form_select_subtitle is never checked.
    missingId: {
      id = R.id.form_multiSelect;
      ColoredCustomCheckBox formMultiSelect = ViewBindings.findChildViewById(rootView, id);
      if (formMultiSelect == null) {
        break missingId;
      }

      id = R.id.form_multiSelect_parent;
      RelativeLayout formMultiSelectParent = ViewBindings.findChildViewById(rootView, id);
      if (formMultiSelectParent == null) {
        break missingId;
      }

      id = R.id.form_select_multiple;
      FontTextView formSelectMultiple = ViewBindings.findChildViewById(rootView, id);
      if (formSelectMultiple == null) {
        break missingId;
      }

      id = R.id.form_select_single;
      FontTextView formSelectSingle = ViewBindings.findChildViewById(rootView, id);
      if (formSelectSingle == null) {
        break missingId;
      }

      id = R.id.form_select_subtitle;
      FontTextView formSelectSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (formSelectSubtitle == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed, so a wrong root type shows up as
      // ClassCastException, not as the missing-view exception.
      return new FormSelectItemBinding((RelativeLayout) rootView, formMultiSelect,
          formMultiSelectParent, formSelectMultiple, formSelectSingle, formSelectSubtitle);
    }
    // getResourceName gives the package:type/entry form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
