/*
 * Binds the old_sharedlinkslayout layout: a LinearLayout root carrying a link thumbnail and title,
 * a base URL text inside its own container, a sent time, and a star icon inside a RelativeLayout.
 * bind resolves those children by id in a fixed order and returns a binding that holds them. The
 * root is reachable both through getRoot and through linklayoutparent. inflate creates the tree
 * first and then delegates to bind. A missing child aborts with a NullPointerException that names
 * its resource id.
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
import com.zoho.chat.ui.TitleTextView;

public final class OldSharedlinkslayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView baseurl;

  @NonNull
  public final LinearLayout baseurlparent;

  @NonNull
  public final LinearLayout linklayoutparent;

  @NonNull
  public final FontTextView senttime;

  @NonNull
  public final RelativeLayout stariconlayout;

  @NonNull
  public final ImageView urlthumbnail;

  @NonNull
  public final TitleTextView urltitle;

  @NonNull
  public final ImageView videoStar;

  /**
   * Private, so a binding exists only after bind has located every child view.
   */
  private OldSharedlinkslayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView baseurl, @NonNull LinearLayout baseurlparent,
      @NonNull LinearLayout linklayoutparent, @NonNull FontTextView senttime,
      @NonNull RelativeLayout stariconlayout, @NonNull ImageView urlthumbnail,
      @NonNull TitleTextView urltitle, @NonNull ImageView videoStar) {
    this.rootView = rootView;
    this.baseurl = baseurl;
    this.baseurlparent = baseurlparent;
    this.linklayoutparent = linklayoutparent;
    this.senttime = senttime;
    this.stariconlayout = stariconlayout;
    this.urlthumbnail = urlthumbnail;
    this.urltitle = urltitle;
    this.videoStar = videoStar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OldSharedlinkslayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OldSharedlinkslayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root that bind expects. A
    // true attachToParent with a null parent throws in addView.
    View root = inflater.inflate(R.layout.old_sharedlinkslayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OldSharedlinkslayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break it identifies the first missing view. For
    // example, if baseurl and baseurlparent exist but senttime does not, id holds R.id.senttime.
    missingId: {
      id = R.id.baseurl;
      FontTextView baseurl = ViewBindings.findChildViewById(rootView, id);
      if (baseurl == null) {
        break missingId;
      }

      id = R.id.baseurlparent;
      LinearLayout baseurlparent = ViewBindings.findChildViewById(rootView, id);
      if (baseurlparent == null) {
        break missingId;
      }

      // This cast sits between two lookups but does not touch id. A ClassCastException here means
      // the root is not a LinearLayout. A missing view found later still reports its own id.
      LinearLayout linklayoutparent = (LinearLayout) rootView;

      id = R.id.senttime;
      FontTextView senttime = ViewBindings.findChildViewById(rootView, id);
      if (senttime == null) {
        break missingId;
      }

      id = R.id.stariconlayout;
      RelativeLayout stariconlayout = ViewBindings.findChildViewById(rootView, id);
      if (stariconlayout == null) {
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

      // The lookup is limited to views under this rootView, so the same id name in another layout
      // does not affect it.
      id = R.id.video_star;
      ImageView videoStar = ViewBindings.findChildViewById(rootView, id);
      if (videoStar == null) {
        break missingId;
      }

      // All seven lookups have succeeded at this point, so each field passed to the constructor is
      // non-null.
      return new OldSharedlinkslayoutBinding((LinearLayout) rootView, baseurl, baseurlparent,
          linklayoutparent, senttime, stariconlayout, urlthumbnail, urltitle, videoStar);
    }
    // Only a break reaches this line. The resource name makes the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
