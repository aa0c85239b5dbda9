/*
 * Wraps the forms_fragment layout: a LinearLayout root holding a display RelativeLayout, hint and
 * title FontTextViews, a ScrollView and an inner LinearLayout. The inflate overloads create the
 * tree, and bind resolves all five children in a fixed order. Callers either get every view
 * reference at once or an exception naming the first id that was not found.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class FormsFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout display;

  @NonNull
  public final FontTextView formHint;

  @NonNull
  public final ScrollView formScrollview;

  @NonNull
  public final FontTextView formTitle;

  /**
   * A separate LinearLayout found by id below the root, distinct from rootView.
   */
  @NonNull
  public final LinearLayout inputListParent;

  private FormsFragmentBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout display,
      @NonNull FontTextView formHint, @NonNull ScrollView formScrollview,
      @NonNull FontTextView formTitle, @NonNull LinearLayout inputListParent) {
    this.rootView = rootView;
    this.display = display;
    this.formHint = formHint;
    this.formScrollview = formScrollview;
    this.formTitle = formTitle;
    this.inputListParent = inputListParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the parent is added to only when attachToParent is true, which then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.forms_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormsFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup. For example, if formTitle is missing, display, formHint
    // and form_scrollview have been found, id holds R.id.formTitle at the throw, and
    // input_list_parent is never checked.
    missingId: {
      id = R.id.display;
      RelativeLayout display = ViewBindings.findChildViewById(rootView, id);
      if (display == null) {
        break missingId;
      }

      id = R.id.formHint;
      FontTextView formHint = ViewBindings.findChildViewById(rootView, id);
      if (formHint == null) {
        break missingId;
      }

      id = R.id.form_scrollview;
      ScrollView formScrollview = ViewBindings.findChildViewById(rootView, id);
      if (formScrollview == null) {
        break missingId;
      }

      id = R.id.formTitle;
      FontTextView formTitle = ViewBindings.findChildViewById(rootView, id);
      if (formTitle == null) {
        break missingId;
      }

      id = R.id.input_list_parent;
      LinearLayout inputListParent = ViewBindings.findChildViewById(rootView, id);
      if (inputListParent == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all lookups succeed; any other root type
      // throws ClassCastException.
      return new FormsFragmentBinding((LinearLayout) rootView, display, formHint, formScrollview,
          formTitle, inputListParent);
    }
    // Resolves the id that caused the break to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
