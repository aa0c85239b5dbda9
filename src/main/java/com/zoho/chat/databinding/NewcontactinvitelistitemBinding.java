/*
 * Holds typed references to the views of the newcontactinvitelistitem layout, which has a
 * RelativeLayout root. inflate creates the tree from the layout and passes it to bind. bind looks
 * up five children by id in order and builds the binding only when all are present. The first
 * missing view stops the search and is reported in a NullPointerException, so a returned binding
 * always has every field set.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.SubTitleTextView;
import com.zoho.chat.ui.TitleTextView;

public final class NewcontactinvitelistitemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView contactAddParentImage;

  @NonNull
  public final RelativeLayout contactInviteLayout;

  @NonNull
  public final SubTitleTextView newContactEmail;

  @NonNull
  public final TitleTextView newContactName;

  @NonNull
  public final ImageView newContactPhoto;

  private NewcontactinvitelistitemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView contactAddParentImage, @NonNull RelativeLayout contactInviteLayout,
      @NonNull SubTitleTextView newContactEmail, @NonNull TitleTextView newContactName,
      @NonNull ImageView newContactPhoto) {
    this.rootView = rootView;
    this.contactAddParentImage = contactAddParentImage;
    this.contactInviteLayout = contactInviteLayout;
    this.newContactEmail = newContactEmail;
    this.newContactName = newContactName;
    this.newContactPhoto = newContactPhoto;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewcontactinvitelistitemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment; the result's root must be attached by the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewcontactinvitelistitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens separately so bind receives this layout's root, not the parent. A null
    // parent with attachToParent true makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.newcontactinvitelistitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewcontactinvitelistitemBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be named in the exception.
    int id;
    missingId: {
      // contact_invite_layout is a RelativeLayout child found by id, distinct from the root. The
      // root itself has no field of its own apart from rootView.
      id = R.id.contact_add_parent_image;
      ImageView contactAddParentImage = ViewBindings.findChildViewById(rootView, id);
      if (contactAddParentImage == null) {
        break missingId;
      }

      id = R.id.contact_invite_layout;
      RelativeLayout contactInviteLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactInviteLayout == null) {
        break missingId;
      }

      id = R.id.new_contact_email;
      SubTitleTextView newContactEmail = ViewBindings.findChildViewById(rootView, id);
      if (newContactEmail == null) {
        break missingId;
      }

      id = R.id.new_contact_name;
      TitleTextView newContactName = ViewBindings.findChildViewById(rootView, id);
      if (newContactName == null) {
        break missingId;
      }

      id = R.id.new_contact_photo;
      ImageView newContactPhoto = ViewBindings.findChildViewById(rootView, id);
      if (newContactPhoto == null) {
        break missingId;
      }

      // A non-RelativeLayout root fails this cast with ClassCastException, even after every child
      // was found.
      return new NewcontactinvitelistitemBinding((RelativeLayout) rootView, contactAddParentImage,
          contactInviteLayout, newContactEmail, newContactName, newContactPhoto);
    }
    // For example, if only new_contact_name is missing, the first three lookups succeed, id
    // becomes R.id.new_contact_name, and the message ends with that resource's
    // package:id/new_contact_name name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
