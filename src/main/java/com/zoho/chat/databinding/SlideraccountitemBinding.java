/*
 * Binds the slideraccountitem layout: a LinearLayout root with two ImageViews and three
 * FontTextViews. inflate creates and optionally attaches the layout, then bind looks up all five
 * children in field order. It returns a binding, or throws a NullPointerException naming the first
 * missing id. It shares the slider_accnt_icon id with SlideraccountadditemBinding, and adds
 * sliderAccntUnread and the three text views.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class SlideraccountitemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView sliderAccntIcon;

  @NonNull
  public final ImageView sliderAccntUnread;

  @NonNull
  public final FontTextView slideraccemail;

  @NonNull
  public final FontTextView slideracclogout;

  @NonNull
  public final FontTextView slideraccname;

  /**
   * Reached only from bind. The three FontTextView arguments and the two ImageView arguments can
   * be swapped without a compile error, so their order must match the field assignments.
   */
  private SlideraccountitemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView sliderAccntIcon, @NonNull ImageView sliderAccntUnread,
      @NonNull FontTextView slideraccemail, @NonNull FontTextView slideracclogout,
      @NonNull FontTextView slideraccname) {
    this.rootView = rootView;
    this.sliderAccntIcon = sliderAccntIcon;
    this.sliderAccntUnread = sliderAccntUnread;
    this.slideraccemail = slideraccemail;
    this.slideracclogout = slideracclogout;
    this.slideraccname = slideraccname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlideraccountitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlideraccountitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps the parent's role to layout params only. The explicit
    // addView then requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.slideraccountitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlideraccountitemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each id is stored before its lookup, so after a break the message names the view that was
      // missing, checked in the order icon, unread, email, logout, name.
      id = R.id.slider_accnt_icon;
      ImageView sliderAccntIcon = ViewBindings.findChildViewById(rootView, id);
      if (sliderAccntIcon == null) {
        break missingId;
      }

      id = R.id.slider_accnt_unread;
      ImageView sliderAccntUnread = ViewBindings.findChildViewById(rootView, id);
      if (sliderAccntUnread == null) {
        break missingId;
      }

      id = R.id.slideraccemail;
      FontTextView slideraccemail = ViewBindings.findChildViewById(rootView, id);
      if (slideraccemail == null) {
        break missingId;
      }

      id = R.id.slideracclogout;
      FontTextView slideracclogout = ViewBindings.findChildViewById(rootView, id);
      if (slideracclogout == null) {
        break missingId;
      }

      id = R.id.slideraccname;
      FontTextView slideraccname = ViewBindings.findChildViewById(rootView, id);
      if (slideraccname == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root. The wrong root type throws ClassCastException
      // instead of the missing-id error.
      return new SlideraccountitemBinding((LinearLayout) rootView, sliderAccntIcon,
          sliderAccntUnread, slideraccemail, slideracclogout, slideraccname);
    }
    // getResourceName gives the id's name for the message, not its raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
