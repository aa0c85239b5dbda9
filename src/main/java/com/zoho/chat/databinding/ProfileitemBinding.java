/*
 * Binds the profileitem layout: inflate builds the view tree and passes its root to bind. bind
 * looks up six child views by id in a fixed order and passes them, with the root, to the private
 * constructor. No public field refers to the root; the LinearLayout root is reachable only through
 * getRoot.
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
import com.zoho.chat.ui.FontTextView;

public final class ProfileitemBinding implements ViewBinding {
  /**
   * Filled by casting the root in bind, so a layout whose root is not a LinearLayout fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView profiledesc;

  @NonNull
  public final FontTextView profileheader;

  @NonNull
  public final ImageView profileicon;

  @NonNull
  public final RelativeLayout profileiconparent;

  @NonNull
  public final LinearLayout profilenamelayout;

  @NonNull
  public final FontTextView profiletitle;

  /**
   * Parameter order matches the lookups in bind. profiledesc, profileheader and profiletitle are
   * all FontTextViews, so swapping them still compiles but stores the wrong views.
   */
  private ProfileitemBinding(@NonNull LinearLayout rootView, @NonNull FontTextView profiledesc,
      @NonNull FontTextView profileheader, @NonNull ImageView profileicon,
      @NonNull RelativeLayout profileiconparent, @NonNull LinearLayout profilenamelayout,
      @NonNull FontTextView profiletitle) {
    this.rootView = rootView;
    this.profiledesc = profiledesc;
    this.profileheader = profileheader;
    this.profileicon = profileicon;
    this.profileiconparent = profileiconparent;
    this.profilenamelayout = profilenamelayout;
    this.profiletitle = profiletitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.profileitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileitemBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      // Checks stop at the first null. For example, with profileicon and profiletitle both
      // missing, the message names profileicon.
      id = R.id.profiledesc;
      FontTextView profiledesc = ViewBindings.findChildViewById(rootView, id);
      if (profiledesc == null) {
        break missingId;
      }

      id = R.id.profileheader;
      FontTextView profileheader = ViewBindings.findChildViewById(rootView, id);
      if (profileheader == null) {
        break missingId;
      }

      id = R.id.profileicon;
      ImageView profileicon = ViewBindings.findChildViewById(rootView, id);
      if (profileicon == null) {
        break missingId;
      }

      id = R.id.profileiconparent;
      RelativeLayout profileiconparent = ViewBindings.findChildViewById(rootView, id);
      if (profileiconparent == null) {
        break missingId;
      }

      id = R.id.profilenamelayout;
      LinearLayout profilenamelayout = ViewBindings.findChildViewById(rootView, id);
      if (profilenamelayout == null) {
        break missingId;
      }

      id = R.id.profiletitle;
      FontTextView profiletitle = ViewBindings.findChildViewById(rootView, id);
      if (profiletitle == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed, so a missing child is reported before
      // a wrong root type would be.
      return new ProfileitemBinding((LinearLayout) rootView, profiledesc, profileheader, profileicon,
          profileiconparent, profilenamelayout, profiletitle);
    }
    // id still holds the failed id, and its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
