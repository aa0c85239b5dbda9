/*
 * Binds the user search layout: a LinearLayout root holding a FontTextView and two included
 * layouts. bind looks up each child by id in a fixed order. For an include, it finds the included
 * root view and delegates to that layout's own binding class, so the result exposes nested
 * bindings rather than raw views. The first id that cannot be found aborts with its resource name.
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

public final class UsersearchlayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SrchcontactitemBinding srchcontactitem;

  @NonNull
  public final FontTextView usersrchtextview;

  @NonNull
  public final SearchViewMoreBinding usersrchviewmore;

  private UsersearchlayoutBinding(@NonNull LinearLayout rootView,
      @NonNull SrchcontactitemBinding srchcontactitem, @NonNull FontTextView usersrchtextview,
      @NonNull SearchViewMoreBinding usersrchviewmore) {
    this.rootView = rootView;
    this.srchcontactitem = srchcontactitem;
    this.usersrchtextview = usersrchtextview;
    this.usersrchviewmore = usersrchviewmore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UsersearchlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsersearchlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.usersearchlayout, parent, false);
    // parent must be non-null when attachToParent is true; the inflater itself never attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsersearchlayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    missingId: {
      id = R.id.srchcontactitem;
      View srchcontactitem = ViewBindings.findChildViewById(rootView, id);
      if (srchcontactitem == null) {
        break missingId;
      }
      // An exception from SrchcontactitemBinding.bind propagates straight out of this method,
      // before the later ids are looked up.
      SrchcontactitemBinding binding_srchcontactitem = SrchcontactitemBinding.bind(srchcontactitem);

      id = R.id.usersrchtextview;
      FontTextView usersrchtextview = ViewBindings.findChildViewById(rootView, id);
      if (usersrchtextview == null) {
        break missingId;
      }

      id = R.id.usersrchviewmore;
      View usersrchviewmore = ViewBindings.findChildViewById(rootView, id);
      if (usersrchviewmore == null) {
        break missingId;
      }
      // Delegation happens only after the null check, so the nested bind is never handed a missing
      // view.
      SearchViewMoreBinding binding_usersrchviewmore = SearchViewMoreBinding.bind(usersrchviewmore);

      return new UsersearchlayoutBinding((LinearLayout) rootView, binding_srchcontactitem,
          usersrchtextview, binding_usersrchviewmore);
    }
    // id still holds the first id whose lookup returned null. For example, it is usersrchtextview
    // if the text view is absent but the first include was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
