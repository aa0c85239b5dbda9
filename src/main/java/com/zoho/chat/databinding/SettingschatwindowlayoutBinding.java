/*
 * Gives typed access to the views of the settingschatwindowlayout layout: the font radio rows, the
 * titles, four icon and switch pairs, the card, the toolbar and the LinearLayout root. The inflate
 * overloads build the view tree from that layout and hand it to bind. bind looks up each required
 * child by its ID and passes all of them to the private constructor. A binding is made only when
 * all twenty-one children were found; otherwise bind throws before any object exists. The fields
 * are final and set once, so a binding stays tied to the view tree it was built from.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;
import com.zoho.chat.ui.ThemeSwitch;

public final class SettingschatwindowlayoutBinding implements ViewBinding {
  /**
   * The same view that was passed to bind, held as a LinearLayout because bind casts it; getRoot
   * returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView entertosendtitle;

  @NonNull
  public final FontTextView hidemutedchatstitle;

  @NonNull
  public final FontTextView listthreadtitle;

  @NonNull
  public final RelativeLayout scrollchatwindowtransparentview;

  @NonNull
  public final LinearLayout settingsfontdefault;

  @NonNull
  public final RadioButton settingsfontdefaultbtn;

  @NonNull
  public final LinearLayout settingsfontsystem;

  @NonNull
  public final RadioButton settingsfontsystembtn;

  @NonNull
  public final FontTextView settingsfonttitle;

  @NonNull
  public final ImageView settingsfonttitleicon;

  @NonNull
  public final ImageView settingslistthreadsicon;

  @NonNull
  public final ThemeSwitch settingslistthreadswitch;

  @NonNull
  public final ImageView settingsmutedchaticon;

  @NonNull
  public final ThemeSwitch settingsmutedchatswitch;

  @NonNull
  public final ImageView settingsrtnsndmsgicon;

  @NonNull
  public final ThemeSwitch settingsrtnsndmsgswitch;

  @NonNull
  public final ImageView settingsvoicemsgconfirmicon;

  @NonNull
  public final ThemeSwitch settingsvoicemsgconfirmswitch;

  @NonNull
  public final CardView threadsinlistparent;

  /**
   * Bound from R.id.tool_bar, the one ID in this class whose name differs from its field name, so
   * renaming either side means changing the lookup in bind as well.
   */
  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final FontTextView voicemessageconfirmationtitle;

  private SettingschatwindowlayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView entertosendtitle, @NonNull FontTextView hidemutedchatstitle,
      @NonNull FontTextView listthreadtitle, @NonNull RelativeLayout scrollchatwindowtransparentview,
      @NonNull LinearLayout settingsfontdefault, @NonNull RadioButton settingsfontdefaultbtn,
      @NonNull LinearLayout settingsfontsystem, @NonNull RadioButton settingsfontsystembtn,
      @NonNull FontTextView settingsfonttitle, @NonNull ImageView settingsfonttitleicon,
      @NonNull ImageView settingslistthreadsicon, @NonNull ThemeSwitch settingslistthreadswitch,
      @NonNull ImageView settingsmutedchaticon, @NonNull ThemeSwitch settingsmutedchatswitch,
      @NonNull ImageView settingsrtnsndmsgicon, @NonNull ThemeSwitch settingsrtnsndmsgswitch,
      @NonNull ImageView settingsvoicemsgconfirmicon,
      @NonNull ThemeSwitch settingsvoicemsgconfirmswitch,
      @NonNull CardView threadsinlistparent, @NonNull Toolbar toolBar,
      @NonNull FontTextView voicemessageconfirmationtitle) {
    this.rootView = rootView;
    this.entertosendtitle = entertosendtitle;
    this.hidemutedchatstitle = hidemutedchatstitle;
    this.listthreadtitle = listthreadtitle;
    this.scrollchatwindowtransparentview = scrollchatwindowtransparentview;
    this.settingsfontdefault = settingsfontdefault;
    this.settingsfontdefaultbtn = settingsfontdefaultbtn;
    this.settingsfontsystem = settingsfontsystem;
    this.settingsfontsystembtn = settingsfontsystembtn;
    this.settingsfonttitle = settingsfonttitle;
    this.settingsfonttitleicon = settingsfonttitleicon;
    this.settingslistthreadsicon = settingslistthreadsicon;
    this.settingslistthreadswitch = settingslistthreadswitch;
    this.settingsmutedchaticon = settingsmutedchaticon;
    this.settingsmutedchatswitch = settingsmutedchatswitch;
    this.settingsrtnsndmsgicon = settingsrtnsndmsgicon;
    this.settingsrtnsndmsgswitch = settingsrtnsndmsgswitch;
    this.settingsvoicemsgconfirmicon = settingsvoicemsgconfirmicon;
    this.settingsvoicemsgconfirmswitch = settingsvoicemsgconfirmswitch;
    this.threadsinlistparent = threadsinlistparent;
    this.toolBar = toolBar;
    this.voicemessageconfirmationtitle = voicemessageconfirmationtitle;
  }

  /**
   * Returns the LinearLayout that bind received, not a new view, so it is the top of the same tree
   * the fields point into.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller must add getRoot() to the hierarchy itself.
   */
  @NonNull
  public static SettingschatwindowlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since the view is added through
   * parent.addView; a null parent with true makes that call throw NullPointerException.
   */
  @NonNull
  public static SettingschatwindowlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed here even when attaching, so inflate returns the layout's own root rather
    // than parent; parent, when given, still supplies the layout params for that root.
    View root = inflater.inflate(R.layout.settingschatwindowlayout, parent, false);
    // Adding the view after inflation keeps root as the view handed to bind, which matters because
    // bind casts it to LinearLayout.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the LinearLayout at the top of this layout; a root of any other type passes
   * all lookups but fails the cast at construction with ClassCastException.
   */
  @NonNull
  public static SettingschatwindowlayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its ID.
    int id;
    // Every failed lookup breaks out of this labeled block and skips the return, so control
    // reaches the throw below only with id still holding the ID that was just tried.
    missingId: {
      // Lookups run in a fixed order, so when several views are missing the error names the first
      // in this sequence: if entertosendtitle exists but hidemutedchatstitle and listthreadtitle
      // do not, the message names hidemutedchatstitle.
      id = R.id.entertosendtitle;
      FontTextView entertosendtitle = ViewBindings.findChildViewById(rootView, id);
      if (entertosendtitle == null) {
        break missingId;
      }

      id = R.id.hidemutedchatstitle;
      FontTextView hidemutedchatstitle = ViewBindings.findChildViewById(rootView, id);
      if (hidemutedchatstitle == null) {
        break missingId;
      }

      id = R.id.listthreadtitle;
      FontTextView listthreadtitle = ViewBindings.findChildViewById(rootView, id);
      if (listthreadtitle == null) {
        break missingId;
      }

      id = R.id.scrollchatwindowtransparentview;
      RelativeLayout scrollchatwindowtransparentview = ViewBindings.findChildViewById(rootView, id);
      if (scrollchatwindowtransparentview == null) {
        break missingId;
      }

      id = R.id.settingsfontdefault;
      LinearLayout settingsfontdefault = ViewBindings.findChildViewById(rootView, id);
      if (settingsfontdefault == null) {
        break missingId;
      }

      id = R.id.settingsfontdefaultbtn;
      RadioButton settingsfontdefaultbtn = ViewBindings.findChildViewById(rootView, id);
      if (settingsfontdefaultbtn == null) {
        break missingId;
      }

      id = R.id.settingsfontsystem;
      LinearLayout settingsfontsystem = ViewBindings.findChildViewById(rootView, id);
      if (settingsfontsystem == null) {
        break missingId;
      }

      id = R.id.settingsfontsystembtn;
      RadioButton settingsfontsystembtn = ViewBindings.findChildViewById(rootView, id);
      if (settingsfontsystembtn == null) {
        break missingId;
      }

      id = R.id.settingsfonttitle;
      FontTextView settingsfonttitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsfonttitle == null) {
        break missingId;
      }

      id = R.id.settingsfonttitleicon;
      ImageView settingsfonttitleicon = ViewBindings.findChildViewById(rootView, id);
      if (settingsfonttitleicon == null) {
        break missingId;
      }

      id = R.id.settingslistthreadsicon;
      ImageView settingslistthreadsicon = ViewBindings.findChildViewById(rootView, id);
      if (settingslistthreadsicon == null) {
        break missingId;
      }

      id = R.id.settingslistthreadswitch;
      ThemeSwitch settingslistthreadswitch = ViewBindings.findChildViewById(rootView, id);
      if (settingslistthreadswitch == null) {
        break missingId;
      }

      id = R.id.settingsmutedchaticon;
      ImageView settingsmutedchaticon = ViewBindings.findChildViewById(rootView, id);
      if (settingsmutedchaticon == null) {
        break missingId;
      }

      id = R.id.settingsmutedchatswitch;
      ThemeSwitch settingsmutedchatswitch = ViewBindings.findChildViewById(rootView, id);
      if (settingsmutedchatswitch == null) {
        break missingId;
      }

      id = R.id.settingsrtnsndmsgicon;
      ImageView settingsrtnsndmsgicon = ViewBindings.findChildViewById(rootView, id);
      if (settingsrtnsndmsgicon == null) {
        break missingId;
      }

      id = R.id.settingsrtnsndmsgswitch;
      ThemeSwitch settingsrtnsndmsgswitch = ViewBindings.findChildViewById(rootView, id);
      if (settingsrtnsndmsgswitch == null) {
        break missingId;
      }

      id = R.id.settingsvoicemsgconfirmicon;
      ImageView settingsvoicemsgconfirmicon = ViewBindings.findChildViewById(rootView, id);
      if (settingsvoicemsgconfirmicon == null) {
        break missingId;
      }

      id = R.id.settingsvoicemsgconfirmswitch;
      ThemeSwitch settingsvoicemsgconfirmswitch = ViewBindings.findChildViewById(rootView, id);
      if (settingsvoicemsgconfirmswitch == null) {
        break missingId;
      }

      id = R.id.threadsinlistparent;
      CardView threadsinlistparent = ViewBindings.findChildViewById(rootView, id);
      if (threadsinlistparent == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.voicemessageconfirmationtitle;
      FontTextView voicemessageconfirmationtitle = ViewBindings.findChildViewById(rootView, id);
      if (voicemessageconfirmationtitle == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups returned a view; the arguments follow the
      // constructor's parameter order, which must be kept in step with it when a view is added or
      // removed.
      return new SettingschatwindowlayoutBinding((LinearLayout) rootView, entertosendtitle,
          hidemutedchatstitle, listthreadtitle, scrollchatwindowtransparentview,
          settingsfontdefault, settingsfontdefaultbtn, settingsfontsystem, settingsfontsystembtn,
          settingsfonttitle, settingsfonttitleicon, settingslistthreadsicon,
          settingslistthreadswitch, settingsmutedchaticon, settingsmutedchatswitch,
          settingsrtnsndmsgicon, settingsrtnsndmsgswitch, settingsvoicemsgconfirmicon,
          settingsvoicemsgconfirmswitch, threadsinlistparent, toolBar, voicemessageconfirmationtitle);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message shows
    // a readable name ending in id/settingsfontsystem, for example, rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by this exception rather than by a null or partly filled binding,
    // so callers never receive a binding with an absent child.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
