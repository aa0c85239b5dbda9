/*
 * Binds a gallery item layout whose root is a FrameLayout, holding album name and count text, an
 * image, and a selection icon with its container. The inflate overloads build the view tree and
 * hand its root to bind. bind looks up each required child by ID in a fixed order, and either
 * returns a binding holding all of them or throws naming the first absent one. Fields are final
 * and set once, so a binding stays tied to the one view tree it was made from.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;

public final class GalleryitemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView albumcount;

  @NonNull
  public final LinearLayout albumlayout;

  @NonNull
  public final TextView albumname;

  @NonNull
  public final ImageView galleryimage;

  @NonNull
  public final ImageView selectionicon;

  @NonNull
  public final RelativeLayout selectionview;

  /**
   * Private, so instances come only from bind after every child has been found non-null.
   */
  private GalleryitemBinding(@NonNull FrameLayout rootView, @NonNull TextView albumcount,
      @NonNull LinearLayout albumlayout, @NonNull TextView albumname,
      @NonNull ImageView galleryimage, @NonNull ImageView selectionicon,
      @NonNull RelativeLayout selectionview) {
    this.rootView = rootView;
    this.albumcount = albumcount;
    this.albumlayout = albumlayout;
    this.albumname = albumname;
    this.galleryimage = galleryimage;
    this.selectionicon = selectionicon;
    this.selectionview = selectionview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the parent shape the root's layout params while still
    // returning the layout's own root rather than the parent, which bind needs; attaching is then
    // done by hand. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.galleryitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryitemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Each lookup sets id before searching, so on a break id names the view that failed. For
    // example, if albumcount is found but albumlayout is not, the block exits with id equal to
    // R.id.albumlayout and the later views are never searched.
    missingId: {
      id = R.id.albumcount;
      TextView albumcount = ViewBindings.findChildViewById(rootView, id);
      if (albumcount == null) {
        break missingId;
      }

      id = R.id.albumlayout;
      LinearLayout albumlayout = ViewBindings.findChildViewById(rootView, id);
      if (albumlayout == null) {
        break missingId;
      }

      id = R.id.albumname;
      TextView albumname = ViewBindings.findChildViewById(rootView, id);
      if (albumname == null) {
        break missingId;
      }

      id = R.id.galleryimage;
      ImageView galleryimage = ViewBindings.findChildViewById(rootView, id);
      if (galleryimage == null) {
        break missingId;
      }

      id = R.id.selectionicon;
      ImageView selectionicon = ViewBindings.findChildViewById(rootView, id);
      if (selectionicon == null) {
        break missingId;
      }

      id = R.id.selectionview;
      RelativeLayout selectionview = ViewBindings.findChildViewById(rootView, id);
      if (selectionview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a FrameLayout.
      return new GalleryitemBinding((FrameLayout) rootView, albumcount, albumlayout, albumname,
          galleryimage, selectionicon, selectionview);
    }
    // getResourceName yields the ID's full name in package:type/entry form, which goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
