/*
 * Gives typed access to the dialog_email_address layout: two LinearLayout children and one
 * FontTextView, all under a LinearLayout root. Creation always passes through bind. bind resolves
 * the three views by ID and either returns a complete instance or throws a NullPointerException
 * that names the first absent view.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class DialogEmailAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout searchAcrossZoho;

  @NonNull
  public final FontTextView searchAcrossZohoText;

  @NonNull
  public final LinearLayout sendMail;

  private DialogEmailAddressBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout searchAcrossZoho, @NonNull FontTextView searchAcrossZohoText,
      @NonNull LinearLayout sendMail) {
    this.rootView = rootView;
    this.searchAcrossZoho = searchAcrossZoho;
    this.searchAcrossZohoText = searchAcrossZohoText;
    this.sendMail = sendMail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEmailAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEmailAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null. Otherwise parent, if given, only
    // contributes layout params to the inflated root.
    View root = inflater.inflate(R.layout.dialog_email_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEmailAddressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookup order is search_across_zoho, then search_across_zoho_text, then send_mail. id is
    // set before each lookup, so a break leaves it on the view that was not found.
    missingId: {
      id = R.id.search_across_zoho;
      LinearLayout searchAcrossZoho = ViewBindings.findChildViewById(rootView, id);
      if (searchAcrossZoho == null) {
        break missingId;
      }

      id = R.id.search_across_zoho_text;
      FontTextView searchAcrossZohoText = ViewBindings.findChildViewById(rootView, id);
      if (searchAcrossZohoText == null) {
        break missingId;
      }

      id = R.id.send_mail;
      LinearLayout sendMail = ViewBindings.findChildViewById(rootView, id);
      if (sendMail == null) {
        break missingId;
      }

      // This cast is unchecked, so the layout's top element must be a LinearLayout.
      return new DialogEmailAddressBinding((LinearLayout) rootView, searchAcrossZoho,
          searchAcrossZohoText, sendMail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
