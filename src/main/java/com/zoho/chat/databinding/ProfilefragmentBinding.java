/*
 * Binds the profilefragment layout, whose root is a NestedScrollView. inflate builds the view tree
 * from the layout resource and passes its root to bind. bind looks up eighteen child views by id
 * in a fixed order and hands them, with the root, to the private constructor. Every field is final
 * and non-null, so a binding either holds all nineteen public views or is never built. The root
 * appears both as rootView, through getRoot, and as scrollprofile.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class ProfilefragmentBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; it is the same reference that bind stores in scrollprofile.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each public field from here to profilestatusicon is filled by its own id lookup in bind, and
   * none can be null, because bind throws before construction if any lookup fails.
   */
  @NonNull
  public final FontTextView addtophonebook;

  @NonNull
  public final FontTextView deletecontact;

  @NonNull
  public final LinearLayout invitelayout;

  @NonNull
  public final ImageView invitelayouticon;

  @NonNull
  public final FontTextView invitelayouttext;

  @NonNull
  public final RelativeLayout profileacceptbtn;

  @NonNull
  public final ProgressBar profileacceptprogress;

  @NonNull
  public final FontTextView profileaccepttext;

  @NonNull
  public final RelativeLayout profileactionlayout;

  @NonNull
  public final RelativeLayout profileignorebtn;

  @NonNull
  public final ProgressBar profileignoreprogress;

  @NonNull
  public final FontTextView profileignoretext;

  @NonNull
  public final FontTextView profilename;

  @NonNull
  public final LinearLayout profilenamelayoutparent;

  @NonNull
  public final RelativeLayout profilenamestatusparent;

  @NonNull
  public final ImageView profilephoto;

  @NonNull
  public final RecyclerView profilerecyclerview;

  @NonNull
  public final ImageView profilestatusicon;

  /**
   * Not looked up: bind fills it by casting the root, so it is the same object as rootView.
   */
  @NonNull
  public final NestedScrollView scrollprofile;

  /**
   * Parameters follow the same order as the fields and as the lookups in bind. Many share a type
   * (six FontTextViews, four RelativeLayouts, three ImageViews), so swapping two arguments still
   * compiles but stores the wrong views.
   */
  private ProfilefragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull FontTextView addtophonebook, @NonNull FontTextView deletecontact,
      @NonNull LinearLayout invitelayout, @NonNull ImageView invitelayouticon,
      @NonNull FontTextView invitelayouttext, @NonNull RelativeLayout profileacceptbtn,
      @NonNull ProgressBar profileacceptprogress, @NonNull FontTextView profileaccepttext,
      @NonNull RelativeLayout profileactionlayout, @NonNull RelativeLayout profileignorebtn,
      @NonNull ProgressBar profileignoreprogress, @NonNull FontTextView profileignoretext,
      @NonNull FontTextView profilename, @NonNull LinearLayout profilenamelayoutparent,
      @NonNull RelativeLayout profilenamestatusparent, @NonNull ImageView profilephoto,
      @NonNull RecyclerView profilerecyclerview, @NonNull ImageView profilestatusicon,
      @NonNull NestedScrollView scrollprofile) {
    this.rootView = rootView;
    this.addtophonebook = addtophonebook;
    this.deletecontact = deletecontact;
    this.invitelayout = invitelayout;
    this.invitelayouticon = invitelayouticon;
    this.invitelayouttext = invitelayouttext;
    this.profileacceptbtn = profileacceptbtn;
    this.profileacceptprogress = profileacceptprogress;
    this.profileaccepttext = profileaccepttext;
    this.profileactionlayout = profileactionlayout;
    this.profileignorebtn = profileignorebtn;
    this.profileignoreprogress = profileignoreprogress;
    this.profileignoretext = profileignoretext;
    this.profilename = profilename;
    this.profilenamelayoutparent = profilenamelayoutparent;
    this.profilenamestatusparent = profilenamestatusparent;
    this.profilephoto = profilephoto;
    this.profilerecyclerview = profilerecyclerview;
    this.profilestatusicon = profilestatusicon;
    this.scrollprofile = scrollprofile;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfilefragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater gives the root default layout params and leaves it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfilefragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to give the root suitable layout params. Attaching is done by hand
    // below so that inflate returns the layout's own root, not the parent, and bind always
    // receives that root. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.profilefragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // When attachToParent is true, the root is already in the parent before bind runs, so if bind
    // throws, the view stays attached.
    return bind(root);
  }

  @NonNull
  public static ProfilefragmentBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first null. For example, if both
      // deletecontact and profilename are absent, the message names deletecontact, because it is
      // checked earlier.
      id = R.id.addtophonebook;
      FontTextView addtophonebook = ViewBindings.findChildViewById(rootView, id);
      if (addtophonebook == null) {
        break missingId;
      }

      id = R.id.deletecontact;
      FontTextView deletecontact = ViewBindings.findChildViewById(rootView, id);
      if (deletecontact == null) {
        break missingId;
      }

      id = R.id.invitelayout;
      LinearLayout invitelayout = ViewBindings.findChildViewById(rootView, id);
      if (invitelayout == null) {
        break missingId;
      }

      id = R.id.invitelayouticon;
      ImageView invitelayouticon = ViewBindings.findChildViewById(rootView, id);
      if (invitelayouticon == null) {
        break missingId;
      }

      id = R.id.invitelayouttext;
      FontTextView invitelayouttext = ViewBindings.findChildViewById(rootView, id);
      if (invitelayouttext == null) {
        break missingId;
      }

      id = R.id.profileacceptbtn;
      RelativeLayout profileacceptbtn = ViewBindings.findChildViewById(rootView, id);
      if (profileacceptbtn == null) {
        break missingId;
      }

      id = R.id.profileacceptprogress;
      ProgressBar profileacceptprogress = ViewBindings.findChildViewById(rootView, id);
      if (profileacceptprogress == null) {
        break missingId;
      }

      id = R.id.profileaccepttext;
      FontTextView profileaccepttext = ViewBindings.findChildViewById(rootView, id);
      if (profileaccepttext == null) {
        break missingId;
      }

      id = R.id.profileactionlayout;
      RelativeLayout profileactionlayout = ViewBindings.findChildViewById(rootView, id);
      if (profileactionlayout == null) {
        break missingId;
      }

      id = R.id.profileignorebtn;
      RelativeLayout profileignorebtn = ViewBindings.findChildViewById(rootView, id);
      if (profileignorebtn == null) {
        break missingId;
      }

      id = R.id.profileignoreprogress;
      ProgressBar profileignoreprogress = ViewBindings.findChildViewById(rootView, id);
      if (profileignoreprogress == null) {
        break missingId;
      }

      id = R.id.profileignoretext;
      FontTextView profileignoretext = ViewBindings.findChildViewById(rootView, id);
      if (profileignoretext == null) {
        break missingId;
      }

      id = R.id.profilename;
      FontTextView profilename = ViewBindings.findChildViewById(rootView, id);
      if (profilename == null) {
        break missingId;
      }

      id = R.id.profilenamelayoutparent;
      LinearLayout profilenamelayoutparent = ViewBindings.findChildViewById(rootView, id);
      if (profilenamelayoutparent == null) {
        break missingId;
      }

      id = R.id.profilenamestatusparent;
      RelativeLayout profilenamestatusparent = ViewBindings.findChildViewById(rootView, id);
      if (profilenamestatusparent == null) {
        break missingId;
      }

      id = R.id.profilephoto;
      ImageView profilephoto = ViewBindings.findChildViewById(rootView, id);
      if (profilephoto == null) {
        break missingId;
      }

      id = R.id.profilerecyclerview;
      // findChildViewById returns the type the assignment asks for. If the view with this id is
      // not a RecyclerView, the result is a ClassCastException here, not the missing-view
      // exception.
      RecyclerView profilerecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (profilerecyclerview == null) {
        break missingId;
      }

      id = R.id.profilestatusicon;
      ImageView profilestatusicon = ViewBindings.findChildViewById(rootView, id);
      if (profilestatusicon == null) {
        break missingId;
      }

      // A cast, not a lookup: a root of another type throws ClassCastException instead of the
      // missing-view exception.
      NestedScrollView scrollprofile = (NestedScrollView) rootView;

      return new ProfilefragmentBinding((NestedScrollView) rootView, addtophonebook, deletecontact,
          invitelayout, invitelayouticon, invitelayouttext, profileacceptbtn, profileacceptprogress,
          profileaccepttext, profileactionlayout, profileignorebtn, profileignoreprogress,
          profileignoretext, profilename, profilenamelayoutparent, profilenamestatusparent,
          profilephoto, profilerecyclerview, profilestatusicon, scrollprofile);
    }
    // id holds the last id assigned before the break, which is the one that failed.
    // getResourceName turns it into its full name in package:id/entry form, so a missing
    // deletecontact produces a message ending in that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
