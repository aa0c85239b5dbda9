/*
 * Binds the sharedlinkslayout tree, whose ConstraintLayout root is exposed both through getRoot
 * and as the field linklayoutparent. Either inflate overload inflates the layout and calls bind,
 * which finds eight child IDs in order, takes the root field without a lookup and builds the
 * binding. A missing child makes bind throw a NullPointerException naming it, so a built binding
 * holds only non-null, final references.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.CircularProgressView;
import com.zoho.chat.ui.FontTextView;
import com.zoho.chat.ui.TitleTextView;

public final class SharedlinkslayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView baseurl;

  @NonNull
  public final ConstraintLayout downloadlayout;

  @NonNull
  public final CircularProgressView imgProgressbar;

  @NonNull
  public final ImageView imgactionimage;

  /**
   * Same object as rootView, because bind fills it from the root instead of by ID lookup.
   */
  @NonNull
  public final ConstraintLayout linklayoutparent;

  @NonNull
  public final FontTextView senttime;

  /**
   * Declared as plain View, so whatever view class the layout uses for this ID fits this field.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final ImageView urlthumbnail;

  @NonNull
  public final TitleTextView urltitle;

  private SharedlinkslayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView baseurl, @NonNull ConstraintLayout downloadlayout,
      @NonNull CircularProgressView imgProgressbar, @NonNull ImageView imgactionimage,
      @NonNull ConstraintLayout linklayoutparent, @NonNull FontTextView senttime,
      @NonNull View separator, @NonNull ImageView urlthumbnail, @NonNull TitleTextView urltitle) {
    this.rootView = rootView;
    this.baseurl = baseurl;
    this.downloadlayout = downloadlayout;
    this.imgProgressbar = imgProgressbar;
    this.imgactionimage = imgactionimage;
    this.linklayoutparent = linklayoutparent;
    this.senttime = senttime;
    this.separator = separator;
    this.urlthumbnail = urlthumbnail;
    this.urltitle = urltitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SharedlinkslayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SharedlinkslayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root the parent's LayoutParams type without
    // adding it.
    View root = inflater.inflate(R.layout.sharedlinkslayout, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SharedlinkslayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.baseurl;
      FontTextView baseurl = ViewBindings.findChildViewById(rootView, id);
      if (baseurl == null) {
        break missingId;
      }

      id = R.id.downloadlayout;
      ConstraintLayout downloadlayout = ViewBindings.findChildViewById(rootView, id);
      if (downloadlayout == null) {
        break missingId;
      }

      // The ID img_progressbar maps to the camelCase field imgProgressbar.
      id = R.id.img_progressbar;
      CircularProgressView imgProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (imgProgressbar == null) {
        break missingId;
      }

      id = R.id.imgactionimage;
      ImageView imgactionimage = ViewBindings.findChildViewById(rootView, id);
      if (imgactionimage == null) {
        break missingId;
      }

      // Taken from the root because findChildViewById never matches the root view itself; with no
      // lookup there is no null check and id is left unchanged.
      ConstraintLayout linklayoutparent = (ConstraintLayout) rootView;

      id = R.id.senttime;
      FontTextView senttime = ViewBindings.findChildViewById(rootView, id);
      if (senttime == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.urlthumbnail;
      ImageView urlthumbnail = ViewBindings.findChildViewById(rootView, id);
      if (urlthumbnail == null) {
        break missingId;
      }

      id = R.id.urltitle;
      TitleTextView urltitle = ViewBindings.findChildViewById(rootView, id);
      if (urltitle == null) {
        break missingId;
      }

      // The same root is passed twice, as rootView and as linklayoutparent, so both fields point
      // at one view.
      return new SharedlinkslayoutBinding((ConstraintLayout) rootView, baseurl, downloadlayout,
          imgProgressbar, imgactionimage, linklayoutparent, senttime, separator, urlthumbnail,
          urltitle);
    }
    // If senttime is absent, id still holds R.id.senttime from its lookup, so the message ends
    // with id/senttime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
