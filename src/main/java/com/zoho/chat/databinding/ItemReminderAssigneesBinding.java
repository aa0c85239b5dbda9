/*
 * Binds the item_reminder_assignees layout to final typed fields: a LinearLayout root with a
 * TitleTextView, a SubTitleTextView, two ImageViews and two RelativeLayouts inside it. Both
 * inflate methods build the view hierarchy and hand its root to bind, which is also the entry
 * point for a view inflated elsewhere. bind looks up the six children once, in a fixed order, and
 * builds the binding only if all of them are present. A caller holding an instance can therefore
 * read every field without a null check, and the fields are never reassigned.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.SubTitleTextView;
import com.zoho.chat.ui.TitleTextView;

public final class ItemReminderAssigneesBinding implements ViewBinding {
  /**
   * Private because getRoot is the accessor required by ViewBinding; it returns the same object
   * that bind received.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SubTitleTextView contactEmail;

  @NonNull
  public final TitleTextView contactName;

  @NonNull
  public final ImageView contactPhoto;

  @NonNull
  public final ImageView contactStatus;

  @NonNull
  public final RelativeLayout contactStatusParent;

  @NonNull
  public final RelativeLayout contactdetailslayout;

  private ItemReminderAssigneesBinding(@NonNull LinearLayout rootView,
      @NonNull SubTitleTextView contactEmail, @NonNull TitleTextView contactName,
      @NonNull ImageView contactPhoto, @NonNull ImageView contactStatus,
      @NonNull RelativeLayout contactStatusParent, @NonNull RelativeLayout contactdetailslayout) {
    this.rootView = rootView;
    this.contactEmail = contactEmail;
    this.contactName = contactName;
    this.contactPhoto = contactPhoto;
    this.contactStatus = contactStatus;
    this.contactStatusParent = contactStatusParent;
    this.contactdetailslayout = contactdetailslayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReminderAssigneesBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, leaving it to the caller to add
    // getRoot() to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReminderAssigneesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params. Attaching happens separately, so
    // the value returned here is always the inflated root and not the parent.
    View root = inflater.inflate(R.layout.item_reminder_assignees, parent, false);
    // With attachToParent true, the parent must not be null, or addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReminderAssigneesBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Lookups run in the order email, name, photo, status, status parent, details layout, and they
    // stop at the first null. If the photo is absent, the email and name are found, id is left at
    // R.id.contact_photo, and the exception text is "Missing required view with ID: " followed by
    // a name such as package:id/contact_photo. Views after the photo are not checked.
    missingId: {
      id = R.id.contact_email;
      SubTitleTextView contactEmail = ViewBindings.findChildViewById(rootView, id);
      if (contactEmail == null) {
        break missingId;
      }

      id = R.id.contact_name;
      TitleTextView contactName = ViewBindings.findChildViewById(rootView, id);
      if (contactName == null) {
        break missingId;
      }

      id = R.id.contact_photo;
      ImageView contactPhoto = ViewBindings.findChildViewById(rootView, id);
      if (contactPhoto == null) {
        break missingId;
      }

      id = R.id.contact_status;
      ImageView contactStatus = ViewBindings.findChildViewById(rootView, id);
      if (contactStatus == null) {
        break missingId;
      }

      id = R.id.contact_status_parent;
      RelativeLayout contactStatusParent = ViewBindings.findChildViewById(rootView, id);
      if (contactStatusParent == null) {
        break missingId;
      }

      id = R.id.contactdetailslayout;
      RelativeLayout contactdetailslayout = ViewBindings.findChildViewById(rootView, id);
      if (contactdetailslayout == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; a root of any other type throws ClassCastException
      // even when every child exists.
      return new ItemReminderAssigneesBinding((LinearLayout) rootView, contactEmail, contactName,
          contactPhoto, contactStatus, contactStatusParent, contactdetailslayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
