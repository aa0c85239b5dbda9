/*
 * Binds the views of the notification settings layout to typed, final fields, so callers can reach
 * each child view without looking it up by id themselves. Each inflate overload builds the view
 * tree from R.layout.settingsnotification and hands its root to bind. bind finds every required
 * child by id under that root. It then either builds the binding or throws an error naming the
 * first id it could not find. The constructor is private, so a caller can only get an instance
 * through inflate or bind, and each reference is set once and never changes.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;
import com.zoho.chat.ui.ThemeSwitch;
import com.zoho.chat.ui.TitleTextView;

/**
 * Holds only references to views; it sets no listeners, adapters, text or checked state on any of
 * them.
 */
public final class SettingsnotificationBinding implements ViewBinding {
  /**
   * The same view passed to bind, cast to LinearLayout, so the layout's top-level element must be
   * a LinearLayout or bind fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The do-not-disturb card: a clickable row with its icon, the card itself and its title view,
   * found by four separate ids.
   */
  @NonNull
  public final RelativeLayout donotDisturbNavigate;

  @NonNull
  public final ImageView donotDisturbNavigateicon;

  @NonNull
  public final CardView donotDisturbParent;

  @NonNull
  public final TitleTextView donotDisturbParentTitleview;

  /**
   * The disabled-notification card: a button row with its image, the card and a FontTextView for
   * its message.
   */
  @NonNull
  public final RelativeLayout notificationDisabledBtn;

  @NonNull
  public final ImageView notificationDisabledBtnImage;

  @NonNull
  public final CardView notificationDisabledParent;

  @NonNull
  public final FontTextView notificationDisabledTxt;

  /**
   * A RecyclerView found here gets no adapter or layout manager from this class; whoever uses the
   * binding must set them before it shows anything.
   */
  @NonNull
  public final RecyclerView notificationEnabledParent;

  @NonNull
  public final NestedScrollView scrollviewparent;

  /**
   * The sleep toggle group: an icon, the layout that holds it, a ThemeSwitch and the surrounding
   * settingsnotifyview row.
   */
  @NonNull
  public final ImageView settingsnotifysleepicon;

  @NonNull
  public final LinearLayout settingsnotifysleeplayout;

  @NonNull
  public final ThemeSwitch settingsnotifysleepswitch;

  @NonNull
  public final RelativeLayout settingsnotifyview;

  /**
   * Each of the four sleep options (1 day, 1 hour, 1 week, 8 hours) is a triple of row,
   * RadioButton and TitleTextView with its own ids; nothing here groups the buttons, so making
   * them exclusive is up to the caller.
   */
  @NonNull
  public final RelativeLayout settingssleep1day;

  @NonNull
  public final RadioButton settingssleep1daybtn;

  @NonNull
  public final TitleTextView settingssleep1daytext;

  @NonNull
  public final RelativeLayout settingssleep1hour;

  @NonNull
  public final RadioButton settingssleep1hourbtn;

  @NonNull
  public final TitleTextView settingssleep1hourtext;

  @NonNull
  public final RelativeLayout settingssleep1week;

  @NonNull
  public final RadioButton settingssleep1weekbtn;

  @NonNull
  public final TitleTextView settingssleep1weektext;

  @NonNull
  public final RelativeLayout settingssleep8hour;

  @NonNull
  public final RadioButton settingssleep8hourbtn;

  @NonNull
  public final TitleTextView settingssleep8hourtext;

  @NonNull
  public final Toolbar toolBar;

  /**
   * The troubleshoot card and its title view, the last two ids bind looks up.
   */
  @NonNull
  public final CardView troubleshootParent;

  @NonNull
  public final TitleTextView troubleshootParentTitleview;

  /**
   * Many parameters share a type (seven RelativeLayouts, six TitleTextViews), so swapping two
   * arguments in the call from bind still compiles but wires the wrong view into a field; the
   * order here must match that call exactly.
   */
  private SettingsnotificationBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout donotDisturbNavigate, @NonNull ImageView donotDisturbNavigateicon,
      @NonNull CardView donotDisturbParent, @NonNull TitleTextView donotDisturbParentTitleview,
      @NonNull RelativeLayout notificationDisabledBtn,
      @NonNull ImageView notificationDisabledBtnImage,
      @NonNull CardView notificationDisabledParent, @NonNull FontTextView notificationDisabledTxt,
      @NonNull RecyclerView notificationEnabledParent, @NonNull NestedScrollView scrollviewparent,
      @NonNull ImageView settingsnotifysleepicon,
      @NonNull LinearLayout settingsnotifysleeplayout,
      @NonNull ThemeSwitch settingsnotifysleepswitch, @NonNull RelativeLayout settingsnotifyview,
      @NonNull RelativeLayout settingssleep1day, @NonNull RadioButton settingssleep1daybtn,
      @NonNull TitleTextView settingssleep1daytext, @NonNull RelativeLayout settingssleep1hour,
      @NonNull RadioButton settingssleep1hourbtn, @NonNull TitleTextView settingssleep1hourtext,
      @NonNull RelativeLayout settingssleep1week, @NonNull RadioButton settingssleep1weekbtn,
      @NonNull TitleTextView settingssleep1weektext,
      @NonNull RelativeLayout settingssleep8hour, @NonNull RadioButton settingssleep8hourbtn,
      @NonNull TitleTextView settingssleep8hourtext, @NonNull Toolbar toolBar,
      @NonNull CardView troubleshootParent, @NonNull TitleTextView troubleshootParentTitleview) {
    this.rootView = rootView;
    this.donotDisturbNavigate = donotDisturbNavigate;
    this.donotDisturbNavigateicon = donotDisturbNavigateicon;
    this.donotDisturbParent = donotDisturbParent;
    this.donotDisturbParentTitleview = donotDisturbParentTitleview;
    this.notificationDisabledBtn = notificationDisabledBtn;
    this.notificationDisabledBtnImage = notificationDisabledBtnImage;
    this.notificationDisabledParent = notificationDisabledParent;
    this.notificationDisabledTxt = notificationDisabledTxt;
    this.notificationEnabledParent = notificationEnabledParent;
    this.scrollviewparent = scrollviewparent;
    this.settingsnotifysleepicon = settingsnotifysleepicon;
    this.settingsnotifysleeplayout = settingsnotifysleeplayout;
    this.settingsnotifysleepswitch = settingsnotifysleepswitch;
    this.settingsnotifyview = settingsnotifyview;
    this.settingssleep1day = settingssleep1day;
    this.settingssleep1daybtn = settingssleep1daybtn;
    this.settingssleep1daytext = settingssleep1daytext;
    this.settingssleep1hour = settingssleep1hour;
    this.settingssleep1hourbtn = settingssleep1hourbtn;
    this.settingssleep1hourtext = settingssleep1hourtext;
    this.settingssleep1week = settingssleep1week;
    this.settingssleep1weekbtn = settingssleep1weekbtn;
    this.settingssleep1weektext = settingssleep1weektext;
    this.settingssleep8hour = settingssleep8hour;
    this.settingssleep8hourbtn = settingssleep8hourbtn;
    this.settingssleep8hourtext = settingssleep8hourtext;
    this.toolBar = toolBar;
    this.troubleshootParent = troubleshootParent;
    this.troubleshootParentTitleview = troubleshootParentTitleview;
  }

  /**
   * Returns the root that bind received; a caller attaches this view or passes it to
   * setContentView, not any of the child fields.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is not attached and its layout_* attributes have
   * no parent to resolve LayoutParams against.
   */
  @NonNull
  public static SettingsnotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, supplies LayoutParams for the root even when attachToParent is false.
   */
  @NonNull
  public static SettingsnotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view by hand below. LayoutInflater
    // returns the parent, not the inflated root, when it attaches itself, and bind needs the
    // layout's own root.
    View root = inflater.inflate(R.layout.settingsnotification, parent, false);
    // With attachToParent true and a null parent, the addView call throws a NullPointerException;
    // callers must pass a parent whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    // If the layout lacks any required id, this throws after the root may already have been added
    // to the parent.
    return bind(root);
  }

  /**
   * Fails rather than returning null or a partly filled binding. Each lookup searches the
   * descendants of rootView, and the first null aborts the whole bind.
   */
  @NonNull
  public static SettingsnotificationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    // A labeled block: each null check breaks out of it, skipping the return and falling through
    // to the throw, with id still holding the id that failed.
    missingId: {
      id = R.id.donot_disturb_navigate;
      // findChildViewById is generic, so the assignment casts to the field's type. An id that
      // exists but sits on a different kind of view throws a ClassCastException here, not the
      // missing-view error.
      RelativeLayout donotDisturbNavigate = ViewBindings.findChildViewById(rootView, id);
      if (donotDisturbNavigate == null) {
        break missingId;
      }

      id = R.id.donot_disturb_navigateicon;
      ImageView donotDisturbNavigateicon = ViewBindings.findChildViewById(rootView, id);
      if (donotDisturbNavigateicon == null) {
        break missingId;
      }

      id = R.id.donot_disturb_parent;
      CardView donotDisturbParent = ViewBindings.findChildViewById(rootView, id);
      if (donotDisturbParent == null) {
        break missingId;
      }

      id = R.id.donot_disturb_parent_titleview;
      TitleTextView donotDisturbParentTitleview = ViewBindings.findChildViewById(rootView, id);
      if (donotDisturbParentTitleview == null) {
        break missingId;
      }

      id = R.id.notification_disabled_btn;
      RelativeLayout notificationDisabledBtn = ViewBindings.findChildViewById(rootView, id);
      if (notificationDisabledBtn == null) {
        break missingId;
      }

      id = R.id.notification_disabled_btn_image;
      ImageView notificationDisabledBtnImage = ViewBindings.findChildViewById(rootView, id);
      if (notificationDisabledBtnImage == null) {
        break missingId;
      }

      id = R.id.notification_disabled_parent;
      CardView notificationDisabledParent = ViewBindings.findChildViewById(rootView, id);
      if (notificationDisabledParent == null) {
        break missingId;
      }

      id = R.id.notification_disabled_txt;
      FontTextView notificationDisabledTxt = ViewBindings.findChildViewById(rootView, id);
      if (notificationDisabledTxt == null) {
        break missingId;
      }

      // Found under the root like any other view; if the RecyclerView sits inside
      // scrollviewparent, it is still reached because the search covers all descendants.
      id = R.id.notification_enabled_parent;
      RecyclerView notificationEnabledParent = ViewBindings.findChildViewById(rootView, id);
      if (notificationEnabledParent == null) {
        break missingId;
      }

      id = R.id.scrollviewparent;
      NestedScrollView scrollviewparent = ViewBindings.findChildViewById(rootView, id);
      if (scrollviewparent == null) {
        break missingId;
      }

      id = R.id.settingsnotifysleepicon;
      ImageView settingsnotifysleepicon = ViewBindings.findChildViewById(rootView, id);
      if (settingsnotifysleepicon == null) {
        break missingId;
      }

      id = R.id.settingsnotifysleeplayout;
      LinearLayout settingsnotifysleeplayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsnotifysleeplayout == null) {
        break missingId;
      }

      // ThemeSwitch is an app-specific view type, so the layout's element for this id must be that
      // class or one of its subclasses for the cast to hold.
      id = R.id.settingsnotifysleepswitch;
      ThemeSwitch settingsnotifysleepswitch = ViewBindings.findChildViewById(rootView, id);
      if (settingsnotifysleepswitch == null) {
        break missingId;
      }

      id = R.id.settingsnotifyview;
      RelativeLayout settingsnotifyview = ViewBindings.findChildViewById(rootView, id);
      if (settingsnotifyview == null) {
        break missingId;
      }

      id = R.id.settingssleep1day;
      RelativeLayout settingssleep1day = ViewBindings.findChildViewById(rootView, id);
      if (settingssleep1day == null) {
        break missingId;
      }

      id = R.id.settingssleep1daybtn;
      RadioButton settingssleep1daybtn = ViewBindings.findChildViewById(rootView, id);
      if (settingssleep1daybtn == null) {
        break missingId;
      }

      id = R.id.settingssleep1daytext;
      TitleTextView settingssleep1daytext = ViewBindings.findChildViewById(rootView, id);
      if (settingssleep1daytext == null) {
        break missingId;
      }

      id = R.id.settingssleep1hour;
      RelativeLayout settingssleep1hour = ViewBindings.findChildViewById(rootView, id);
      if (settingssleep1hour == null) {
        break missingId;
      }

      id = R.id.settingssleep1hourbtn;
      RadioButton settingssleep1hourbtn = ViewBindings.findChildViewById(rootView, id);
      if (settingssleep1hourbtn == null) {
        break missingId;
      }

      id = R.id.settingssleep1hourtext;
      TitleTextView settingssleep1hourtext = ViewBindings.findChildViewById(rootView, id);
      if (settingssleep1hourtext == null) {
        break missingId;
      }

      id = R.id.settingssleep1week;
      RelativeLayout settingssleep1week = ViewBindings.findChildViewById(rootView, id);
      if (settingssleep1week == null) {
        break missingId;
      }

      id = R.id.settingssleep1weekbtn;
      RadioButton settingssleep1weekbtn = ViewBindings.findChildViewById(rootView, id);
      if (settingssleep1weekbtn == null) {
        break missingId;
      }

      id = R.id.settingssleep1weektext;
      TitleTextView settingssleep1weektext = ViewBindings.findChildViewById(rootView, id);
      if (settingssleep1weektext == null) {
        break missingId;
      }

      id = R.id.settingssleep8hour;
      RelativeLayout settingssleep8hour = ViewBindings.findChildViewById(rootView, id);
      if (settingssleep8hour == null) {
        break missingId;
      }

      id = R.id.settingssleep8hourbtn;
      RadioButton settingssleep8hourbtn = ViewBindings.findChildViewById(rootView, id);
      if (settingssleep8hourbtn == null) {
        break missingId;
      }

      id = R.id.settingssleep8hourtext;
      TitleTextView settingssleep8hourtext = ViewBindings.findChildViewById(rootView, id);
      if (settingssleep8hourtext == null) {
        break missingId;
      }

      // For example, if only tool_bar is absent, id becomes R.id.tool_bar, the check breaks out,
      // and the error names that id; troubleshoot_parent and its title view are never looked up.
      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.troubleshoot_parent;
      CardView troubleshootParent = ViewBindings.findChildViewById(rootView, id);
      if (troubleshootParent == null) {
        break missingId;
      }

      // Last of 29 lookups; getting past this check means every required child was found.
      id = R.id.troubleshoot_parent_titleview;
      TitleTextView troubleshootParentTitleview = ViewBindings.findChildViewById(rootView, id);
      if (troubleshootParentTitleview == null) {
        break missingId;
      }

      // Argument order mirrors the constructor's parameter list one for one; rootView is cast only
      // here, after all children are known to exist.
      return new SettingsnotificationBinding((LinearLayout) rootView, donotDisturbNavigate,
          donotDisturbNavigateicon, donotDisturbParent, donotDisturbParentTitleview,
          notificationDisabledBtn, notificationDisabledBtnImage, notificationDisabledParent,
          notificationDisabledTxt, notificationEnabledParent, scrollviewparent,
          settingsnotifysleepicon, settingsnotifysleeplayout, settingsnotifysleepswitch,
          settingsnotifyview, settingssleep1day, settingssleep1daybtn, settingssleep1daytext,
          settingssleep1hour, settingssleep1hourbtn, settingssleep1hourtext, settingssleep1week,
          settingssleep1weekbtn, settingssleep1weektext, settingssleep8hour, settingssleep8hourbtn,
          settingssleep8hourtext, toolBar, troubleshootParent, troubleshootParentTitleview);
    }
    // Reached only through a break, so id is the first id that returned null; getResourceName
    // gives its full package:type/entry name, such as one ending in id/tool_bar, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Uses NullPointerException with that name appended, so the crash points straight at the view
    // the layout is missing rather than a later null access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
