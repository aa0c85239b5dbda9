/*
 * Binds the forward_contactitem layout's LinearLayout root to typed references for its three
 * required children. Two of those children are kept as nested bindings of included layouts.
 * inflate builds the view tree and passes it to bind, which looks up each child id in turn and
 * fails fast, naming the first one that is absent. The private constructor then stores the
 * results, so an instance exists only with every field set.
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

public final class ForwardContactitemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the nested binding wrapping the included view rather than the view itself, so the
   * included view is reached through that binding's getRoot.
   */
  @NonNull
  public final SrchcontactitemBinding srchcontactitem;

  @NonNull
  public final FontTextView usersrchtextview;

  @NonNull
  public final SearchViewMoreBinding usersrchviewmore;

  private ForwardContactitemBinding(@NonNull LinearLayout rootView,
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
  public static ForwardContactitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForwardContactitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout parameters are resolved against it, but attaching
    // is left to the next step. When attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.forward_contactitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForwardContactitemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break out of this labelled block skips the return and lands on the throw below, with id
    // still holding the lookup that failed. For example, if usersrchtextview is absent, id is
    // R.id.usersrchtextview and the message names that resource.
    missingId: {
      id = R.id.srchcontactitem;
      View srchcontactitem = ViewBindings.findChildViewById(rootView, id);
      if (srchcontactitem == null) {
        break missingId;
      }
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
      SearchViewMoreBinding binding_usersrchviewmore = SearchViewMoreBinding.bind(usersrchviewmore);

      return new ForwardContactitemBinding((LinearLayout) rootView, binding_srchcontactitem,
          usersrchtextview, binding_usersrchviewmore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
