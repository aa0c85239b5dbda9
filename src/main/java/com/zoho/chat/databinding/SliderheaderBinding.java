/*
 * Wraps the sliderheader layout so callers get typed references to its seven child views instead
 * of repeated lookups. Both inflate methods end in bind. bind resolves each child by id in a fixed
 * order and stops at the first one it cannot find, throwing with that id's resource name.
 * Otherwise it builds a holder around the root LinearLayout. After that, callers only read the
 * public final fields or getRoot, and nothing in the holder changes.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class SliderheaderBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; bind casts the layout's root to LinearLayout,
   * so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout slideraccnttogglelayout;

  @NonNull
  public final ImageView sliderheadericonbg;

  @NonNull
  public final ImageView slidericon;

  @NonNull
  public final FontTextView slideruseremail;

  @NonNull
  public final FontTextView sliderusername;

  @NonNull
  public final ImageButton slideruserphoto;

  @NonNull
  public final FrameLayout slideruserphotoparent;

  /**
   * Private, so instances come only from bind, after every one of the seven lookups has returned a
   * view.
   */
  private SliderheaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout slideraccnttogglelayout, @NonNull ImageView sliderheadericonbg,
      @NonNull ImageView slidericon, @NonNull FontTextView slideruseremail,
      @NonNull FontTextView sliderusername, @NonNull ImageButton slideruserphoto,
      @NonNull FrameLayout slideruserphotoparent) {
    this.rootView = rootView;
    this.slideraccnttogglelayout = slideraccnttogglelayout;
    this.sliderheadericonbg = sliderheadericonbg;
    this.slidericon = slidericon;
    this.slideruseremail = slideruseremail;
    this.sliderusername = sliderusername;
    this.slideruserphoto = slideruserphoto;
    this.slideruserphotoparent = slideruserphotoparent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SliderheaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root gets no layout params from a container and
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SliderheaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can still give the root layout
    // params from that parent. Attaching is done by addView below, so bind always receives this
    // layout's own root rather than the parent. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.sliderheader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SliderheaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each break missingId leaves this block with id still naming the view that was not found; the
    // return at the end of the block is reached only when all seven lookups succeed.
    missingId: {
      id = R.id.slideraccnttogglelayout;
      LinearLayout slideraccnttogglelayout = ViewBindings.findChildViewById(rootView, id);
      if (slideraccnttogglelayout == null) {
        break missingId;
      }

      // For example, if the toggle layout is found but this image is not, id keeps
      // R.id.sliderheadericonbg and the exception reports that name, even though one view was
      // already found.
      id = R.id.sliderheadericonbg;
      ImageView sliderheadericonbg = ViewBindings.findChildViewById(rootView, id);
      if (sliderheadericonbg == null) {
        break missingId;
      }

      id = R.id.slidericon;
      ImageView slidericon = ViewBindings.findChildViewById(rootView, id);
      if (slidericon == null) {
        break missingId;
      }

      id = R.id.slideruseremail;
      FontTextView slideruseremail = ViewBindings.findChildViewById(rootView, id);
      if (slideruseremail == null) {
        break missingId;
      }

      id = R.id.sliderusername;
      FontTextView sliderusername = ViewBindings.findChildViewById(rootView, id);
      if (sliderusername == null) {
        break missingId;
      }

      id = R.id.slideruserphoto;
      ImageButton slideruserphoto = ViewBindings.findChildViewById(rootView, id);
      if (slideruserphoto == null) {
        break missingId;
      }

      id = R.id.slideruserphotoparent;
      FrameLayout slideruserphotoparent = ViewBindings.findChildViewById(rootView, id);
      if (slideruserphotoparent == null) {
        break missingId;
      }

      // The root is not looked up by id but cast, so a root that is not a LinearLayout throws
      // ClassCastException here.
      return new SliderheaderBinding((LinearLayout) rootView, slideraccnttogglelayout,
          sliderheadericonbg, slidericon, slideruseremail, sliderusername, slideruserphoto,
          slideruserphotoparent);
    }
    // getResourceName returns the full package:type/entry form of the id, such as one ending in
    // id/slidericon, and that text is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
