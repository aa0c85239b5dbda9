/*
 * Gives typed access to the views of the activity_security layout. The two inflate methods build
 * the layout through a LayoutInflater, optionally add it to a parent, and pass its root to bind.
 * bind looks up thirty required descendants by resource ID in a fixed order and hands them to the
 * private constructor. The first ID whose view is not found ends the lookup, and its resource name
 * is reported in a NullPointerException, so a returned binding never holds a null view. The root
 * must be a LinearLayout because bind casts it before construction.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.SubTitleTextView;
import com.zoho.chat.ui.ThemeSwitch;
import com.zoho.chat.ui.TitleTextView;

/**
 * All fields are final and set once, so they keep pointing at the views found during bind even if
 * the view tree is changed afterwards.
 */
public final class ActivitySecurityBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. Because of its LinearLayout type, bind casts
   * the root, and that cast throws ClassCastException for any other root type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields sharing a prefix, such as the four analyticsnavigator views, are each looked up
   * separately from the root; nothing here checks that one is nested inside another.
   */
  @NonNull
  public final ConstraintLayout analyticsnavigator;

  @NonNull
  public final SubTitleTextView analyticsnavigatordesc;

  @NonNull
  public final ImageView analyticsnavigatorforward;

  @NonNull
  public final TitleTextView analyticsnavigatortitle;

  @NonNull
  public final ImageView passcodeforward;

  @NonNull
  public final SubTitleTextView passcodelockdesc;

  @NonNull
  public final ConstraintLayout passcodelocknavigator;

  @NonNull
  public final TitleTextView passcodelocktitle;

  @NonNull
  public final ConstraintLayout privacynavigator;

  @NonNull
  public final ImageView privacyorforward;

  @NonNull
  public final TitleTextView privacytitle;

  @NonNull
  public final ConstraintLayout readreceiptnavigator;

  @NonNull
  public final CardView readreceiptnavigatorcard;

  /**
   * The ThemeSwitch fields are bound like every other view; this class reads no state from them.
   */
  @NonNull
  public final ThemeSwitch readreceiptnavigatorswitch;

  @NonNull
  public final TitleTextView readreceiptnavigatortitle;

  @NonNull
  public final NestedScrollView scrollviewparent;

  @NonNull
  public final RelativeLayout settingssecurityview;

  @NonNull
  public final ConstraintLayout smartreplynavigator;

  @NonNull
  public final CardView smartreplynavigatorcard;

  @NonNull
  public final SubTitleTextView smartreplynavigatorsubtitle;

  @NonNull
  public final ThemeSwitch smartreplynavigatorswitch;

  @NonNull
  public final TitleTextView smartreplynavigatortitle;

  @NonNull
  public final ConstraintLayout textcopynavigator;

  @NonNull
  public final ThemeSwitch textcopynavigatorswitch;

  @NonNull
  public final TitleTextView textcopynavigatortitle;

  /**
   * Bound from the resource ID tool_bar; the field name is the camel-case form of that ID.
   */
  @NonNull
  public final Toolbar toolBar;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View tosborder;

  @NonNull
  public final ImageView tosforward;

  @NonNull
  public final ConstraintLayout tosnavigator;

  @NonNull
  public final TitleTextView tostitle;

  /**
   * Private so that instances come only from bind, after every argument has passed its null check;
   * it only stores references.
   */
  private ActivitySecurityBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout analyticsnavigator,
      @NonNull SubTitleTextView analyticsnavigatordesc, @NonNull ImageView analyticsnavigatorforward,
      @NonNull TitleTextView analyticsnavigatortitle, @NonNull ImageView passcodeforward,
      @NonNull SubTitleTextView passcodelockdesc, @NonNull ConstraintLayout passcodelocknavigator,
      @NonNull TitleTextView passcodelocktitle, @NonNull ConstraintLayout privacynavigator,
      @NonNull ImageView privacyorforward, @NonNull TitleTextView privacytitle,
      @NonNull ConstraintLayout readreceiptnavigator, @NonNull CardView readreceiptnavigatorcard,
      @NonNull ThemeSwitch readreceiptnavigatorswitch,
      @NonNull TitleTextView readreceiptnavigatortitle, @NonNull NestedScrollView scrollviewparent,
      @NonNull RelativeLayout settingssecurityview,
      @NonNull ConstraintLayout smartreplynavigator, @NonNull CardView smartreplynavigatorcard,
      @NonNull SubTitleTextView smartreplynavigatorsubtitle,
      @NonNull ThemeSwitch smartreplynavigatorswitch,
      @NonNull TitleTextView smartreplynavigatortitle,
      @NonNull ConstraintLayout textcopynavigator, @NonNull ThemeSwitch textcopynavigatorswitch,
      @NonNull TitleTextView textcopynavigatortitle, @NonNull Toolbar toolBar, @NonNull View tosborder,
      @NonNull ImageView tosforward, @NonNull ConstraintLayout tosnavigator,
      @NonNull TitleTextView tostitle) {
    this.rootView = rootView;
    this.analyticsnavigator = analyticsnavigator;
    this.analyticsnavigatordesc = analyticsnavigatordesc;
    this.analyticsnavigatorforward = analyticsnavigatorforward;
    this.analyticsnavigatortitle = analyticsnavigatortitle;
    this.passcodeforward = passcodeforward;
    this.passcodelockdesc = passcodelockdesc;
    this.passcodelocknavigator = passcodelocknavigator;
    this.passcodelocktitle = passcodelocktitle;
    this.privacynavigator = privacynavigator;
    this.privacyorforward = privacyorforward;
    this.privacytitle = privacytitle;
    this.readreceiptnavigator = readreceiptnavigator;
    this.readreceiptnavigatorcard = readreceiptnavigatorcard;
    this.readreceiptnavigatorswitch = readreceiptnavigatorswitch;
    this.readreceiptnavigatortitle = readreceiptnavigatortitle;
    this.scrollviewparent = scrollviewparent;
    this.settingssecurityview = settingssecurityview;
    this.smartreplynavigator = smartreplynavigator;
    this.smartreplynavigatorcard = smartreplynavigatorcard;
    this.smartreplynavigatorsubtitle = smartreplynavigatorsubtitle;
    this.smartreplynavigatorswitch = smartreplynavigatorswitch;
    this.smartreplynavigatortitle = smartreplynavigatortitle;
    this.textcopynavigator = textcopynavigator;
    this.textcopynavigatorswitch = textcopynavigatorswitch;
    this.textcopynavigatortitle = textcopynavigatortitle;
    this.toolBar = toolBar;
    this.tosborder = tosborder;
    this.tosforward = tosforward;
    this.tosnavigator = tosnavigator;
    this.tostitle = tostitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root view that bind received, as the ViewBinding interface requires.
    return rootView;
  }

  /**
   * With no parent, LayoutInflater cannot build layout parameters for the XML root, so its layout_
   * attributes are not applied, and the result stays detached.
   */
  @NonNull
  public static ActivitySecurityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root, not the
    // parent. When a parent is given, it is still used to build the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_security, parent, false);
    // Attaching is done by hand; with attachToParent true, a null parent makes addView throw
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  /**
   * Accepts any already inflated tree whose root is a LinearLayout, not only one built by inflate.
   */
  @NonNull
  public static ActivitySecurityBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so after a break it still names the first missing
    // view for the error message.
    int id;
    // Each failed lookup breaks out of this labeled block to the error code below; the only other
    // way out of the block is the return at its end.
    missingId: {
      id = R.id.analyticsnavigator;
      // findChildViewById searches the views below rootView, and null means no view with this ID
      // was found. The result is assigned to the declared type, so a view that exists but has
      // another class fails with ClassCastException instead of the missing-view error.
      ConstraintLayout analyticsnavigator = ViewBindings.findChildViewById(rootView, id);
      if (analyticsnavigator == null) {
        break missingId;
      }

      id = R.id.analyticsnavigatordesc;
      SubTitleTextView analyticsnavigatordesc = ViewBindings.findChildViewById(rootView, id);
      if (analyticsnavigatordesc == null) {
        break missingId;
      }

      id = R.id.analyticsnavigatorforward;
      ImageView analyticsnavigatorforward = ViewBindings.findChildViewById(rootView, id);
      if (analyticsnavigatorforward == null) {
        break missingId;
      }

      id = R.id.analyticsnavigatortitle;
      TitleTextView analyticsnavigatortitle = ViewBindings.findChildViewById(rootView, id);
      if (analyticsnavigatortitle == null) {
        break missingId;
      }

      id = R.id.passcodeforward;
      ImageView passcodeforward = ViewBindings.findChildViewById(rootView, id);
      if (passcodeforward == null) {
        break missingId;
      }

      id = R.id.passcodelockdesc;
      SubTitleTextView passcodelockdesc = ViewBindings.findChildViewById(rootView, id);
      if (passcodelockdesc == null) {
        break missingId;
      }

      id = R.id.passcodelocknavigator;
      ConstraintLayout passcodelocknavigator = ViewBindings.findChildViewById(rootView, id);
      if (passcodelocknavigator == null) {
        break missingId;
      }

      id = R.id.passcodelocktitle;
      TitleTextView passcodelocktitle = ViewBindings.findChildViewById(rootView, id);
      if (passcodelocktitle == null) {
        break missingId;
      }

      id = R.id.privacynavigator;
      ConstraintLayout privacynavigator = ViewBindings.findChildViewById(rootView, id);
      if (privacynavigator == null) {
        break missingId;
      }

      id = R.id.privacyorforward;
      ImageView privacyorforward = ViewBindings.findChildViewById(rootView, id);
      if (privacyorforward == null) {
        break missingId;
      }

      id = R.id.privacytitle;
      TitleTextView privacytitle = ViewBindings.findChildViewById(rootView, id);
      if (privacytitle == null) {
        break missingId;
      }

      id = R.id.readreceiptnavigator;
      ConstraintLayout readreceiptnavigator = ViewBindings.findChildViewById(rootView, id);
      if (readreceiptnavigator == null) {
        break missingId;
      }

      id = R.id.readreceiptnavigatorcard;
      CardView readreceiptnavigatorcard = ViewBindings.findChildViewById(rootView, id);
      if (readreceiptnavigatorcard == null) {
        break missingId;
      }

      id = R.id.readreceiptnavigatorswitch;
      ThemeSwitch readreceiptnavigatorswitch = ViewBindings.findChildViewById(rootView, id);
      if (readreceiptnavigatorswitch == null) {
        break missingId;
      }

      id = R.id.readreceiptnavigatortitle;
      TitleTextView readreceiptnavigatortitle = ViewBindings.findChildViewById(rootView, id);
      if (readreceiptnavigatortitle == null) {
        break missingId;
      }

      // scrollviewparent and settingssecurityview are container views, yet they are found the same
      // way as the leaves. The order of lookups only decides which missing ID is reported first.
      id = R.id.scrollviewparent;
      NestedScrollView scrollviewparent = ViewBindings.findChildViewById(rootView, id);
      if (scrollviewparent == null) {
        break missingId;
      }

      id = R.id.settingssecurityview;
      RelativeLayout settingssecurityview = ViewBindings.findChildViewById(rootView, id);
      if (settingssecurityview == null) {
        break missingId;
      }

      id = R.id.smartreplynavigator;
      ConstraintLayout smartreplynavigator = ViewBindings.findChildViewById(rootView, id);
      if (smartreplynavigator == null) {
        break missingId;
      }

      id = R.id.smartreplynavigatorcard;
      CardView smartreplynavigatorcard = ViewBindings.findChildViewById(rootView, id);
      if (smartreplynavigatorcard == null) {
        break missingId;
      }

      id = R.id.smartreplynavigatorsubtitle;
      SubTitleTextView smartreplynavigatorsubtitle = ViewBindings.findChildViewById(rootView, id);
      if (smartreplynavigatorsubtitle == null) {
        break missingId;
      }

      id = R.id.smartreplynavigatorswitch;
      ThemeSwitch smartreplynavigatorswitch = ViewBindings.findChildViewById(rootView, id);
      if (smartreplynavigatorswitch == null) {
        break missingId;
      }

      id = R.id.smartreplynavigatortitle;
      TitleTextView smartreplynavigatortitle = ViewBindings.findChildViewById(rootView, id);
      if (smartreplynavigatortitle == null) {
        break missingId;
      }

      id = R.id.textcopynavigator;
      ConstraintLayout textcopynavigator = ViewBindings.findChildViewById(rootView, id);
      if (textcopynavigator == null) {
        break missingId;
      }

      id = R.id.textcopynavigatorswitch;
      ThemeSwitch textcopynavigatorswitch = ViewBindings.findChildViewById(rootView, id);
      if (textcopynavigatorswitch == null) {
        break missingId;
      }

      id = R.id.textcopynavigatortitle;
      TitleTextView textcopynavigatortitle = ViewBindings.findChildViewById(rootView, id);
      if (textcopynavigatortitle == null) {
        break missingId;
      }

      // The field toolBar comes from the resource ID tool_bar, so a missing toolbar is reported
      // under the name tool_bar.
      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tosborder;
      View tosborder = ViewBindings.findChildViewById(rootView, id);
      if (tosborder == null) {
        break missingId;
      }

      id = R.id.tosforward;
      ImageView tosforward = ViewBindings.findChildViewById(rootView, id);
      if (tosforward == null) {
        break missingId;
      }

      id = R.id.tosnavigator;
      ConstraintLayout tosnavigator = ViewBindings.findChildViewById(rootView, id);
      if (tosnavigator == null) {
        break missingId;
      }

      id = R.id.tostitle;
      TitleTextView tostitle = ViewBindings.findChildViewById(rootView, id);
      if (tostitle == null) {
        break missingId;
      }

      // Reached only when all thirty lookups succeed. The root cast happens here, after the child
      // checks, so a wrong root type surfaces as ClassCastException only for a tree that otherwise
      // matches.
      return new ActivitySecurityBinding((LinearLayout) rootView, analyticsnavigator,
          analyticsnavigatordesc, analyticsnavigatorforward, analyticsnavigatortitle,
          passcodeforward, passcodelockdesc, passcodelocknavigator, passcodelocktitle,
          privacynavigator, privacyorforward, privacytitle, readreceiptnavigator,
          readreceiptnavigatorcard, readreceiptnavigatorswitch, readreceiptnavigatortitle,
          scrollviewparent, settingssecurityview, smartreplynavigator, smartreplynavigatorcard,
          smartreplynavigatorsubtitle, smartreplynavigatorswitch, smartreplynavigatortitle,
          textcopynavigator, textcopynavigatorswitch, textcopynavigatortitle, toolBar, tosborder,
          tosforward, tosnavigator, tostitle);
    }
    // Turns the numeric ID into its full resource name in package:type/entry form, for example
    // ending in id/tostitle when tostitle was the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    // The binding is never partly built: either every view is present or this unchecked exception
    // propagates to the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
