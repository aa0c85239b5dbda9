/*
 * Wraps the views of the fragment_event layout: a FrameLayout root with eight required children,
 * reached through public final fields. Either inflate method creates the tree and passes the root
 * to bind. bind looks up every child, stops at the first missing one, and otherwise builds the
 * instance through the private constructor. Its permission lookups use the same R.id constants as
 * FragmentContactBinding, so a view with one of those IDs can be bound in either layout.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class FragmentEventBinding implements ViewBinding {
  /**
   * The FrameLayout root returned by getRoot; bind stores the view it was given after casting it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView eventSearchIcon;

  @NonNull
  public final LinearLayout eventcontentview;

  @NonNull
  public final RecyclerView eventsrecyclerview;

  @NonNull
  public final Button permissionButton;

  @NonNull
  public final ImageView permissionIcon;

  @NonNull
  public final FontTextView permissionText;

  @NonNull
  public final RelativeLayout permissionView;

  @NonNull
  public final EditText searchview;

  /**
   * The constructor is private, so bind, which has already rejected null for every argument, is
   * the only caller.
   */
  private FragmentEventBinding(@NonNull FrameLayout rootView, @NonNull ImageView eventSearchIcon,
      @NonNull LinearLayout eventcontentview, @NonNull RecyclerView eventsrecyclerview,
      @NonNull Button permissionButton, @NonNull ImageView permissionIcon,
      @NonNull FontTextView permissionText, @NonNull RelativeLayout permissionView,
      @NonNull EditText searchview) {
    this.rootView = rootView;
    this.eventSearchIcon = eventSearchIcon;
    this.eventcontentview = eventcontentview;
    this.eventsrecyclerview = eventsrecyclerview;
    this.permissionButton = permissionButton;
    this.permissionIcon = permissionIcon;
    this.permissionText = permissionText;
    this.permissionView = permissionView;
    this.searchview = searchview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving placement of the root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent while passing false lets the inflater produce layout params for parent's
    // type without attaching; the attach happens below. attachToParent true with a null parent
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so a tree missing a required child is rejected here
    // even if it is already in parent.
    return bind(root);
  }

  @NonNull
  public static FragmentEventBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // A break out of this labeled block leaves id at the failing lookup. The statement after the
    // block runs only through such a break, because the block itself ends in a return.
    missingId: {
      id = R.id.event_search_icon;
      ImageView eventSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (eventSearchIcon == null) {
        break missingId;
      }

      id = R.id.eventcontentview;
      LinearLayout eventcontentview = ViewBindings.findChildViewById(rootView, id);
      if (eventcontentview == null) {
        break missingId;
      }

      id = R.id.eventsrecyclerview;
      RecyclerView eventsrecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (eventsrecyclerview == null) {
        break missingId;
      }

      // The permission IDs are the same R.id constants that FragmentContactBinding uses, but each
      // lookup searches only beneath this binding's own root.
      id = R.id.permission_button;
      Button permissionButton = ViewBindings.findChildViewById(rootView, id);
      if (permissionButton == null) {
        break missingId;
      }

      id = R.id.permission_icon;
      ImageView permissionIcon = ViewBindings.findChildViewById(rootView, id);
      if (permissionIcon == null) {
        break missingId;
      }

      id = R.id.permission_text;
      FontTextView permissionText = ViewBindings.findChildViewById(rootView, id);
      if (permissionText == null) {
        break missingId;
      }

      id = R.id.permission_view;
      RelativeLayout permissionView = ViewBindings.findChildViewById(rootView, id);
      if (permissionView == null) {
        break missingId;
      }

      id = R.id.searchview;
      EditText searchview = ViewBindings.findChildViewById(rootView, id);
      if (searchview == null) {
        break missingId;
      }

      // The cast to FrameLayout happens after all eight lookups pass; any other root type throws a
      // ClassCastException here.
      return new FragmentEventBinding((FrameLayout) rootView, eventSearchIcon, eventcontentview,
          eventsrecyclerview, permissionButton, permissionIcon, permissionText, permissionView,
          searchview);
    }
    // Example: with eventsrecyclerview absent, id equals R.id.eventsrecyclerview, and
    // getResourceName yields its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
