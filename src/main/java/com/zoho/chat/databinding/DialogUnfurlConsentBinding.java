/*
 * Binds the views of the dialog_unfurl_consent layout, whose root is a ScrollView, to typed public
 * fields. The inflate overloads create the layout and pass its root to bind, and bind can also be
 * called on an existing view tree. bind looks up eight child views by id, all of them required. It
 * either returns a fully populated binding or throws NullPointerException naming the first id it
 * could not find.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class DialogUnfurlConsentBinding implements ViewBinding {
  /**
   * The ScrollView root; it is not a public field and is reachable only through getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FontTextView unfurlConsentAllow;

  @NonNull
  public final CheckBox unfurlConsentCheckbox;

  @NonNull
  public final LinearLayout unfurlConsentCheckboxParent;

  @NonNull
  public final FontTextView unfurlConsentCheckboxText;

  @NonNull
  public final FontTextView unfurlConsentDesc;

  @NonNull
  public final FontTextView unfurlConsentNote;

  @NonNull
  public final FontTextView unfurlConsentRestrict;

  @NonNull
  public final FontTextView unfurlConsentTitle;

  /**
   * Stores each resolved view unchanged; bind is the only caller, so every argument is non-null.
   */
  private DialogUnfurlConsentBinding(@NonNull ScrollView rootView,
      @NonNull FontTextView unfurlConsentAllow, @NonNull CheckBox unfurlConsentCheckbox,
      @NonNull LinearLayout unfurlConsentCheckboxParent,
      @NonNull FontTextView unfurlConsentCheckboxText, @NonNull FontTextView unfurlConsentDesc,
      @NonNull FontTextView unfurlConsentNote, @NonNull FontTextView unfurlConsentRestrict,
      @NonNull FontTextView unfurlConsentTitle) {
    this.rootView = rootView;
    this.unfurlConsentAllow = unfurlConsentAllow;
    this.unfurlConsentCheckbox = unfurlConsentCheckbox;
    this.unfurlConsentCheckboxParent = unfurlConsentCheckboxParent;
    this.unfurlConsentCheckboxText = unfurlConsentCheckboxText;
    this.unfurlConsentDesc = unfurlConsentDesc;
    this.unfurlConsentNote = unfurlConsentNote;
    this.unfurlConsentRestrict = unfurlConsentRestrict;
    this.unfurlConsentTitle = unfurlConsentTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnfurlConsentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, which leaves the root without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnfurlConsentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is kept false for the inflater call so the returned View is the layout root,
    // not parent. If attaching is requested, the root is added to parent by hand below, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_unfurl_consent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnfurlConsentBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // Labeled block: any lookup that returns null breaks out to the throw below and skips the
    // constructor.
    missingId: {
      id = R.id.unfurl_consent_allow;
      // ViewBindings.findChildViewById searches the views beneath rootView for the id; rootView
      // itself is not matched.
      FontTextView unfurlConsentAllow = ViewBindings.findChildViewById(rootView, id);
      if (unfurlConsentAllow == null) {
        break missingId;
      }

      id = R.id.unfurl_consent_checkbox;
      CheckBox unfurlConsentCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (unfurlConsentCheckbox == null) {
        break missingId;
      }

      id = R.id.unfurl_consent_checkbox_parent;
      LinearLayout unfurlConsentCheckboxParent = ViewBindings.findChildViewById(rootView, id);
      if (unfurlConsentCheckboxParent == null) {
        break missingId;
      }

      id = R.id.unfurl_consent_checkbox_text;
      FontTextView unfurlConsentCheckboxText = ViewBindings.findChildViewById(rootView, id);
      if (unfurlConsentCheckboxText == null) {
        break missingId;
      }

      id = R.id.unfurl_consent_desc;
      FontTextView unfurlConsentDesc = ViewBindings.findChildViewById(rootView, id);
      if (unfurlConsentDesc == null) {
        break missingId;
      }

      id = R.id.unfurl_consent_note;
      FontTextView unfurlConsentNote = ViewBindings.findChildViewById(rootView, id);
      if (unfurlConsentNote == null) {
        break missingId;
      }

      id = R.id.unfurl_consent_restrict;
      FontTextView unfurlConsentRestrict = ViewBindings.findChildViewById(rootView, id);
      if (unfurlConsentRestrict == null) {
        break missingId;
      }

      id = R.id.unfurl_consent_title;
      FontTextView unfurlConsentTitle = ViewBindings.findChildViewById(rootView, id);
      if (unfurlConsentTitle == null) {
        break missingId;
      }

      // The root is cast to ScrollView only here, after all lookups; a root of another type fails
      // with ClassCastException instead of the missing-view error.
      return new DialogUnfurlConsentBinding((ScrollView) rootView, unfurlConsentAllow,
          unfurlConsentCheckbox, unfurlConsentCheckboxParent, unfurlConsentCheckboxText,
          unfurlConsentDesc, unfurlConsentNote, unfurlConsentRestrict, unfurlConsentTitle);
    }
    // Example: if the tree has every view except unfurl_consent_note, the last id assigned before
    // the break is R.id.unfurl_consent_note, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
