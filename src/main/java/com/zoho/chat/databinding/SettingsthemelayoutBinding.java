/*
 * Holds typed references to the views of the settingsthemelayout layout, so callers reach them
 * through fields instead of repeated lookups. Control runs from either inflate overload, which
 * builds the view tree, into bind, which finds each of the thirty required child IDs under the
 * root and hands them to the private constructor. The object keeps no state beyond these final
 * references, all set once at construction. If any ID is absent, bind throws instead of returning
 * a partly filled binding.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;
import com.zoho.chat.ui.SubTitleTextView;
import com.zoho.chat.ui.ThemeSwitch;

/**
 * Instances come only from inflate or bind, since the constructor is private; each one wraps
 * exactly one view tree.
 */
public final class SettingsthemelayoutBinding implements ViewBinding {
  /**
   * Root of the tree that bind received, already cast to FrameLayout; getRoot returns it for
   * callers to place on screen.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The public view fields are final and marked NonNull; bind checks every lookup for null before
   * construction, so a built binding never holds a null view.
   */
  @NonNull
  public final RelativeLayout alwayson;

  /**
   * Each field's declared type must match the class the layout declares for that ID or a
   * superclass of it; otherwise assigning the lookup result in bind throws a ClassCastException.
   */
  @NonNull
  public final RadioButton alwaysonbtn;

  @NonNull
  public final FontTextView alwaysontxt;

  @NonNull
  public final CardView colorchangeparent;

  @NonNull
  public final GridView colorgridView;

  @NonNull
  public final CardView darkthemecard;

  @NonNull
  public final RelativeLayout disable;

  @NonNull
  public final RadioButton disablebtn;

  @NonNull
  public final FontTextView disabletxt;

  @NonNull
  public final FontTextView nightmodeheader;

  @NonNull
  public final RelativeLayout schedule;

  @NonNull
  public final RadioButton schedulebtn;

  @NonNull
  public final CardView schedulecard;

  @NonNull
  public final LinearLayout schedulecarddefault;

  @NonNull
  public final SubTitleTextView schedulecarddesc;

  @NonNull
  public final FontTextView schedulecardfrom;

  @NonNull
  public final SubTitleTextView schedulecardfromedit;

  @NonNull
  public final FontTextView schedulecardheader;

  @NonNull
  public final ThemeSwitch schedulecardswitch;

  @NonNull
  public final FontTextView schedulecardtitle;

  @NonNull
  public final FontTextView schedulecardto;

  @NonNull
  public final SubTitleTextView schedulecardtoedit;

  @NonNull
  public final FontTextView scheduletxt;

  @NonNull
  public final NestedScrollView scrollviewparent;

  /**
   * Although it is a layout container, this is a looked-up descendant and not the same object as
   * rootView, because the lookup in bind never matches the root itself.
   */
  @NonNull
  public final RelativeLayout settingsthemeview;

  @NonNull
  public final RelativeLayout system;

  @NonNull
  public final RadioButton systembtn;

  @NonNull
  public final FontTextView systemtxt;

  @NonNull
  public final FontTextView themecolorheader;

  /**
   * Bound from the ID tool_bar; the field name is the camelCase form of that ID.
   */
  @NonNull
  public final Toolbar toolBar;

  /**
   * Only stores the references and does no lookup or checking, so every argument must already be
   * non-null, as bind ensures before calling it.
   */
  private SettingsthemelayoutBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout alwayson, @NonNull RadioButton alwaysonbtn,
      @NonNull FontTextView alwaysontxt, @NonNull CardView colorchangeparent,
      @NonNull GridView colorgridView, @NonNull CardView darkthemecard,
      @NonNull RelativeLayout disable, @NonNull RadioButton disablebtn,
      @NonNull FontTextView disabletxt, @NonNull FontTextView nightmodeheader,
      @NonNull RelativeLayout schedule, @NonNull RadioButton schedulebtn,
      @NonNull CardView schedulecard, @NonNull LinearLayout schedulecarddefault,
      @NonNull SubTitleTextView schedulecarddesc, @NonNull FontTextView schedulecardfrom,
      @NonNull SubTitleTextView schedulecardfromedit, @NonNull FontTextView schedulecardheader,
      @NonNull ThemeSwitch schedulecardswitch, @NonNull FontTextView schedulecardtitle,
      @NonNull FontTextView schedulecardto, @NonNull SubTitleTextView schedulecardtoedit,
      @NonNull FontTextView scheduletxt, @NonNull NestedScrollView scrollviewparent,
      @NonNull RelativeLayout settingsthemeview, @NonNull RelativeLayout system,
      @NonNull RadioButton systembtn, @NonNull FontTextView systemtxt,
      @NonNull FontTextView themecolorheader, @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.alwayson = alwayson;
    this.alwaysonbtn = alwaysonbtn;
    this.alwaysontxt = alwaysontxt;
    this.colorchangeparent = colorchangeparent;
    this.colorgridView = colorgridView;
    this.darkthemecard = darkthemecard;
    this.disable = disable;
    this.disablebtn = disablebtn;
    this.disabletxt = disabletxt;
    this.nightmodeheader = nightmodeheader;
    this.schedule = schedule;
    this.schedulebtn = schedulebtn;
    this.schedulecard = schedulecard;
    this.schedulecarddefault = schedulecarddefault;
    this.schedulecarddesc = schedulecarddesc;
    this.schedulecardfrom = schedulecardfrom;
    this.schedulecardfromedit = schedulecardfromedit;
    this.schedulecardheader = schedulecardheader;
    this.schedulecardswitch = schedulecardswitch;
    this.schedulecardtitle = schedulecardtitle;
    this.schedulecardto = schedulecardto;
    this.schedulecardtoedit = schedulecardtoedit;
    this.scheduletxt = scheduletxt;
    this.scrollviewparent = scrollviewparent;
    this.settingsthemeview = settingsthemeview;
    this.system = system;
    this.systembtn = systembtn;
    this.systemtxt = systemtxt;
    this.themecolorheader = themecolorheader;
    this.toolBar = toolBar;
  }

  /**
   * Returns the FrameLayout given to bind, narrowing the View return type of ViewBinding so
   * callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no container to be resolved
   * against and the root is left detached for the caller to add.
   */
  @NonNull
  public static SettingsthemelayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Lets the caller pass a parent only for LayoutParams, or also have the root added to it.
   */
  @NonNull
  public static SettingsthemelayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false makes the inflater build LayoutParams of the parent's
    // type for the root without adding it, so the attach below happens at most once.
    View root = inflater.inflate(R.layout.settingsthemelayout, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly; with false a null parent is allowed.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binds the inflated root in both cases, so getRoot on the result is that root and never the
    // parent.
    return bind(root);
  }

  /**
   * Works on any view whose tree contains all thirty IDs, and the view itself must be a
   * FrameLayout because of the cast when the binding is built.
   */
  @NonNull
  public static SettingsthemelayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // Labeled block: a failed lookup breaks out to the throw below, while full success returns
    // from inside, so code after the block runs only when a view is missing.
    missingId: {
      // Lookups run in field order, so when several views are absent only the first one in this
      // sequence is reported.
      id = R.id.alwayson;
      // findChildViewById searches the root's children and their descendants for the ID and yields
      // null when none matches.
      RelativeLayout alwayson = ViewBindings.findChildViewById(rootView, id);
      if (alwayson == null) {
        break missingId;
      }

      id = R.id.alwaysonbtn;
      RadioButton alwaysonbtn = ViewBindings.findChildViewById(rootView, id);
      if (alwaysonbtn == null) {
        break missingId;
      }

      id = R.id.alwaysontxt;
      FontTextView alwaysontxt = ViewBindings.findChildViewById(rootView, id);
      if (alwaysontxt == null) {
        break missingId;
      }

      id = R.id.colorchangeparent;
      CardView colorchangeparent = ViewBindings.findChildViewById(rootView, id);
      if (colorchangeparent == null) {
        break missingId;
      }

      id = R.id.colorgridView;
      GridView colorgridView = ViewBindings.findChildViewById(rootView, id);
      if (colorgridView == null) {
        break missingId;
      }

      id = R.id.darkthemecard;
      CardView darkthemecard = ViewBindings.findChildViewById(rootView, id);
      if (darkthemecard == null) {
        break missingId;
      }

      id = R.id.disable;
      RelativeLayout disable = ViewBindings.findChildViewById(rootView, id);
      if (disable == null) {
        break missingId;
      }

      id = R.id.disablebtn;
      RadioButton disablebtn = ViewBindings.findChildViewById(rootView, id);
      if (disablebtn == null) {
        break missingId;
      }

      id = R.id.disabletxt;
      FontTextView disabletxt = ViewBindings.findChildViewById(rootView, id);
      if (disabletxt == null) {
        break missingId;
      }

      id = R.id.nightmodeheader;
      FontTextView nightmodeheader = ViewBindings.findChildViewById(rootView, id);
      if (nightmodeheader == null) {
        break missingId;
      }

      id = R.id.schedule;
      RelativeLayout schedule = ViewBindings.findChildViewById(rootView, id);
      if (schedule == null) {
        break missingId;
      }

      id = R.id.schedulebtn;
      RadioButton schedulebtn = ViewBindings.findChildViewById(rootView, id);
      if (schedulebtn == null) {
        break missingId;
      }

      id = R.id.schedulecard;
      CardView schedulecard = ViewBindings.findChildViewById(rootView, id);
      if (schedulecard == null) {
        break missingId;
      }

      id = R.id.schedulecarddefault;
      LinearLayout schedulecarddefault = ViewBindings.findChildViewById(rootView, id);
      if (schedulecarddefault == null) {
        break missingId;
      }

      id = R.id.schedulecarddesc;
      SubTitleTextView schedulecarddesc = ViewBindings.findChildViewById(rootView, id);
      if (schedulecarddesc == null) {
        break missingId;
      }

      id = R.id.schedulecardfrom;
      FontTextView schedulecardfrom = ViewBindings.findChildViewById(rootView, id);
      if (schedulecardfrom == null) {
        break missingId;
      }

      id = R.id.schedulecardfromedit;
      SubTitleTextView schedulecardfromedit = ViewBindings.findChildViewById(rootView, id);
      if (schedulecardfromedit == null) {
        break missingId;
      }

      id = R.id.schedulecardheader;
      FontTextView schedulecardheader = ViewBindings.findChildViewById(rootView, id);
      if (schedulecardheader == null) {
        break missingId;
      }

      // If this lookup fails, id still holds R.id.schedulecardswitch, so the message ends with
      // id/schedulecardswitch after the package prefix.
      id = R.id.schedulecardswitch;
      ThemeSwitch schedulecardswitch = ViewBindings.findChildViewById(rootView, id);
      if (schedulecardswitch == null) {
        break missingId;
      }

      id = R.id.schedulecardtitle;
      FontTextView schedulecardtitle = ViewBindings.findChildViewById(rootView, id);
      if (schedulecardtitle == null) {
        break missingId;
      }

      id = R.id.schedulecardto;
      FontTextView schedulecardto = ViewBindings.findChildViewById(rootView, id);
      if (schedulecardto == null) {
        break missingId;
      }

      id = R.id.schedulecardtoedit;
      SubTitleTextView schedulecardtoedit = ViewBindings.findChildViewById(rootView, id);
      if (schedulecardtoedit == null) {
        break missingId;
      }

      id = R.id.scheduletxt;
      FontTextView scheduletxt = ViewBindings.findChildViewById(rootView, id);
      if (scheduletxt == null) {
        break missingId;
      }

      id = R.id.scrollviewparent;
      NestedScrollView scrollviewparent = ViewBindings.findChildViewById(rootView, id);
      if (scrollviewparent == null) {
        break missingId;
      }

      id = R.id.settingsthemeview;
      RelativeLayout settingsthemeview = ViewBindings.findChildViewById(rootView, id);
      if (settingsthemeview == null) {
        break missingId;
      }

      id = R.id.system;
      RelativeLayout system = ViewBindings.findChildViewById(rootView, id);
      if (system == null) {
        break missingId;
      }

      id = R.id.systembtn;
      RadioButton systembtn = ViewBindings.findChildViewById(rootView, id);
      if (systembtn == null) {
        break missingId;
      }

      id = R.id.systemtxt;
      FontTextView systemtxt = ViewBindings.findChildViewById(rootView, id);
      if (systemtxt == null) {
        break missingId;
      }

      id = R.id.themecolorheader;
      FontTextView themecolorheader = ViewBindings.findChildViewById(rootView, id);
      if (themecolorheader == null) {
        break missingId;
      }

      // The ID here is tool_bar, so a failure reports a name ending in id/tool_bar, not toolBar.
      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the layout
      // root is not a FrameLayout.
      return new SettingsthemelayoutBinding((FrameLayout) rootView, alwayson, alwaysonbtn,
          alwaysontxt, colorchangeparent, colorgridView, darkthemecard, disable, disablebtn,
          disabletxt, nightmodeheader, schedule, schedulebtn, schedulecard, schedulecarddefault,
          schedulecarddesc, schedulecardfrom, schedulecardfromedit, schedulecardheader,
          schedulecardswitch, schedulecardtitle, schedulecardto, schedulecardtoedit, scheduletxt,
          scrollviewparent, settingsthemeview, system, systembtn, systemtxt, themecolorheader,
          toolBar);
    }
    // getResourceName turns the last assigned ID into its package-qualified name in
    // package:id/entry form, which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is signalled as a NullPointerException, so every ID above must stay present
    // in the layout for bind to succeed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
