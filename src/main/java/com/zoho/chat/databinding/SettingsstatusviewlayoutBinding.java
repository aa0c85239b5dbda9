/*
 * Binds the views of the status settings layout to typed, final fields so callers can reach each
 * view without looking it up by id themselves. The two inflate overloads build the view tree from
 * the layout resource and hand its root to bind. bind looks up every required child in a fixed
 * order and passes them all to the private constructor, which only stores them. The result is
 * either a binding whose fields are all non-null or a NullPointerException naming the first id
 * that could not be found. getRoot returns the same LinearLayout that was given to bind.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;
import com.zoho.chat.ui.NestedListView;

/**
 * Instances come only from the static inflate and bind methods, because the constructor is
 * private. Every field is final and set once, so a binding always points at the view tree it was
 * made from and never at a later one.
 */
public final class SettingsstatusviewlayoutBinding implements ViewBinding {
  /**
   * The root is private and reached through getRoot, which the ViewBinding interface requires. Its
   * type is LinearLayout because bind casts the root view to that type before calling the
   * constructor.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView availableText;

  /**
   * This is a ComposeView rather than a classic widget, so its content is set through Compose by
   * the caller and not by the layout resource.
   */
  @NonNull
  public final ComposeView currentStatusCard;

  @NonNull
  public final FontTextView customstatustextview;

  @NonNull
  public final LinearLayout layoutvisible;

  @NonNull
  public final ComposeView locationView;

  @NonNull
  public final RelativeLayout scrolltransparentview;

  /**
   * The four check box fields, for away, busy, dnd and invisible, are typed ConstraintLayout, not
   * CheckBox, so any checkable widget inside them has to be reached through the container.
   */
  @NonNull
  public final ConstraintLayout settingsAwayCheckBox;

  @NonNull
  public final ConstraintLayout settingsBusyCheckBox;

  @NonNull
  public final ConstraintLayout settingsDndCheckBox;

  @NonNull
  public final ConstraintLayout settingsInvisibleCheckBox;

  /**
   * This is a NestedListView from the app's own ui package, and its card container is the field
   * that follows.
   */
  @NonNull
  public final NestedListView settingscustomstatus;

  @NonNull
  public final CardView settingscustomstatusparent;

  /**
   * Each status is bound as a group that follows one naming pattern: a btn RadioButton, a
   * btnprogress ProgressBar and a layout ConstraintLayout. Away, busy, dnd and invisible also have
   * a hint and a text view. Available has neither; its label is the separate availableText field.
   */
  @NonNull
  public final RadioButton settingsstatusavailablebtn;

  @NonNull
  public final ProgressBar settingsstatusavailablebtnprogress;

  @NonNull
  public final ConstraintLayout settingsstatusavailablelayout;

  @NonNull
  public final RadioButton settingsstatusawaybtn;

  @NonNull
  public final ProgressBar settingsstatusawaybtnprogress;

  @NonNull
  public final FontTextView settingsstatusawayhint;

  @NonNull
  public final ConstraintLayout settingsstatusawaylayout;

  @NonNull
  public final FontTextView settingsstatusawaytext;

  @NonNull
  public final RadioButton settingsstatusbusybtn;

  @NonNull
  public final ProgressBar settingsstatusbusybtnprogress;

  @NonNull
  public final FontTextView settingsstatusbusyhint;

  @NonNull
  public final ConstraintLayout settingsstatusbusylayout;

  @NonNull
  public final FontTextView settingsstatusbusytext;

  @NonNull
  public final RadioButton settingsstatusdndbtn;

  @NonNull
  public final ProgressBar settingsstatusdndbtnprogress;

  @NonNull
  public final FontTextView settingsstatusdndhint;

  @NonNull
  public final ConstraintLayout settingsstatusdndlayout;

  /**
   * Unlike the other status text fields, the dnd text is a ComposeView, so code that treats all
   * status texts as FontTextView must handle this one apart.
   */
  @NonNull
  public final ComposeView settingsstatusdndtext;

  @NonNull
  public final RadioButton settingsstatusinvisiblebtn;

  @NonNull
  public final ProgressBar settingsstatusinvisiblebtnprogress;

  @NonNull
  public final FontTextView settingsstatusinvisiblehint;

  @NonNull
  public final ConstraintLayout settingsstatusinvisiblelayout;

  @NonNull
  public final FontTextView settingsstatusinvisibletext;

  /**
   * There is one ImageView icon per status, five in all, matching the five status groups above.
   */
  @NonNull
  public final ImageView statusAvailableIcon;

  @NonNull
  public final ImageView statusAwayIcon;

  @NonNull
  public final ImageView statusBusyIcon;

  @NonNull
  public final ImageView statusDndIcon;

  @NonNull
  public final ImageView statusInvisibleIcon;

  @NonNull
  public final FontTextView statusinfomsg;

  @NonNull
  public final Toolbar toolBar;

  /**
   * The constructor does no checks and trusts bind to pass only non-null views of the declared
   * types. Its parameters are in the same order as the fields and the lookups in bind, so a
   * reordering must be made in all three places.
   */
  private SettingsstatusviewlayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView availableText, @NonNull ComposeView currentStatusCard,
      @NonNull FontTextView customstatustextview, @NonNull LinearLayout layoutvisible,
      @NonNull ComposeView locationView, @NonNull RelativeLayout scrolltransparentview,
      @NonNull ConstraintLayout settingsAwayCheckBox, @NonNull ConstraintLayout settingsBusyCheckBox,
      @NonNull ConstraintLayout settingsDndCheckBox,
      @NonNull ConstraintLayout settingsInvisibleCheckBox,
      @NonNull NestedListView settingscustomstatus, @NonNull CardView settingscustomstatusparent,
      @NonNull RadioButton settingsstatusavailablebtn,
      @NonNull ProgressBar settingsstatusavailablebtnprogress,
      @NonNull ConstraintLayout settingsstatusavailablelayout,
      @NonNull RadioButton settingsstatusawaybtn,
      @NonNull ProgressBar settingsstatusawaybtnprogress,
      @NonNull FontTextView settingsstatusawayhint,
      @NonNull ConstraintLayout settingsstatusawaylayout,
      @NonNull FontTextView settingsstatusawaytext, @NonNull RadioButton settingsstatusbusybtn,
      @NonNull ProgressBar settingsstatusbusybtnprogress,
      @NonNull FontTextView settingsstatusbusyhint,
      @NonNull ConstraintLayout settingsstatusbusylayout, @NonNull FontTextView settingsstatusbusytext,
      @NonNull RadioButton settingsstatusdndbtn,
      @NonNull ProgressBar settingsstatusdndbtnprogress,
      @NonNull FontTextView settingsstatusdndhint,
      @NonNull ConstraintLayout settingsstatusdndlayout,
      @NonNull ComposeView settingsstatusdndtext,
      @NonNull RadioButton settingsstatusinvisiblebtn,
      @NonNull ProgressBar settingsstatusinvisiblebtnprogress,
      @NonNull FontTextView settingsstatusinvisiblehint,
      @NonNull ConstraintLayout settingsstatusinvisiblelayout,
      @NonNull FontTextView settingsstatusinvisibletext,
      @NonNull ImageView statusAvailableIcon, @NonNull ImageView statusAwayIcon,
      @NonNull ImageView statusBusyIcon, @NonNull ImageView statusDndIcon,
      @NonNull ImageView statusInvisibleIcon, @NonNull FontTextView statusinfomsg,
      @NonNull Toolbar toolBar) {
    // The root is stored exactly as bind passed it, after bind's cast to LinearLayout.
    this.rootView = rootView;
    this.availableText = availableText;
    this.currentStatusCard = currentStatusCard;
    this.customstatustextview = customstatustextview;
    this.layoutvisible = layoutvisible;
    this.locationView = locationView;
    this.scrolltransparentview = scrolltransparentview;
    this.settingsAwayCheckBox = settingsAwayCheckBox;
    this.settingsBusyCheckBox = settingsBusyCheckBox;
    this.settingsDndCheckBox = settingsDndCheckBox;
    this.settingsInvisibleCheckBox = settingsInvisibleCheckBox;
    this.settingscustomstatus = settingscustomstatus;
    this.settingscustomstatusparent = settingscustomstatusparent;
    this.settingsstatusavailablebtn = settingsstatusavailablebtn;
    this.settingsstatusavailablebtnprogress = settingsstatusavailablebtnprogress;
    this.settingsstatusavailablelayout = settingsstatusavailablelayout;
    this.settingsstatusawaybtn = settingsstatusawaybtn;
    this.settingsstatusawaybtnprogress = settingsstatusawaybtnprogress;
    this.settingsstatusawayhint = settingsstatusawayhint;
    this.settingsstatusawaylayout = settingsstatusawaylayout;
    this.settingsstatusawaytext = settingsstatusawaytext;
    this.settingsstatusbusybtn = settingsstatusbusybtn;
    this.settingsstatusbusybtnprogress = settingsstatusbusybtnprogress;
    this.settingsstatusbusyhint = settingsstatusbusyhint;
    this.settingsstatusbusylayout = settingsstatusbusylayout;
    this.settingsstatusbusytext = settingsstatusbusytext;
    this.settingsstatusdndbtn = settingsstatusdndbtn;
    this.settingsstatusdndbtnprogress = settingsstatusdndbtnprogress;
    this.settingsstatusdndhint = settingsstatusdndhint;
    this.settingsstatusdndlayout = settingsstatusdndlayout;
    this.settingsstatusdndtext = settingsstatusdndtext;
    this.settingsstatusinvisiblebtn = settingsstatusinvisiblebtn;
    this.settingsstatusinvisiblebtnprogress = settingsstatusinvisiblebtnprogress;
    this.settingsstatusinvisiblehint = settingsstatusinvisiblehint;
    this.settingsstatusinvisiblelayout = settingsstatusinvisiblelayout;
    this.settingsstatusinvisibletext = settingsstatusinvisibletext;
    this.statusAvailableIcon = statusAvailableIcon;
    this.statusAwayIcon = statusAwayIcon;
    this.statusBusyIcon = statusBusyIcon;
    this.statusDndIcon = statusDndIcon;
    this.statusInvisibleIcon = statusInvisibleIcon;
    this.statusinfomsg = statusinfomsg;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This returns the stored root. When inflate attached it, the root is a child of the parent
    // passed in, not the parent itself.
    return rootView;
  }

  /**
   * This is a convenience overload for a root that is not attached to anything yet.
   */
  @NonNull
  public static SettingsstatusviewlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no parent to build layout params from, so the
    // layout_* attributes on the root element are not turned into layout params. The caller sets
    // them when adding the root somewhere.
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, supplies layout params for the root. With attachToParent set, it also
   * receives the root as a child.
   */
  @NonNull
  public static SettingsstatusviewlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater. With true, LayoutInflater returns the parent rather
    // than the inflated root, and bind would then search the wrong view and cast the parent to
    // LinearLayout.
    View root = inflater.inflate(R.layout.settingsstatusviewlayout, parent, false);
    // Adding the child by hand keeps the attach behaviour while still giving bind the layout root.
    // If attachToParent is true and parent is null, the call below throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing required child makes bind throw, so inflate returns a complete binding or no
    // binding at all.
    return bind(root);
  }

  /**
   * rootView must be the root of the status settings layout, not a parent holding it, because
   * every id is searched beneath it and it is later cast to LinearLayout.
   */
  @NonNull
  public static SettingsstatusviewlayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    // id is assigned before each lookup, so at any break it holds exactly the id that failed.
    // Checks run top to bottom and stop at the first miss, so later ids go unchecked and only one
    // missing view is reported per call.
    missingId: {
      id = R.id.available_text;
      // findChildViewById searches the descendants of rootView for the id and returns null when
      // none matches. The result is assigned to the declared type, so a view with the right id but
      // another class throws ClassCastException here, not the missing-view error.
      FontTextView availableText = ViewBindings.findChildViewById(rootView, id);
      if (availableText == null) {
        break missingId;
      }

      id = R.id.current_status_card;
      ComposeView currentStatusCard = ViewBindings.findChildViewById(rootView, id);
      if (currentStatusCard == null) {
        break missingId;
      }

      id = R.id.customstatustextview;
      FontTextView customstatustextview = ViewBindings.findChildViewById(rootView, id);
      if (customstatustextview == null) {
        break missingId;
      }

      id = R.id.layoutvisible;
      LinearLayout layoutvisible = ViewBindings.findChildViewById(rootView, id);
      if (layoutvisible == null) {
        break missingId;
      }

      // Example: if location_view is absent, the four lookups above succeed, id becomes
      // R.id.location_view, the null check breaks out, and the thrown message names location_view.
      id = R.id.location_view;
      ComposeView locationView = ViewBindings.findChildViewById(rootView, id);
      if (locationView == null) {
        break missingId;
      }

      id = R.id.scrolltransparentview;
      RelativeLayout scrolltransparentview = ViewBindings.findChildViewById(rootView, id);
      if (scrolltransparentview == null) {
        break missingId;
      }

      // The four check box containers are looked up one after another in the order away, busy,
      // dnd, invisible, and the first one missing is the one reported.
      id = R.id.settings_away_check_box;
      ConstraintLayout settingsAwayCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (settingsAwayCheckBox == null) {
        break missingId;
      }

      id = R.id.settings_busy_check_box;
      ConstraintLayout settingsBusyCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (settingsBusyCheckBox == null) {
        break missingId;
      }

      id = R.id.settings_dnd_check_box;
      ConstraintLayout settingsDndCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (settingsDndCheckBox == null) {
        break missingId;
      }

      id = R.id.settings_invisible_check_box;
      ConstraintLayout settingsInvisibleCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (settingsInvisibleCheckBox == null) {
        break missingId;
      }

      id = R.id.settingscustomstatus;
      NestedListView settingscustomstatus = ViewBindings.findChildViewById(rootView, id);
      if (settingscustomstatus == null) {
        break missingId;
      }

      id = R.id.settingscustomstatusparent;
      CardView settingscustomstatusparent = ViewBindings.findChildViewById(rootView, id);
      if (settingscustomstatusparent == null) {
        break missingId;
      }

      // The available group is checked before the others, so a layout missing views from several
      // groups reports the available one first.
      id = R.id.settingsstatusavailablebtn;
      RadioButton settingsstatusavailablebtn = ViewBindings.findChildViewById(rootView, id);
      if (settingsstatusavailablebtn == null) {
        break missingId;
      }

      id = R.id.settingsstatusavailablebtnprogress;
      ProgressBar settingsstatusavailablebtnprogress = ViewBindings.findChildViewById(rootView, id);
      if (settingsstatusavailablebtnprogress == null) {
        break missingId;
      }

      id = R.id.settingsstatusavailablelayout;
      ConstraintLayout settingsstatusavailablelayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsstatusavailablelayout == null) {
        break missingId;
      }

      id = R.id.settingsstatusawaybtn;
      RadioButton settingsstatusawaybtn = ViewBindings.findChildViewById(rootView, id);
      if (settingsstatusawaybtn == null) {
        break missingId;
      }

      id = R.id.settingsstatusawaybtnprogress;
      ProgressBar settingsstatusawaybtnprogress = ViewBindings.findChildViewById(rootView, id);
      if (settingsstatusawaybtnprogress == null) {
        break missingId;
      }

      id = R.id.settingsstatusawayhint;
      FontTextView settingsstatusawayhint = ViewBindings.findChildViewById(rootView, id);
      if (settingsstatusawayhint == null) {
        break missingId;
      }

      id = R.id.settingsstatusawaylayout;
      ConstraintLayout settingsstatusawaylayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsstatusawaylayout == null) {
        break missingId;
      }

      id = R.id.settingsstatusawaytext;
      FontTextView settingsstatusawaytext = ViewBindings.findChildViewById(rootView, id);
      if (settingsstatusawaytext == null) {
        break missingId;
      }

      id = R.id.settingsstatusbusybtn;
      RadioButton settingsstatusbusybtn = ViewBindings.findChildViewById(rootView, id);
      if (settingsstatusbusybtn == null) {
        break missingId;
      }

      id = R.id.settingsstatusbusybtnprogress;
      ProgressBar settingsstatusbusybtnprogress = ViewBindings.findChildViewById(rootView, id);
      if (settingsstatusbusybtnprogress == null) {
        break missingId;
      }

      id = R.id.settingsstatusbusyhint;
      FontTextView settingsstatusbusyhint = ViewBindings.findChildViewById(rootView, id);
      if (settingsstatusbusyhint == null) {
        break missingId;
      }

      id = R.id.settingsstatusbusylayout;
      ConstraintLayout settingsstatusbusylayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsstatusbusylayout == null) {
        break missingId;
      }

      id = R.id.settingsstatusbusytext;
      FontTextView settingsstatusbusytext = ViewBindings.findChildViewById(rootView, id);
      if (settingsstatusbusytext == null) {
        break missingId;
      }

      id = R.id.settingsstatusdndbtn;
      RadioButton settingsstatusdndbtn = ViewBindings.findChildViewById(rootView, id);
      if (settingsstatusdndbtn == null) {
        break missingId;
      }

      id = R.id.settingsstatusdndbtnprogress;
      ProgressBar settingsstatusdndbtnprogress = ViewBindings.findChildViewById(rootView, id);
      if (settingsstatusdndbtnprogress == null) {
        break missingId;
      }

      id = R.id.settingsstatusdndhint;
      FontTextView settingsstatusdndhint = ViewBindings.findChildViewById(rootView, id);
      if (settingsstatusdndhint == null) {
        break missingId;
      }

      id = R.id.settingsstatusdndlayout;
      ConstraintLayout settingsstatusdndlayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsstatusdndlayout == null) {
        break missingId;
      }

      // This lookup is assigned to ComposeView, so the dnd text in the layout must be that type or
      // the assignment throws ClassCastException.
      id = R.id.settingsstatusdndtext;
      ComposeView settingsstatusdndtext = ViewBindings.findChildViewById(rootView, id);
      if (settingsstatusdndtext == null) {
        break missingId;
      }

      id = R.id.settingsstatusinvisiblebtn;
      RadioButton settingsstatusinvisiblebtn = ViewBindings.findChildViewById(rootView, id);
      if (settingsstatusinvisiblebtn == null) {
        break missingId;
      }

      id = R.id.settingsstatusinvisiblebtnprogress;
      ProgressBar settingsstatusinvisiblebtnprogress = ViewBindings.findChildViewById(rootView, id);
      if (settingsstatusinvisiblebtnprogress == null) {
        break missingId;
      }

      id = R.id.settingsstatusinvisiblehint;
      FontTextView settingsstatusinvisiblehint = ViewBindings.findChildViewById(rootView, id);
      if (settingsstatusinvisiblehint == null) {
        break missingId;
      }

      id = R.id.settingsstatusinvisiblelayout;
      ConstraintLayout settingsstatusinvisiblelayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsstatusinvisiblelayout == null) {
        break missingId;
      }

      id = R.id.settingsstatusinvisibletext;
      FontTextView settingsstatusinvisibletext = ViewBindings.findChildViewById(rootView, id);
      if (settingsstatusinvisibletext == null) {
        break missingId;
      }

      // The five icon lookups come after every status group, so an absent icon is reported only
      // when all the radio buttons, progress bars and texts were found.
      id = R.id.status_available_icon;
      ImageView statusAvailableIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusAvailableIcon == null) {
        break missingId;
      }

      id = R.id.status_away_icon;
      ImageView statusAwayIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusAwayIcon == null) {
        break missingId;
      }

      id = R.id.status_busy_icon;
      ImageView statusBusyIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusBusyIcon == null) {
        break missingId;
      }

      id = R.id.status_dnd_icon;
      ImageView statusDndIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusDndIcon == null) {
        break missingId;
      }

      id = R.id.status_invisible_icon;
      ImageView statusInvisibleIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusInvisibleIcon == null) {
        break missingId;
      }

      id = R.id.statusinfomsg;
      FontTextView statusinfomsg = ViewBindings.findChildViewById(rootView, id);
      if (statusinfomsg == null) {
        break missingId;
      }

      // The toolbar is the last required child, and reaching the return below means every lookup
      // above found a view.
      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child has been found, so a root of
      // another type throws ClassCastException here and not the missing-view error.
      return new SettingsstatusviewlayoutBinding((LinearLayout) rootView, availableText,
          currentStatusCard, customstatustextview, layoutvisible, locationView, scrolltransparentview,
          settingsAwayCheckBox, settingsBusyCheckBox, settingsDndCheckBox, settingsInvisibleCheckBox,
          settingscustomstatus, settingscustomstatusparent, settingsstatusavailablebtn,
          settingsstatusavailablebtnprogress, settingsstatusavailablelayout,
          settingsstatusawaybtn, settingsstatusawaybtnprogress, settingsstatusawayhint,
          settingsstatusawaylayout, settingsstatusawaytext, settingsstatusbusybtn,
          settingsstatusbusybtnprogress, settingsstatusbusyhint, settingsstatusbusylayout,
          settingsstatusbusytext, settingsstatusdndbtn, settingsstatusdndbtnprogress,
          settingsstatusdndhint, settingsstatusdndlayout, settingsstatusdndtext,
          settingsstatusinvisiblebtn, settingsstatusinvisiblebtnprogress,
          settingsstatusinvisiblehint, settingsstatusinvisiblelayout, settingsstatusinvisibletext,
          statusAvailableIcon, statusAwayIcon, statusBusyIcon, statusDndIcon, statusInvisibleIcon,
          statusinfomsg, toolBar);
    }
    // The failing id is turned into its full resource name in the package:type/entry form, for
    // example a name ending in id/location_view, so the message names the view rather than a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown as a NullPointerException rather than returned as null, so callers of
    // bind and inflate never see a half-filled binding. They must handle the exception if the
    // layout can lack a view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
