/*
 * Holds typed references to the views of the fragment_ob_found_private_org layout, whose root must
 * be a LinearLayout. Callers either use inflate, which inflates the layout and passes the root to
 * bind, or call bind on a view that is already inflated. bind resolves nine child IDs in a fixed
 * order and either builds the instance or throws on the first ID it cannot find. getRoot then
 * hands back the top view for the caller to attach or return.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class FragmentObFoundPrivateOrgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView createanothercompany;

  @NonNull
  public final FontTextView desc;

  @NonNull
  public final LinearLayout multiorglayout;

  @NonNull
  public final RecyclerView multiorgrecyclerview;

  @NonNull
  public final FontTextView multiorgtitle;

  @NonNull
  public final LinearLayout sendrequestbtnparent;

  @NonNull
  public final LinearLayout sendrequestlayout;

  @NonNull
  public final FontTextView sendrequesttext;

  @NonNull
  public final FontTextView title;

  private FragmentObFoundPrivateOrgBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView createanothercompany, @NonNull FontTextView desc,
      @NonNull LinearLayout multiorglayout, @NonNull RecyclerView multiorgrecyclerview,
      @NonNull FontTextView multiorgtitle, @NonNull LinearLayout sendrequestbtnparent,
      @NonNull LinearLayout sendrequestlayout, @NonNull FontTextView sendrequesttext,
      @NonNull FontTextView title) {
    // The constructor is private, so instances come only from bind, which passes views it has
    // already found and null-checked; that is what keeps the @NonNull marks true.
    this.rootView = rootView;
    this.createanothercompany = createanothercompany;
    this.desc = desc;
    this.multiorglayout = multiorglayout;
    this.multiorgrecyclerview = multiorgrecyclerview;
    this.multiorgtitle = multiorgtitle;
    this.sendrequestbtnparent = sendrequestbtnparent;
    this.sendrequestlayout = sendrequestlayout;
    this.sendrequesttext = sendrequesttext;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentObFoundPrivateOrgBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentObFoundPrivateOrgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, even with a parent, so this returns the layout root and not
    // the parent; a non-null parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.fragment_ob_found_private_org, parent, false);
    if (attachToParent) {
      // Precondition: attachToParent true needs a non-null parent, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentObFoundPrivateOrgBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by its resource name.
    int id;
    // Each lookup sets id first, so breaking out leaves id on the first missing view and skips
    // every lookup after it; e.g. if createanothercompany is found but desc is not, id is
    // R.id.desc at the throw.
    missingId: {
      id = R.id.createanothercompany;
      FontTextView createanothercompany = ViewBindings.findChildViewById(rootView, id);
      if (createanothercompany == null) {
        break missingId;
      }

      id = R.id.desc;
      FontTextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.multiorglayout;
      LinearLayout multiorglayout = ViewBindings.findChildViewById(rootView, id);
      if (multiorglayout == null) {
        break missingId;
      }

      id = R.id.multiorgrecyclerview;
      RecyclerView multiorgrecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (multiorgrecyclerview == null) {
        break missingId;
      }

      id = R.id.multiorgtitle;
      FontTextView multiorgtitle = ViewBindings.findChildViewById(rootView, id);
      if (multiorgtitle == null) {
        break missingId;
      }

      id = R.id.sendrequestbtnparent;
      LinearLayout sendrequestbtnparent = ViewBindings.findChildViewById(rootView, id);
      if (sendrequestbtnparent == null) {
        break missingId;
      }

      id = R.id.sendrequestlayout;
      LinearLayout sendrequestlayout = ViewBindings.findChildViewById(rootView, id);
      if (sendrequestlayout == null) {
        break missingId;
      }

      id = R.id.sendrequesttext;
      FontTextView sendrequesttext = ViewBindings.findChildViewById(rootView, id);
      if (sendrequesttext == null) {
        break missingId;
      }

      id = R.id.title;
      FontTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This is reached only when all nine lookups succeeded, and the cast throws
      // ClassCastException if rootView is not a LinearLayout.
      return new FragmentObFoundPrivateOrgBinding((LinearLayout) rootView, createanothercompany,
          desc, multiorglayout, multiorgrecyclerview, multiorgtitle, sendrequestbtnparent,
          sendrequestlayout, sendrequesttext, title);
    }
    // Turns the numeric ID into a resource name of the form package:id/entry, so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
