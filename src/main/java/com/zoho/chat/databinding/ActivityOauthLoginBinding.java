/*
 * Holds typed references to the twelve required child views of the activity_oauth_login layout.
 * Inflation goes through inflate, which defers attaching to a parent and then calls bind; bind may
 * also be called directly on an already inflated root. bind resolves the ids one at a time and
 * throws a NullPointerException carrying the resource name of the first one not found. Otherwise
 * it wraps the views in an immutable holder whose getRoot returns the root as a RelativeLayout.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.pager.CircleIndicator;
import com.zoho.chat.pager.CircularViewPager;
import com.zoho.chat.ui.FontTextView;

public final class ActivityOauthLoginBinding implements ViewBinding {
  /**
   * The inflated root; it is private, so callers reach it only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The public fields are final and set once by the private constructor, which only bind calls, so
   * none of them is null once an instance exists.
   */
  @NonNull
  public final ImageView base;

  @NonNull
  public final Spinner datacenterspinner;

  @NonNull
  public final FontTextView desctextview;

  @NonNull
  public final RelativeLayout loadinglayout;

  @NonNull
  public final RelativeLayout loginlayout;

  @NonNull
  public final CircularViewPager photosViewpager;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final Button signinbtn;

  @NonNull
  public final Button signupbtn;

  @NonNull
  public final RelativeLayout spinnerlayout;

  /**
   * Despite its name this field holds a CircleIndicator, found under the id tab_layout.
   */
  @NonNull
  public final CircleIndicator tabLayout;

  @NonNull
  public final FontTextView titletextview;

  private ActivityOauthLoginBinding(@NonNull RelativeLayout rootView, @NonNull ImageView base,
      @NonNull Spinner datacenterspinner, @NonNull FontTextView desctextview,
      @NonNull RelativeLayout loadinglayout, @NonNull RelativeLayout loginlayout,
      @NonNull CircularViewPager photosViewpager, @NonNull ProgressBar progress,
      @NonNull Button signinbtn, @NonNull Button signupbtn, @NonNull RelativeLayout spinnerlayout,
      @NonNull CircleIndicator tabLayout, @NonNull FontTextView titletextview) {
    this.rootView = rootView;
    this.base = base;
    this.datacenterspinner = datacenterspinner;
    this.desctextview = desctextview;
    this.loadinglayout = loadinglayout;
    this.loginlayout = loginlayout;
    this.photosViewpager = photosViewpager;
    this.progress = progress;
    this.signinbtn = signinbtn;
    this.signupbtn = signupbtn;
    this.spinnerlayout = spinnerlayout;
    this.tabLayout = tabLayout;
    this.titletextview = titletextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOauthLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created without container layout params and is left for
    // the caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOauthLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here so the call returns the layout's root rather than
    // parent; passing parent still lets the root get matching layout params. A true attachToParent
    // then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_oauth_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOauthLoginBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // A break from this block skips the return and falls through to the throw, with id left at the
    // id whose lookup returned null.
    missingId: {
      id = R.id.base;
      ImageView base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.datacenterspinner;
      Spinner datacenterspinner = ViewBindings.findChildViewById(rootView, id);
      if (datacenterspinner == null) {
        break missingId;
      }

      id = R.id.desctextview;
      FontTextView desctextview = ViewBindings.findChildViewById(rootView, id);
      if (desctextview == null) {
        break missingId;
      }

      id = R.id.loadinglayout;
      RelativeLayout loadinglayout = ViewBindings.findChildViewById(rootView, id);
      if (loadinglayout == null) {
        break missingId;
      }

      id = R.id.loginlayout;
      RelativeLayout loginlayout = ViewBindings.findChildViewById(rootView, id);
      if (loginlayout == null) {
        break missingId;
      }

      // Ids with underscores are held in camel-case fields, so photos_viewpager ends up in
      // photosViewpager and tab_layout in tabLayout.
      id = R.id.photos_viewpager;
      CircularViewPager photosViewpager = ViewBindings.findChildViewById(rootView, id);
      if (photosViewpager == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.signinbtn;
      Button signinbtn = ViewBindings.findChildViewById(rootView, id);
      if (signinbtn == null) {
        break missingId;
      }

      id = R.id.signupbtn;
      Button signupbtn = ViewBindings.findChildViewById(rootView, id);
      if (signupbtn == null) {
        break missingId;
      }

      id = R.id.spinnerlayout;
      RelativeLayout spinnerlayout = ViewBindings.findChildViewById(rootView, id);
      if (spinnerlayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      CircleIndicator tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.titletextview;
      FontTextView titletextview = ViewBindings.findChildViewById(rootView, id);
      if (titletextview == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeeded; casting fails with a ClassCastException
      // if the layout's root is not a RelativeLayout.
      return new ActivityOauthLoginBinding((RelativeLayout) rootView, base, datacenterspinner,
          desctextview, loadinglayout, loginlayout, photosViewpager, progress, signinbtn, signupbtn,
          spinnerlayout, tabLayout, titletextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
