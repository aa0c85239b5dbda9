/*
 * Gives the passcode lock screen code typed, final references to the views it uses from the
 * passcode_lock_screen_activity layout. Instances come from inflate, which inflates that layout
 * and passes the new tree to bind, or from bind directly when the tree was inflated elsewhere.
 * bind looks up each id under the root and stops at the first one that is absent; otherwise it
 * hands every view to the private constructor, which only stores them. getRoot returns the outer
 * LinearLayout, the view to set as content or add to a parent.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class PasscodeLockScreenActivityBinding implements ViewBinding {
  /**
   * Outer LinearLayout of the layout; bind casts the passed root to this type, so a root of any
   * other class fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public view field is non-null because bind throws instead of constructing when a lookup
   * returns null; field names are the layout ids in camelCase, so clickapp_icon becomes
   * clickappIcon.
   */
  @NonNull
  public final FontTextView actionclear;

  @NonNull
  public final RelativeLayout actionclearparent;

  @NonNull
  public final FontTextView actionsubmit;

  @NonNull
  public final RelativeLayout actionsubmitparent;

  @NonNull
  public final RelativeLayout actionview;

  @NonNull
  public final ImageView clickappIcon;

  @NonNull
  public final LinearLayout codeLayout;

  @NonNull
  public final View codeborder;

  @NonNull
  public final LinearLayout codelayoutparent;

  @NonNull
  public final HorizontalScrollView codelayoutscroll;

  @NonNull
  public final FontTextView codevalidateview;

  @NonNull
  public final EditText dummylayout;

  /**
   * Holds the same object as rootView, since bind takes it from the root itself instead of from a
   * child lookup.
   */
  @NonNull
  public final LinearLayout lockScreenRootLayout;

  @NonNull
  public final Toolbar maintoolBar;

  @NonNull
  public final TextView passcodeMessageString;

  @NonNull
  public final LinearLayout passcodeStatusLayout;

  @NonNull
  public final Spinner pinchooser;

  @NonNull
  public final RelativeLayout spinnerlayout;

  /**
   * Only stores the references and checks nothing, so the null checks in bind are what keep the
   * non-null fields valid.
   */
  private PasscodeLockScreenActivityBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView actionclear, @NonNull RelativeLayout actionclearparent,
      @NonNull FontTextView actionsubmit, @NonNull RelativeLayout actionsubmitparent,
      @NonNull RelativeLayout actionview, @NonNull ImageView clickappIcon,
      @NonNull LinearLayout codeLayout, @NonNull View codeborder,
      @NonNull LinearLayout codelayoutparent, @NonNull HorizontalScrollView codelayoutscroll,
      @NonNull FontTextView codevalidateview, @NonNull EditText dummylayout,
      @NonNull LinearLayout lockScreenRootLayout, @NonNull Toolbar maintoolBar,
      @NonNull TextView passcodeMessageString, @NonNull LinearLayout passcodeStatusLayout,
      @NonNull Spinner pinchooser, @NonNull RelativeLayout spinnerlayout) {
    this.rootView = rootView;
    this.actionclear = actionclear;
    this.actionclearparent = actionclearparent;
    this.actionsubmit = actionsubmit;
    this.actionsubmitparent = actionsubmitparent;
    this.actionview = actionview;
    this.clickappIcon = clickappIcon;
    this.codeLayout = codeLayout;
    this.codeborder = codeborder;
    this.codelayoutparent = codelayoutparent;
    this.codelayoutscroll = codelayoutscroll;
    this.codevalidateview = codevalidateview;
    this.dummylayout = dummylayout;
    this.lockScreenRootLayout = lockScreenRootLayout;
    this.maintoolBar = maintoolBar;
    this.passcodeMessageString = passcodeMessageString;
    this.passcodeStatusLayout = passcodeStatusLayout;
    this.pinchooser = pinchooser;
    this.spinnerlayout = spinnerlayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout_ attributes have no parent
   * to build layout params from until the caller adds the view somewhere.
   */
  @NonNull
  public static PasscodeLockScreenActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasscodeLockScreenActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can create layout params suited to it, but attachToRoot
    // is false so the call returns the inflated root rather than the parent; attaching happens
    // separately below.
    View root = inflater.inflate(R.layout.passcode_lock_screen_activity, parent, false);
    // attachToParent true needs a non-null parent; with null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasscodeLockScreenActivityBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when a lookup fails and the block is left, id still names the
    // view that was not found.
    int id;
    // Every null result breaks out of this labelled block and skips the return; the code after the
    // block runs only on that path.
    missingId: {
      id = R.id.actionclear;
      // Lookups run in a fixed order and stop at the first miss: if codeborder were absent, the
      // six views before it are found, id becomes R.id.codeborder, and nothing after it is
      // searched.
      FontTextView actionclear = ViewBindings.findChildViewById(rootView, id);
      if (actionclear == null) {
        break missingId;
      }

      id = R.id.actionclearparent;
      RelativeLayout actionclearparent = ViewBindings.findChildViewById(rootView, id);
      if (actionclearparent == null) {
        break missingId;
      }

      id = R.id.actionsubmit;
      FontTextView actionsubmit = ViewBindings.findChildViewById(rootView, id);
      if (actionsubmit == null) {
        break missingId;
      }

      id = R.id.actionsubmitparent;
      RelativeLayout actionsubmitparent = ViewBindings.findChildViewById(rootView, id);
      if (actionsubmitparent == null) {
        break missingId;
      }

      id = R.id.actionview;
      RelativeLayout actionview = ViewBindings.findChildViewById(rootView, id);
      if (actionview == null) {
        break missingId;
      }

      id = R.id.clickapp_icon;
      ImageView clickappIcon = ViewBindings.findChildViewById(rootView, id);
      if (clickappIcon == null) {
        break missingId;
      }

      id = R.id.codeLayout;
      LinearLayout codeLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeLayout == null) {
        break missingId;
      }

      id = R.id.codeborder;
      View codeborder = ViewBindings.findChildViewById(rootView, id);
      if (codeborder == null) {
        break missingId;
      }

      id = R.id.codelayoutparent;
      LinearLayout codelayoutparent = ViewBindings.findChildViewById(rootView, id);
      if (codelayoutparent == null) {
        break missingId;
      }

      id = R.id.codelayoutscroll;
      HorizontalScrollView codelayoutscroll = ViewBindings.findChildViewById(rootView, id);
      if (codelayoutscroll == null) {
        break missingId;
      }

      id = R.id.codevalidateview;
      FontTextView codevalidateview = ViewBindings.findChildViewById(rootView, id);
      if (codevalidateview == null) {
        break missingId;
      }

      id = R.id.dummylayout;
      EditText dummylayout = ViewBindings.findChildViewById(rootView, id);
      if (dummylayout == null) {
        break missingId;
      }

      // The root is not searched for; it is cast and bound as lockScreenRootLayout with no null
      // check.
      LinearLayout lockScreenRootLayout = (LinearLayout) rootView;

      id = R.id.maintool_bar;
      Toolbar maintoolBar = ViewBindings.findChildViewById(rootView, id);
      if (maintoolBar == null) {
        break missingId;
      }

      id = R.id.passcodeMessageString;
      TextView passcodeMessageString = ViewBindings.findChildViewById(rootView, id);
      if (passcodeMessageString == null) {
        break missingId;
      }

      id = R.id.passcodeStatusLayout;
      LinearLayout passcodeStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (passcodeStatusLayout == null) {
        break missingId;
      }

      id = R.id.pinchooser;
      Spinner pinchooser = ViewBindings.findChildViewById(rootView, id);
      if (pinchooser == null) {
        break missingId;
      }

      id = R.id.spinnerlayout;
      RelativeLayout spinnerlayout = ViewBindings.findChildViewById(rootView, id);
      if (spinnerlayout == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the root is cast again for rootView, so
      // both fields point to one LinearLayout.
      return new PasscodeLockScreenActivityBinding((LinearLayout) rootView, actionclear,
          actionclearparent, actionsubmit, actionsubmitparent, actionview, clickappIcon,
          codeLayout, codeborder, codelayoutparent, codelayoutscroll, codevalidateview, dummylayout,
          lockScreenRootLayout, maintoolBar, passcodeMessageString, passcodeStatusLayout, pinchooser,
          spinnerlayout);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no handling; a layout lacking one of these ids fails
    // here at bind time instead of at first use of the view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
