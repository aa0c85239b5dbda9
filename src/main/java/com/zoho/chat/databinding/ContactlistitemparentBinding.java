/*
 * Gives typed access to the contactlistitemparent layout: a LinearLayout root, a FontTextView
 * title and a nested ContactlistitemBinding for the included item. Both inflate methods load the
 * layout and pass its root to bind, and callers holding an existing root can call bind directly.
 * bind looks up each required view by id and throws if any is absent, so a constructed instance
 * always holds every view.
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

public final class ContactlistitemparentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView contactheadtitle;

  @NonNull
  public final ContactlistitemBinding contactlistitem;

  private ContactlistitemparentBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView contactheadtitle, @NonNull ContactlistitemBinding contactlistitem) {
    this.rootView = rootView;
    this.contactheadtitle = contactheadtitle;
    this.contactlistitem = contactlistitem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactlistitemparentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactlistitemparentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when the caller asks to attach, so the parent still
    // supplies layout params while the add happens below; a true flag with a null parent fails at
    // addView with a NullPointerException.
    View root = inflater.inflate(R.layout.contactlistitemparent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactlistitemparentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contactheadtitle;
      FontTextView contactheadtitle = ViewBindings.findChildViewById(rootView, id);
      if (contactheadtitle == null) {
        break missingId;
      }

      id = R.id.contactlistitem;
      View contactlistitem = ViewBindings.findChildViewById(rootView, id);
      if (contactlistitem == null) {
        break missingId;
      }
      ContactlistitemBinding binding_contactlistitem = ContactlistitemBinding.bind(contactlistitem);

      return new ContactlistitemparentBinding((LinearLayout) rootView, contactheadtitle,
          binding_contactlistitem);
    }
    // id still holds the lookup that failed, so the message names it. For example, it ends in
    // id/contactlistitem when only the child item is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
