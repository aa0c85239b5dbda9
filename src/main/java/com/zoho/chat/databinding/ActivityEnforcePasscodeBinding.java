/*
 * Binds the activity_enforce_passcode layout, a FrameLayout root holding title, description and
 * sign-out FontTextViews, two ImageViews, and a set-password LinearLayout with its text. Unlike
 * the other fields, mdmEnforcePasswordParent is not searched for: bind assigns it the root view
 * itself, so it and getRoot() refer to the same FrameLayout. The other seven views are looked up
 * in a fixed order, and a missing one aborts bind with an exception naming it.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class ActivityEnforcePasscodeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FontTextView mdmEnforcePasswordDesc;

  /**
   * Same object as rootView and of the same type, so changes made through either reference affect
   * the single root.
   */
  @NonNull
  public final FrameLayout mdmEnforcePasswordParent;

  @NonNull
  public final FontTextView mdmEnforcePasswordSignout;

  @NonNull
  public final FontTextView mdmEnforcePasswordTitle;

  @NonNull
  public final ImageView securityappid;

  @NonNull
  public final ImageView securitylogoid;

  @NonNull
  public final LinearLayout setPasswordParent;

  @NonNull
  public final FontTextView setPasswordText;

  private ActivityEnforcePasscodeBinding(@NonNull FrameLayout rootView,
      @NonNull FontTextView mdmEnforcePasswordDesc, @NonNull FrameLayout mdmEnforcePasswordParent,
      @NonNull FontTextView mdmEnforcePasswordSignout,
      @NonNull FontTextView mdmEnforcePasswordTitle, @NonNull ImageView securityappid,
      @NonNull ImageView securitylogoid, @NonNull LinearLayout setPasswordParent,
      @NonNull FontTextView setPasswordText) {
    this.rootView = rootView;
    this.mdmEnforcePasswordDesc = mdmEnforcePasswordDesc;
    this.mdmEnforcePasswordParent = mdmEnforcePasswordParent;
    this.mdmEnforcePasswordSignout = mdmEnforcePasswordSignout;
    this.mdmEnforcePasswordTitle = mdmEnforcePasswordTitle;
    this.securityappid = securityappid;
    this.securitylogoid = securitylogoid;
    this.setPasswordParent = setPasswordParent;
    this.setPasswordText = setPasswordText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEnforcePasscodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, leaving the caller to set the returned root
    // as content or add it elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnforcePasscodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_enforce_passcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEnforcePasscodeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.mdm_enforce_password_desc;
      FontTextView mdmEnforcePasswordDesc = ViewBindings.findChildViewById(rootView, id);
      if (mdmEnforcePasswordDesc == null) {
        break missingId;
      }

      // This field is the root itself, taken by a cast rather than a child lookup, so it can never
      // be reported missing. The cast throws ClassCastException if the root is not a FrameLayout,
      // before the remaining lookups run.
      FrameLayout mdmEnforcePasswordParent = (FrameLayout) rootView;

      id = R.id.mdm_enforce_password_signout;
      FontTextView mdmEnforcePasswordSignout = ViewBindings.findChildViewById(rootView, id);
      if (mdmEnforcePasswordSignout == null) {
        break missingId;
      }

      id = R.id.mdm_enforce_password_title;
      FontTextView mdmEnforcePasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (mdmEnforcePasswordTitle == null) {
        break missingId;
      }

      id = R.id.securityappid;
      ImageView securityappid = ViewBindings.findChildViewById(rootView, id);
      if (securityappid == null) {
        break missingId;
      }

      id = R.id.securitylogoid;
      ImageView securitylogoid = ViewBindings.findChildViewById(rootView, id);
      if (securitylogoid == null) {
        break missingId;
      }

      id = R.id.set_password_parent;
      LinearLayout setPasswordParent = ViewBindings.findChildViewById(rootView, id);
      if (setPasswordParent == null) {
        break missingId;
      }

      id = R.id.set_password_text;
      FontTextView setPasswordText = ViewBindings.findChildViewById(rootView, id);
      if (setPasswordText == null) {
        break missingId;
      }

      // Casts rootView a second time for the private root field, passing the same instance that is
      // already held in mdmEnforcePasswordParent.
      return new ActivityEnforcePasscodeBinding((FrameLayout) rootView, mdmEnforcePasswordDesc,
          mdmEnforcePasswordParent, mdmEnforcePasswordSignout, mdmEnforcePasswordTitle,
          securityappid, securitylogoid, setPasswordParent, setPasswordText);
    }
    // Given the lookup order above, a layout lacking both securityappid and set_password_text
    // reports only securityappid, because the block is left at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
