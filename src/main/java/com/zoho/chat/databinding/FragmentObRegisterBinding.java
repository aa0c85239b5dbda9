/*
 * Binds the fragment_ob_register layout to typed fields: a ScrollView root holding two check
 * boxes, a company name input, a rules text, a chatonboardingcreate text and a create button.
 * inflate inflates the layout and delegates to bind, and bind resolves six IDs in order, throwing
 * on the first missing one. getRoot returns the ScrollView.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontEditTextLight;
import com.zoho.chat.ui.FontTextView;

public final class FragmentObRegisterBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CheckBox agreeToTerms;

  @NonNull
  public final FontTextView chatonboardingcreate;

  @NonNull
  public final FontEditTextLight companyname;

  @NonNull
  public final FontTextView companynamerules;

  @NonNull
  public final Button createbtn;

  @NonNull
  public final CheckBox requesttojoin;

  private FragmentObRegisterBinding(@NonNull ScrollView rootView, @NonNull CheckBox agreeToTerms,
      @NonNull FontTextView chatonboardingcreate, @NonNull FontEditTextLight companyname,
      @NonNull FontTextView companynamerules, @NonNull Button createbtn,
      @NonNull CheckBox requesttojoin) {
    this.rootView = rootView;
    this.agreeToTerms = agreeToTerms;
    this.chatonboardingcreate = chatonboardingcreate;
    this.companyname = companyname;
    this.companynamerules = companynamerules;
    this.createbtn = createbtn;
    this.requesttojoin = requesttojoin;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentObRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentObRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the ScrollView root; when attachToParent is
    // true the root is added with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ob_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentObRegisterBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by its resource name.
    int id;
    // The first lookup that returns null ends the block with id still set to its ID, so the throw
    // below reports that view and no later ID is checked.
    missingId: {
      id = R.id.agree_to_terms;
      CheckBox agreeToTerms = ViewBindings.findChildViewById(rootView, id);
      if (agreeToTerms == null) {
        break missingId;
      }

      id = R.id.chatonboardingcreate;
      FontTextView chatonboardingcreate = ViewBindings.findChildViewById(rootView, id);
      if (chatonboardingcreate == null) {
        break missingId;
      }

      id = R.id.companyname;
      FontEditTextLight companyname = ViewBindings.findChildViewById(rootView, id);
      if (companyname == null) {
        break missingId;
      }

      id = R.id.companynamerules;
      FontTextView companynamerules = ViewBindings.findChildViewById(rootView, id);
      if (companynamerules == null) {
        break missingId;
      }

      id = R.id.createbtn;
      Button createbtn = ViewBindings.findChildViewById(rootView, id);
      if (createbtn == null) {
        break missingId;
      }

      id = R.id.requesttojoin;
      CheckBox requesttojoin = ViewBindings.findChildViewById(rootView, id);
      if (requesttojoin == null) {
        break missingId;
      }

      // This is reached only after all six views are found, and the cast throws if the view passed
      // to bind is not a ScrollView.
      return new FragmentObRegisterBinding((ScrollView) rootView, agreeToTerms, chatonboardingcreate,
          companyname, companynamerules, createbtn, requesttojoin);
    }
    // The resource name, e.g. package:id/companyname, makes the message point at the exact view
    // missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
