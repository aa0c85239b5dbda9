/*
 * Wraps the srchhistoryitem layout so callers reach its eleven child views through typed final
 * fields instead of repeated lookups. Either inflate overload builds the view tree and passes it
 * to bind, and bind can also be called directly on a view inflated elsewhere. bind resolves each
 * child by id in a fixed order and constructs the instance only when all of them are found. A
 * missing child ends bind with a NullPointerException naming the resource, and the root must be a
 * ConstraintLayout or the final cast fails. Instances hold no other state, and every reference is
 * fixed at construction.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zoho.chat.R;
import com.zoho.chat.ui.CustomCheckBox;
import com.zoho.chat.ui.FontTextView;
import com.zoho.chat.ui.SubTitleTextView;
import com.zoho.chat.ui.TitleTextView;

public final class SrchhistoryitemBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot; it is typed as
   * ConstraintLayout because bind casts the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout chatPhotoParent;

  @NonNull
  public final CustomCheckBox chatcheckbox;

  @NonNull
  public final RelativeLayout chatcheckboxparent;

  @NonNull
  public final FontTextView parenttitle;

  @NonNull
  public final ImageView searchhistoryphotothreads;

  @NonNull
  public final FloatingActionButton srchchannelicon;

  @NonNull
  public final RelativeLayout srchchanneliconparent;

  @NonNull
  public final SubTitleTextView srchhistorydescription;

  @NonNull
  public final ImageView srchhistoryphoto;

  @NonNull
  public final TitleTextView srchhistorytitle;

  @NonNull
  public final LinearLayout titlewraplayout;

  /**
   * Private, so instances come only from bind after every reference has been checked to be
   * non-null.
   */
  private SrchhistoryitemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout chatPhotoParent, @NonNull CustomCheckBox chatcheckbox,
      @NonNull RelativeLayout chatcheckboxparent, @NonNull FontTextView parenttitle,
      @NonNull ImageView searchhistoryphotothreads, @NonNull FloatingActionButton srchchannelicon,
      @NonNull RelativeLayout srchchanneliconparent,
      @NonNull SubTitleTextView srchhistorydescription, @NonNull ImageView srchhistoryphoto,
      @NonNull TitleTextView srchhistorytitle, @NonNull LinearLayout titlewraplayout) {
    this.rootView = rootView;
    this.chatPhotoParent = chatPhotoParent;
    this.chatcheckbox = chatcheckbox;
    this.chatcheckboxparent = chatcheckboxparent;
    this.parenttitle = parenttitle;
    this.searchhistoryphotothreads = searchhistoryphotothreads;
    this.srchchannelicon = srchchannelicon;
    this.srchchanneliconparent = srchchanneliconparent;
    this.srchhistorydescription = srchhistorydescription;
    this.srchhistoryphoto = srchhistoryphoto;
    this.srchhistorytitle = srchhistorytitle;
    this.titlewraplayout = titlewraplayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SrchhistoryitemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached;
    // the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SrchhistoryitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching. The parent only lets the inflater build matching layout
    // params, and attaching is done below with addView. With true, LayoutInflater would return the
    // parent instead of the layout's own root, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.srchhistoryitem, parent, false);
    // When attachToParent is true, the parent must be non-null, because a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SrchhistoryitemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is reassigned before each lookup, so when a break leaves the block it still holds the id
    // that failed. For example, if both chatcheckbox and titlewraplayout are absent, the break
    // happens at the second check with id equal to R.id.chatcheckbox, and only that name is
    // reported.
    missingId: {
      id = R.id.chatPhotoParent;
      FrameLayout chatPhotoParent = ViewBindings.findChildViewById(rootView, id);
      if (chatPhotoParent == null) {
        break missingId;
      }

      id = R.id.chatcheckbox;
      CustomCheckBox chatcheckbox = ViewBindings.findChildViewById(rootView, id);
      if (chatcheckbox == null) {
        break missingId;
      }

      id = R.id.chatcheckboxparent;
      RelativeLayout chatcheckboxparent = ViewBindings.findChildViewById(rootView, id);
      if (chatcheckboxparent == null) {
        break missingId;
      }

      id = R.id.parenttitle;
      FontTextView parenttitle = ViewBindings.findChildViewById(rootView, id);
      if (parenttitle == null) {
        break missingId;
      }

      id = R.id.searchhistoryphotothreads;
      ImageView searchhistoryphotothreads = ViewBindings.findChildViewById(rootView, id);
      if (searchhistoryphotothreads == null) {
        break missingId;
      }

      id = R.id.srchchannelicon;
      FloatingActionButton srchchannelicon = ViewBindings.findChildViewById(rootView, id);
      if (srchchannelicon == null) {
        break missingId;
      }

      id = R.id.srchchanneliconparent;
      RelativeLayout srchchanneliconparent = ViewBindings.findChildViewById(rootView, id);
      if (srchchanneliconparent == null) {
        break missingId;
      }

      id = R.id.srchhistorydescription;
      SubTitleTextView srchhistorydescription = ViewBindings.findChildViewById(rootView, id);
      if (srchhistorydescription == null) {
        break missingId;
      }

      id = R.id.srchhistoryphoto;
      ImageView srchhistoryphoto = ViewBindings.findChildViewById(rootView, id);
      if (srchhistoryphoto == null) {
        break missingId;
      }

      id = R.id.srchhistorytitle;
      TitleTextView srchhistorytitle = ViewBindings.findChildViewById(rootView, id);
      if (srchhistorytitle == null) {
        break missingId;
      }

      id = R.id.titlewraplayout;
      LinearLayout titlewraplayout = ViewBindings.findChildViewById(rootView, id);
      if (titlewraplayout == null) {
        break missingId;
      }

      // The cast runs only after all eleven lookups succeed; a root of another type throws
      // ClassCastException here instead of the missing-view error.
      return new SrchhistoryitemBinding((ConstraintLayout) rootView, chatPhotoParent, chatcheckbox,
          chatcheckboxparent, parenttitle, searchhistoryphotothreads, srchchannelicon,
          srchchanneliconparent, srchhistorydescription, srchhistoryphoto, srchhistorytitle,
          titlewraplayout);
    }
    // getResourceName turns the numeric id into its readable resource name so the exception
    // message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
