/*
 * Wraps the views of the fragment_contact layout so callers can reach them as typed fields. Either
 * inflate method turns the layout into a view tree and hands its root to bind. bind finds eight
 * required children by ID, casts the root to FrameLayout and passes everything to the private
 * constructor. The instance holds no other state, and bind is the only place that creates one, so
 * every field is assigned once and is non-null in any binding that is returned.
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

public final class FragmentContactBinding implements ViewBinding {
  /**
   * The root of the inflated tree, returned by getRoot; bind stores the same view it searched,
   * cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView contactSearchIcon;

  @NonNull
  public final LinearLayout contactcontentview;

  @NonNull
  public final RecyclerView contactrecyclerview;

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
   * The constructor is private, so instances come only from bind, which has already rejected a
   * null for every argument.
   */
  private FragmentContactBinding(@NonNull FrameLayout rootView, @NonNull ImageView contactSearchIcon,
      @NonNull LinearLayout contactcontentview, @NonNull RecyclerView contactrecyclerview,
      @NonNull Button permissionButton, @NonNull ImageView permissionIcon,
      @NonNull FontTextView permissionText, @NonNull RelativeLayout permissionView,
      @NonNull EditText searchview) {
    this.rootView = rootView;
    this.contactSearchIcon = contactSearchIcon;
    this.contactcontentview = contactcontentview;
    this.contactrecyclerview = contactrecyclerview;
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
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params suited to parent's type
    // while leaving attachment to the next step. If attachToParent is true, parent must be
    // non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child still fails here even when root has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentContactBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // A break out of this labeled block skips the constructor call and leaves id holding the
    // lookup that failed. Control reaches the code after the block only by a break, because the
    // block ends in a return.
    missingId: {
      id = R.id.contact_search_icon;
      ImageView contactSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (contactSearchIcon == null) {
        break missingId;
      }

      id = R.id.contactcontentview;
      LinearLayout contactcontentview = ViewBindings.findChildViewById(rootView, id);
      if (contactcontentview == null) {
        break missingId;
      }

      id = R.id.contactrecyclerview;
      RecyclerView contactrecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (contactrecyclerview == null) {
        break missingId;
      }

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

      // The cast runs only after all eight lookups succeed; a root that is not a FrameLayout
      // throws a ClassCastException here instead.
      return new FragmentContactBinding((FrameLayout) rootView, contactSearchIcon,
          contactcontentview, contactrecyclerview, permissionButton, permissionIcon, permissionText,
          permissionView, searchview);
    }
    // Example: if contact_search_icon is found but contactcontentview is not, id still equals
    // R.id.contactcontentview. getResourceName turns it into its full package:type/entry form,
    // which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
