/*
 * Gives typed access to the sixteen child views of the slider_left layout under a RelativeLayout
 * root: a ListView, three FontTextViews, a ThemeSwitch, and the icons, progress bar and containers
 * around them. inflate creates the layout and passes it to bind; SliderBinding also calls bind
 * directly on the slider_left view it finds. bind checks every child in a fixed order and builds
 * the binding only when all sixteen are present, so no caller ever holds a partly filled instance.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;
import com.zoho.chat.ui.ThemeSwitch;

public final class SliderLeftBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView listSlidermenu;

  @NonNull
  public final FontTextView slideraddaccountblockview;

  @NonNull
  public final ImageView sliderthemchangeicon;

  @NonNull
  public final RelativeLayout sliderthemchangeiconparent;

  @NonNull
  public final FontTextView sliderthemchangename;

  @NonNull
  public final RelativeLayout sliderthemeitem;

  @NonNull
  public final ImageView sliderupdateicon;

  @NonNull
  public final RelativeLayout sliderupdateiconparent;

  @NonNull
  public final ProgressBar sliderupdateiconprogress;

  @NonNull
  public final RelativeLayout sliderupdateitem;

  @NonNull
  public final FontTextView sliderupdatename;

  @NonNull
  public final ImageView sliderupdatenoticon;

  @NonNull
  public final RelativeLayout sliderupdatenoticonparent;

  @NonNull
  public final LinearLayout themechangeparent;

  /**
   * Declared as plain View, so a view of any class with this id satisfies the lookup; every other
   * field needs its exact class or a subclass.
   */
  @NonNull
  public final View themechangeparentborder;

  @NonNull
  public final ThemeSwitch themechangeswitch;

  /**
   * Called only from bind, with arguments in field order. Several arguments share a type (six
   * RelativeLayouts, three ImageViews, three FontTextViews), so swapping two of them would still
   * compile and bind views to the wrong fields.
   */
  private SliderLeftBinding(@NonNull RelativeLayout rootView, @NonNull ListView listSlidermenu,
      @NonNull FontTextView slideraddaccountblockview, @NonNull ImageView sliderthemchangeicon,
      @NonNull RelativeLayout sliderthemchangeiconparent,
      @NonNull FontTextView sliderthemchangename, @NonNull RelativeLayout sliderthemeitem,
      @NonNull ImageView sliderupdateicon, @NonNull RelativeLayout sliderupdateiconparent,
      @NonNull ProgressBar sliderupdateiconprogress, @NonNull RelativeLayout sliderupdateitem,
      @NonNull FontTextView sliderupdatename, @NonNull ImageView sliderupdatenoticon,
      @NonNull RelativeLayout sliderupdatenoticonparent, @NonNull LinearLayout themechangeparent,
      @NonNull View themechangeparentborder, @NonNull ThemeSwitch themechangeswitch) {
    this.rootView = rootView;
    this.listSlidermenu = listSlidermenu;
    this.slideraddaccountblockview = slideraddaccountblockview;
    this.sliderthemchangeicon = sliderthemchangeicon;
    this.sliderthemchangeiconparent = sliderthemchangeiconparent;
    this.sliderthemchangename = sliderthemchangename;
    this.sliderthemeitem = sliderthemeitem;
    this.sliderupdateicon = sliderupdateicon;
    this.sliderupdateiconparent = sliderupdateiconparent;
    this.sliderupdateiconprogress = sliderupdateiconprogress;
    this.sliderupdateitem = sliderupdateitem;
    this.sliderupdatename = sliderupdatename;
    this.sliderupdatenoticon = sliderupdatenoticon;
    this.sliderupdatenoticonparent = sliderupdatenoticonparent;
    this.themechangeparent = themechangeparent;
    this.themechangeparentborder = themechangeparentborder;
    this.themechangeswitch = themechangeswitch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SliderLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout params and is not attached; callers must
    // add it themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SliderLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params, and addView does the attaching,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.slider_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SliderLeftBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is assigned before each lookup so it names the missing view after a break. For example,
      // if both sliderupdateicon and themechangeswitch are absent, only sliderupdateicon is
      // reported, because it is checked first.
      id = R.id.list_slidermenu;
      ListView listSlidermenu = ViewBindings.findChildViewById(rootView, id);
      if (listSlidermenu == null) {
        break missingId;
      }

      id = R.id.slideraddaccountblockview;
      // findChildViewById takes its return type from this assignment, so a view of another class
      // under this id fails here with ClassCastException, not with the NullPointerException below.
      FontTextView slideraddaccountblockview = ViewBindings.findChildViewById(rootView, id);
      if (slideraddaccountblockview == null) {
        break missingId;
      }

      id = R.id.sliderthemchangeicon;
      ImageView sliderthemchangeicon = ViewBindings.findChildViewById(rootView, id);
      if (sliderthemchangeicon == null) {
        break missingId;
      }

      id = R.id.sliderthemchangeiconparent;
      RelativeLayout sliderthemchangeiconparent = ViewBindings.findChildViewById(rootView, id);
      if (sliderthemchangeiconparent == null) {
        break missingId;
      }

      id = R.id.sliderthemchangename;
      FontTextView sliderthemchangename = ViewBindings.findChildViewById(rootView, id);
      if (sliderthemchangename == null) {
        break missingId;
      }

      id = R.id.sliderthemeitem;
      RelativeLayout sliderthemeitem = ViewBindings.findChildViewById(rootView, id);
      if (sliderthemeitem == null) {
        break missingId;
      }

      id = R.id.sliderupdateicon;
      ImageView sliderupdateicon = ViewBindings.findChildViewById(rootView, id);
      if (sliderupdateicon == null) {
        break missingId;
      }

      id = R.id.sliderupdateiconparent;
      RelativeLayout sliderupdateiconparent = ViewBindings.findChildViewById(rootView, id);
      if (sliderupdateiconparent == null) {
        break missingId;
      }

      id = R.id.sliderupdateiconprogress;
      ProgressBar sliderupdateiconprogress = ViewBindings.findChildViewById(rootView, id);
      if (sliderupdateiconprogress == null) {
        break missingId;
      }

      id = R.id.sliderupdateitem;
      RelativeLayout sliderupdateitem = ViewBindings.findChildViewById(rootView, id);
      if (sliderupdateitem == null) {
        break missingId;
      }

      id = R.id.sliderupdatename;
      FontTextView sliderupdatename = ViewBindings.findChildViewById(rootView, id);
      if (sliderupdatename == null) {
        break missingId;
      }

      id = R.id.sliderupdatenoticon;
      ImageView sliderupdatenoticon = ViewBindings.findChildViewById(rootView, id);
      if (sliderupdatenoticon == null) {
        break missingId;
      }

      id = R.id.sliderupdatenoticonparent;
      RelativeLayout sliderupdatenoticonparent = ViewBindings.findChildViewById(rootView, id);
      if (sliderupdatenoticonparent == null) {
        break missingId;
      }

      id = R.id.themechangeparent;
      LinearLayout themechangeparent = ViewBindings.findChildViewById(rootView, id);
      if (themechangeparent == null) {
        break missingId;
      }

      id = R.id.themechangeparentborder;
      // Only presence is checked for this view, because the variable is a plain View.
      View themechangeparentborder = ViewBindings.findChildViewById(rootView, id);
      if (themechangeparentborder == null) {
        break missingId;
      }

      id = R.id.themechangeswitch;
      // ThemeSwitch is an app view class; a plain switch or other view under this id fails the
      // cast here.
      ThemeSwitch themechangeswitch = ViewBindings.findChildViewById(rootView, id);
      if (themechangeswitch == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. Because SliderBinding passes in its slider_left view,
      // that view must be a RelativeLayout too.
      return new SliderLeftBinding((RelativeLayout) rootView, listSlidermenu,
          slideraddaccountblockview, sliderthemchangeicon, sliderthemchangeiconparent,
          sliderthemchangename, sliderthemeitem, sliderupdateicon, sliderupdateiconparent,
          sliderupdateiconprogress, sliderupdateitem, sliderupdatename, sliderupdatenoticon,
          sliderupdatenoticonparent, themechangeparent, themechangeparentborder, themechangeswitch);
    }
    // The resource name, not the raw integer, goes into the message, so the failing view can be
    // found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
