/*
 * Binds a layout with a LinearLayout root holding seven views: two FontTextViews, a nested
 * LinearLayout, a RelativeLayout, two ImageViews and a TitleTextView. inflate creates the tree
 * from R.layout.mediafilelayout and passes it to bind, which finds each child by id in a fixed
 * order. The first lookup that returns null stops the search and throws with that view's resource
 * name. Otherwise all seven views are handed to the private constructor together with the root.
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

/**
 * Instances are created only by bind, and every public field is final and points into the tree
 * under rootView.
 */
public final class MediafilelayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView baseurl;

  @NonNull
  public final LinearLayout baseurlparent;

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

  private MediafilelayoutBinding(@NonNull LinearLayout rootView, @NonNull FontTextView baseurl,
      @NonNull LinearLayout baseurlparent, @NonNull FontTextView senttime,
      @NonNull RelativeLayout stariconlayout, @NonNull ImageView urlthumbnail,
      @NonNull TitleTextView urltitle, @NonNull ImageView videoStar) {
    this.rootView = rootView;
    this.baseurl = baseurl;
    this.baseurlparent = baseurlparent;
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
  public static MediafilelayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediafilelayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params only, and addView below attaches the view. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.mediafilelayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediafilelayoutBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // The order here decides which id is reported. If baseurl is found but senttime and urltitle
      // are both missing, the break happens at senttime and the message names R.id.senttime.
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

      id = R.id.senttime;
      FontTextView senttime = ViewBindings.findChildViewById(rootView, id);
      if (senttime == null) {
        break missingId;
      }

      id = R.id.stariconlayout;
      // The generic lookup casts to RelativeLayout at this assignment. A view of another class
      // with this id throws ClassCastException rather than taking the missing-view path.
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

      id = R.id.video_star;
      ImageView videoStar = ViewBindings.findChildViewById(rootView, id);
      if (videoStar == null) {
        break missingId;
      }

      // The root is cast last, after every child lookup, so a wrong root type shows up only once
      // all seven children are present.
      return new MediafilelayoutBinding((LinearLayout) rootView, baseurl, baseurlparent, senttime,
          stariconlayout, urlthumbnail, urltitle, videoStar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
