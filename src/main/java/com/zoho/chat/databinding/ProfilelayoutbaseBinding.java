/*
 * Binds the profilelayoutbase layout, whose root is a FrameLayout. bind looks up seven child views
 * by id in a fixed order. One of them, the view with id profileimagezoomlayout, is not stored as a
 * view: it is handed to ZchatimagezoomBinding.bind, and the field keeps the nested binding that
 * call returns. Once every lookup succeeds, the private constructor stores the results. A null
 * lookup ends in a NullPointerException naming the first absent id.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class ProfilelayoutbaseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton fabprofilebasebtn;

  @NonNull
  public final FontTextView guestdesc;

  /**
   * Holds the nested binding built from the view with id profileimagezoomlayout, not that view
   * itself, so its child views are reached through this object.
   */
  @NonNull
  public final ZchatimagezoomBinding profileimagezoomlayout;

  @NonNull
  public final FrameLayout profilelayoutcontainer;

  @NonNull
  public final FontTextView profilename;

  @NonNull
  public final FrameLayout profileouterlayout;

  @NonNull
  public final Toolbar toolBar;

  private ProfilelayoutbaseBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton fabprofilebasebtn, @NonNull FontTextView guestdesc,
      @NonNull ZchatimagezoomBinding profileimagezoomlayout,
      @NonNull FrameLayout profilelayoutcontainer, @NonNull FontTextView profilename,
      @NonNull FrameLayout profileouterlayout, @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.fabprofilebasebtn = fabprofilebasebtn;
    this.guestdesc = guestdesc;
    this.profileimagezoomlayout = profileimagezoomlayout;
    this.profilelayoutcontainer = profilelayoutcontainer;
    this.profilename = profilename;
    this.profileouterlayout = profileouterlayout;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfilelayoutbaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfilelayoutbaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; attaching happens below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.profilelayoutbase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfilelayoutbaseBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fabprofilebasebtn;
      FloatingActionButton fabprofilebasebtn = ViewBindings.findChildViewById(rootView, id);
      if (fabprofilebasebtn == null) {
        break missingId;
      }

      id = R.id.guestdesc;
      FontTextView guestdesc = ViewBindings.findChildViewById(rootView, id);
      if (guestdesc == null) {
        break missingId;
      }

      id = R.id.profileimagezoomlayout;
      // Typed as plain View because it is passed on to ZchatimagezoomBinding.bind rather than
      // stored.
      View profileimagezoomlayout = ViewBindings.findChildViewById(rootView, id);
      if (profileimagezoomlayout == null) {
        break missingId;
      }
      // The nested binding is built right after its view is found and before the remaining four
      // lookups. Any exception it raises propagates from here, without going through the
      // missing-id report at the end.
      ZchatimagezoomBinding binding_profileimagezoomlayout = ZchatimagezoomBinding.bind(profileimagezoomlayout);

      id = R.id.profilelayoutcontainer;
      FrameLayout profilelayoutcontainer = ViewBindings.findChildViewById(rootView, id);
      if (profilelayoutcontainer == null) {
        break missingId;
      }

      id = R.id.profilename;
      FontTextView profilename = ViewBindings.findChildViewById(rootView, id);
      if (profilename == null) {
        break missingId;
      }

      id = R.id.profileouterlayout;
      FrameLayout profileouterlayout = ViewBindings.findChildViewById(rootView, id);
      if (profileouterlayout == null) {
        break missingId;
      }

      // The id resource is tool_bar while the field is toolBar, so a missing toolbar is reported
      // under the name tool_bar.
      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      return new ProfilelayoutbaseBinding((FrameLayout) rootView, fabprofilebasebtn, guestdesc,
          binding_profileimagezoomlayout, profilelayoutcontainer, profilename, profileouterlayout,
          toolBar);
    }
    // id is the last one assigned before the break, which is the lookup that failed; its resource
    // name becomes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
