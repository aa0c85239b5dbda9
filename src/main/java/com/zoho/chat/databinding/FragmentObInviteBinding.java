/*
 * Binds the fragment_ob_invite layout, whose root is a LinearLayout, to typed fields for an email
 * list, invite and skip controls, an add-from-contacts text and a nested scroll view. inflate
 * inflates the layout and hands the root to bind, or bind can be called directly on an existing
 * view. bind checks five IDs in order and throws, naming the first one that is missing.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class FragmentObInviteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView addfromcontacts;

  @NonNull
  public final RecyclerView emaillist;

  @NonNull
  public final Button invitebtn;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final FontTextView skipbtn;

  private FragmentObInviteBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView addfromcontacts, @NonNull RecyclerView emaillist,
      @NonNull Button invitebtn, @NonNull NestedScrollView nestedScrollView,
      @NonNull FontTextView skipbtn) {
    this.rootView = rootView;
    this.addfromcontacts = addfromcontacts;
    this.emaillist = emaillist;
    this.invitebtn = invitebtn;
    this.nestedScrollView = nestedScrollView;
    this.skipbtn = skipbtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentObInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means no parent layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentObInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false, so this returns the layout root; when attachToParent is true
    // the root is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ob_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentObInviteBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by its resource name.
    int id;
    // Each id assignment comes before its lookup, so on a break id names the view that was not
    // found. E.g. if invitebtn is absent, id ends as R.id.invitebtn, and nestedScrollView and
    // skipbtn are never looked up.
    missingId: {
      id = R.id.addfromcontacts;
      FontTextView addfromcontacts = ViewBindings.findChildViewById(rootView, id);
      if (addfromcontacts == null) {
        break missingId;
      }

      id = R.id.emaillist;
      RecyclerView emaillist = ViewBindings.findChildViewById(rootView, id);
      if (emaillist == null) {
        break missingId;
      }

      id = R.id.invitebtn;
      Button invitebtn = ViewBindings.findChildViewById(rootView, id);
      if (invitebtn == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.skipbtn;
      FontTextView skipbtn = ViewBindings.findChildViewById(rootView, id);
      if (skipbtn == null) {
        break missingId;
      }

      return new FragmentObInviteBinding((LinearLayout) rootView, addfromcontacts, emaillist,
          invitebtn, nestedScrollView, skipbtn);
    }
    // getResourceName turns the int into a name such as package:id/invitebtn for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
