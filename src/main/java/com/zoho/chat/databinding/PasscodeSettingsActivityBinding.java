/*
 * Binds the passcode settings screen from the passcode_settings_activity layout to one typed final
 * field per view, covering the toolbar, the cards, the TitleTextView labels and the ThemeSwitch
 * toggles. inflate builds the view tree and passes it to bind; bind can also be called on a tree
 * inflated elsewhere. bind resolves all twenty child ids in a fixed order and then calls the
 * private constructor, which stores them with the root. If any id is absent it throws, so no
 * partly filled binding ever exists. getRoot gives the LinearLayout to display.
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
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.ThemeSwitch;
import com.zoho.chat.ui.TitleTextView;

public final class PasscodeSettingsActivityBinding implements ViewBinding {
  /**
   * No public field refers to the root, so getRoot is the only way to reach it; bind casts the
   * passed view to LinearLayout, and a root of any other class throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is the view whose layout id matches its name in camelCase, for example
   * hide_from_recent_switch as hideFromRecentSwitch, and is never null after construction because
   * bind will not construct with a view missing.
   */
  @NonNull
  public final ImageView changepasswordforward;

  @NonNull
  public final ConstraintLayout changepasswordnavigator;

  @NonNull
  public final TitleTextView changepasswordtitle;

  @NonNull
  public final ConstraintLayout fingerprintnavigator;

  @NonNull
  public final CardView hideFromRecentCard;

  @NonNull
  public final ThemeSwitch hideFromRecentSwitch;

  @NonNull
  public final TitleTextView hideFromRecentTitle;

  @NonNull
  public final ConstraintLayout locknavigator;

  @NonNull
  public final TitleTextView locksubtitle;

  @NonNull
  public final TitleTextView locktitle;

  @NonNull
  public final RelativeLayout settingspasscodeview;

  @NonNull
  public final TitleTextView toggleapplock;

  @NonNull
  public final ConstraintLayout toggleapplocknavigator;

  @NonNull
  public final ThemeSwitch toggleapplockswitch;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View tosborder;

  @NonNull
  public final CardView unlockcard;

  @NonNull
  public final View unlockfingerborder;

  @NonNull
  public final ThemeSwitch unlockfingerswitch;

  @NonNull
  public final TitleTextView unlockfingertitle;

  /**
   * Plain assignment of the twenty views and the root; argument order must match the call in bind,
   * because several parameters share a type and a swap would still compile.
   */
  private PasscodeSettingsActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView changepasswordforward,
      @NonNull ConstraintLayout changepasswordnavigator, @NonNull TitleTextView changepasswordtitle,
      @NonNull ConstraintLayout fingerprintnavigator, @NonNull CardView hideFromRecentCard,
      @NonNull ThemeSwitch hideFromRecentSwitch, @NonNull TitleTextView hideFromRecentTitle,
      @NonNull ConstraintLayout locknavigator, @NonNull TitleTextView locksubtitle,
      @NonNull TitleTextView locktitle, @NonNull RelativeLayout settingspasscodeview,
      @NonNull TitleTextView toggleapplock, @NonNull ConstraintLayout toggleapplocknavigator,
      @NonNull ThemeSwitch toggleapplockswitch, @NonNull Toolbar toolbar, @NonNull View tosborder,
      @NonNull CardView unlockcard, @NonNull View unlockfingerborder,
      @NonNull ThemeSwitch unlockfingerswitch, @NonNull TitleTextView unlockfingertitle) {
    this.rootView = rootView;
    this.changepasswordforward = changepasswordforward;
    this.changepasswordnavigator = changepasswordnavigator;
    this.changepasswordtitle = changepasswordtitle;
    this.fingerprintnavigator = fingerprintnavigator;
    this.hideFromRecentCard = hideFromRecentCard;
    this.hideFromRecentSwitch = hideFromRecentSwitch;
    this.hideFromRecentTitle = hideFromRecentTitle;
    this.locknavigator = locknavigator;
    this.locksubtitle = locksubtitle;
    this.locktitle = locktitle;
    this.settingspasscodeview = settingspasscodeview;
    this.toggleapplock = toggleapplock;
    this.toggleapplocknavigator = toggleapplocknavigator;
    this.toggleapplockswitch = toggleapplockswitch;
    this.toolbar = toolbar;
    this.tosborder = tosborder;
    this.unlockcard = unlockcard;
    this.unlockfingerborder = unlockfingerborder;
    this.unlockfingerswitch = unlockfingerswitch;
    this.unlockfingertitle = unlockfingertitle;
  }

  /**
   * Returns the stored root, the same object on every call, to pass to setContentView or to add to
   * a parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasscodeSettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasscodeSettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachToRoot is false so the inflated root, not
    // the parent, comes back, and attaching is done separately.
    View root = inflater.inflate(R.layout.passcode_settings_activity, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasscodeSettingsActivityBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so after a failed lookup it still holds the id that was not
    // found.
    int id;
    // Each null result breaks out of this labelled block, skipping the return and reaching the
    // throw below.
    missingId: {
      id = R.id.changepasswordforward;
      // findChildViewById returns the view with this id cast to the declared type at assignment,
      // so a view of another class with this id throws ClassCastException instead of breaking out.
      ImageView changepasswordforward = ViewBindings.findChildViewById(rootView, id);
      if (changepasswordforward == null) {
        break missingId;
      }

      id = R.id.changepasswordnavigator;
      ConstraintLayout changepasswordnavigator = ViewBindings.findChildViewById(rootView, id);
      if (changepasswordnavigator == null) {
        break missingId;
      }

      id = R.id.changepasswordtitle;
      TitleTextView changepasswordtitle = ViewBindings.findChildViewById(rootView, id);
      if (changepasswordtitle == null) {
        break missingId;
      }

      id = R.id.fingerprintnavigator;
      ConstraintLayout fingerprintnavigator = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintnavigator == null) {
        break missingId;
      }

      // Layout ids written with underscores map to camelCase fields, so hide_from_recent_card is
      // stored as hideFromRecentCard.
      id = R.id.hide_from_recent_card;
      CardView hideFromRecentCard = ViewBindings.findChildViewById(rootView, id);
      if (hideFromRecentCard == null) {
        break missingId;
      }

      id = R.id.hide_from_recent_switch;
      ThemeSwitch hideFromRecentSwitch = ViewBindings.findChildViewById(rootView, id);
      if (hideFromRecentSwitch == null) {
        break missingId;
      }

      id = R.id.hide_from_recent_title;
      TitleTextView hideFromRecentTitle = ViewBindings.findChildViewById(rootView, id);
      if (hideFromRecentTitle == null) {
        break missingId;
      }

      id = R.id.locknavigator;
      ConstraintLayout locknavigator = ViewBindings.findChildViewById(rootView, id);
      if (locknavigator == null) {
        break missingId;
      }

      id = R.id.locksubtitle;
      TitleTextView locksubtitle = ViewBindings.findChildViewById(rootView, id);
      if (locksubtitle == null) {
        break missingId;
      }

      id = R.id.locktitle;
      TitleTextView locktitle = ViewBindings.findChildViewById(rootView, id);
      if (locktitle == null) {
        break missingId;
      }

      id = R.id.settingspasscodeview;
      RelativeLayout settingspasscodeview = ViewBindings.findChildViewById(rootView, id);
      if (settingspasscodeview == null) {
        break missingId;
      }

      id = R.id.toggleapplock;
      TitleTextView toggleapplock = ViewBindings.findChildViewById(rootView, id);
      if (toggleapplock == null) {
        break missingId;
      }

      id = R.id.toggleapplocknavigator;
      ConstraintLayout toggleapplocknavigator = ViewBindings.findChildViewById(rootView, id);
      if (toggleapplocknavigator == null) {
        break missingId;
      }

      id = R.id.toggleapplockswitch;
      ThemeSwitch toggleapplockswitch = ViewBindings.findChildViewById(rootView, id);
      if (toggleapplockswitch == null) {
        break missingId;
      }

      // Typed as the AndroidX appcompat Toolbar, so the view with this id must be that class or a
      // subclass.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tosborder;
      View tosborder = ViewBindings.findChildViewById(rootView, id);
      if (tosborder == null) {
        break missingId;
      }

      // Example: if unlockcard were absent, the sixteen lookups before it succeed, id is set to
      // R.id.unlockcard, the null result breaks out, and the three later views are never searched.
      id = R.id.unlockcard;
      CardView unlockcard = ViewBindings.findChildViewById(rootView, id);
      if (unlockcard == null) {
        break missingId;
      }

      id = R.id.unlockfingerborder;
      View unlockfingerborder = ViewBindings.findChildViewById(rootView, id);
      if (unlockfingerborder == null) {
        break missingId;
      }

      id = R.id.unlockfingerswitch;
      ThemeSwitch unlockfingerswitch = ViewBindings.findChildViewById(rootView, id);
      if (unlockfingerswitch == null) {
        break missingId;
      }

      id = R.id.unlockfingertitle;
      TitleTextView unlockfingertitle = ViewBindings.findChildViewById(rootView, id);
      if (unlockfingertitle == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned a view; the root cast here is the same one
      // getRoot later returns.
      return new PasscodeSettingsActivityBinding((LinearLayout) rootView, changepasswordforward,
          changepasswordnavigator, changepasswordtitle, fingerprintnavigator, hideFromRecentCard,
          hideFromRecentSwitch, hideFromRecentTitle, locknavigator, locksubtitle, locktitle,
          settingspasscodeview, toggleapplock, toggleapplocknavigator, toggleapplockswitch, toolbar,
          tosborder, unlockcard, unlockfingerborder, unlockfingerswitch, unlockfingertitle);
    }
    // getResourceName converts the numeric id to its package:type/entry name, so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a layout missing any of these ids fails when bind runs
    // instead of when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
