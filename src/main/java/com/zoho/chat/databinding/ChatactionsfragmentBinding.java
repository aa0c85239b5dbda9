/*
 * Builds one object holding a typed reference to each required view of the chat actions layout, so
 * callers can reach those views without repeated lookups. Both inflate overloads inflate the
 * layout resource and hand its root view to bind. bind finds each required child by id, in a fixed
 * order. Only when every lookup succeeds does it call the private constructor, which stores each
 * view in a final field. If any lookup comes back null, bind throws instead of returning, so a
 * binding that exists always has all its fields set. getRoot hands back the scroll view that bind
 * received.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zoho.chat.R;
import com.zoho.chat.ui.FontEditTextLight;
import com.zoho.chat.ui.FontTextView;
import com.zoho.chat.ui.ThemeSwitch;

/**
 * Each public field is final and assigned once in the constructor, so a binding's view references
 * never change after bind returns. Callers read the fields directly; there are no getters apart
 * from getRoot.
 */
public final class ChatactionsfragmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Refers to the same object as rootView, because bind assigns this field from a cast of rootView
   * rather than from an id lookup. It is therefore not searched for as a child.
   */
  @NonNull
  public final NestedScrollView actionscrollview;

  @NonNull
  public final ConstraintLayout actionslayoutparent;

  /**
   * The five sleep choices (1hour, 1day, 1week, 8hour, forever) are each stored as three fields: a
   * RelativeLayout row, a RadioButton and a FontTextView label. bind looks up every one of them
   * separately, so all fifteen ids must exist in the layout.
   */
  @NonNull
  public final RelativeLayout actionsleep1day;

  @NonNull
  public final RadioButton actionsleep1daybtn;

  @NonNull
  public final FontTextView actionsleep1daytext;

  @NonNull
  public final RelativeLayout actionsleep1hour;

  @NonNull
  public final RadioButton actionsleep1hourbtn;

  @NonNull
  public final FontTextView actionsleep1hourtext;

  @NonNull
  public final RelativeLayout actionsleep1week;

  @NonNull
  public final RadioButton actionsleep1weekbtn;

  @NonNull
  public final FontTextView actionsleep1weektext;

  @NonNull
  public final RelativeLayout actionsleep8hour;

  @NonNull
  public final RadioButton actionsleep8hourbtn;

  @NonNull
  public final FontTextView actionsleep8hourtext;

  @NonNull
  public final RelativeLayout actionsleepforever;

  @NonNull
  public final RadioButton actionsleepforeverbtn;

  @NonNull
  public final FontTextView actionsleepforevertext;

  /**
   * LinearLayout container for the sleep rows. Like every other field, it must be present or bind
   * fails.
   */
  @NonNull
  public final LinearLayout actionsnotifysleeplayout;

  @NonNull
  public final FontTextView addmembertext;

  /**
   * The four link fields use camelCase names because their resource ids are written with
   * underscores, for example chat_action_link_copy_text. Every other field's name matches its id
   * exactly.
   */
  @NonNull
  public final FontTextView chatActionLinkCopyText;

  @NonNull
  public final FloatingActionButton chatActionLinkIcon;

  @NonNull
  public final LinearLayout chatActionLinkParent;

  @NonNull
  public final FontTextView chatActionLinkText;

  @NonNull
  public final LinearLayout chatactionaddmember;

  @NonNull
  public final RelativeLayout chatactionaddmemberbtn;

  @NonNull
  public final FloatingActionButton chatactionaddmembericon;

  @NonNull
  public final LinearLayout chatactionmute;

  @NonNull
  public final FloatingActionButton chatactionmuteicon;

  /**
   * The mute, pin chat and save history rows each have the same shape: a LinearLayout row, a
   * FloatingActionButton icon and a ThemeSwitch. Code that reads or sets a switch goes through
   * these ThemeSwitch fields.
   */
  @NonNull
  public final ThemeSwitch chatactionmuteswitch;

  @NonNull
  public final LinearLayout chatactionpinchat;

  @NonNull
  public final FloatingActionButton chatactionpinchaticon;

  @NonNull
  public final ThemeSwitch chatactionpinchatswitch;

  @NonNull
  public final LinearLayout chatactionsavehistory;

  @NonNull
  public final FloatingActionButton chatactionsavehistoryicon;

  @NonNull
  public final ThemeSwitch chatactionsavehistoryswitch;

  @NonNull
  public final LinearLayout chatactiontitle;

  /**
   * The only editable text field in the binding, typed FontEditTextLight. It sits alongside the
   * FontTextView fields for the title row.
   */
  @NonNull
  public final FontEditTextLight chatactiontitlechange;

  @NonNull
  public final LinearLayout chatactiontitlechangeparent;

  @NonNull
  public final FontTextView chatactiontitleedit;

  @NonNull
  public final FloatingActionButton chatactiontitleicon;

  @NonNull
  public final FontTextView chatactiontitletext;

  @NonNull
  public final FontTextView clearchat;

  @NonNull
  public final FontTextView closethread;

  @NonNull
  public final FontTextView deletechat;

  @NonNull
  public final FontTextView leave;

  /**
   * LinearLayout container for the clearchat, closethread, deletechat, leave and unfollowthread
   * text views. bind still requires each of those views on its own.
   */
  @NonNull
  public final LinearLayout negativeactionlayout;

  @NonNull
  public final FontTextView unfollowthread;

  private ChatactionsfragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView actionscrollview, @NonNull ConstraintLayout actionslayoutparent,
      @NonNull RelativeLayout actionsleep1day, @NonNull RadioButton actionsleep1daybtn,
      @NonNull FontTextView actionsleep1daytext, @NonNull RelativeLayout actionsleep1hour,
      @NonNull RadioButton actionsleep1hourbtn, @NonNull FontTextView actionsleep1hourtext,
      @NonNull RelativeLayout actionsleep1week, @NonNull RadioButton actionsleep1weekbtn,
      @NonNull FontTextView actionsleep1weektext, @NonNull RelativeLayout actionsleep8hour,
      @NonNull RadioButton actionsleep8hourbtn, @NonNull FontTextView actionsleep8hourtext,
      @NonNull RelativeLayout actionsleepforever, @NonNull RadioButton actionsleepforeverbtn,
      @NonNull FontTextView actionsleepforevertext,
      @NonNull LinearLayout actionsnotifysleeplayout, @NonNull FontTextView addmembertext,
      @NonNull FontTextView chatActionLinkCopyText,
      @NonNull FloatingActionButton chatActionLinkIcon,
      @NonNull LinearLayout chatActionLinkParent, @NonNull FontTextView chatActionLinkText,
      @NonNull LinearLayout chatactionaddmember,
      @NonNull RelativeLayout chatactionaddmemberbtn,
      @NonNull FloatingActionButton chatactionaddmembericon, @NonNull LinearLayout chatactionmute,
      @NonNull FloatingActionButton chatactionmuteicon, @NonNull ThemeSwitch chatactionmuteswitch,
      @NonNull LinearLayout chatactionpinchat,
      @NonNull FloatingActionButton chatactionpinchaticon,
      @NonNull ThemeSwitch chatactionpinchatswitch, @NonNull LinearLayout chatactionsavehistory,
      @NonNull FloatingActionButton chatactionsavehistoryicon,
      @NonNull ThemeSwitch chatactionsavehistoryswitch, @NonNull LinearLayout chatactiontitle,
      @NonNull FontEditTextLight chatactiontitlechange,
      @NonNull LinearLayout chatactiontitlechangeparent, @NonNull FontTextView chatactiontitleedit,
      @NonNull FloatingActionButton chatactiontitleicon,
      @NonNull FontTextView chatactiontitletext, @NonNull FontTextView clearchat,
      @NonNull FontTextView closethread, @NonNull FontTextView deletechat,
      @NonNull FontTextView leave, @NonNull LinearLayout negativeactionlayout,
      @NonNull FontTextView unfollowthread) {
    // Plain assignments with no checks of their own. Non-null values come from bind's checks, not
    // from this constructor.
    this.rootView = rootView;
    this.actionscrollview = actionscrollview;
    this.actionslayoutparent = actionslayoutparent;
    this.actionsleep1day = actionsleep1day;
    this.actionsleep1daybtn = actionsleep1daybtn;
    this.actionsleep1daytext = actionsleep1daytext;
    this.actionsleep1hour = actionsleep1hour;
    this.actionsleep1hourbtn = actionsleep1hourbtn;
    this.actionsleep1hourtext = actionsleep1hourtext;
    this.actionsleep1week = actionsleep1week;
    this.actionsleep1weekbtn = actionsleep1weekbtn;
    this.actionsleep1weektext = actionsleep1weektext;
    this.actionsleep8hour = actionsleep8hour;
    this.actionsleep8hourbtn = actionsleep8hourbtn;
    this.actionsleep8hourtext = actionsleep8hourtext;
    this.actionsleepforever = actionsleepforever;
    this.actionsleepforeverbtn = actionsleepforeverbtn;
    this.actionsleepforevertext = actionsleepforevertext;
    this.actionsnotifysleeplayout = actionsnotifysleeplayout;
    this.addmembertext = addmembertext;
    this.chatActionLinkCopyText = chatActionLinkCopyText;
    this.chatActionLinkIcon = chatActionLinkIcon;
    this.chatActionLinkParent = chatActionLinkParent;
    this.chatActionLinkText = chatActionLinkText;
    this.chatactionaddmember = chatactionaddmember;
    this.chatactionaddmemberbtn = chatactionaddmemberbtn;
    this.chatactionaddmembericon = chatactionaddmembericon;
    this.chatactionmute = chatactionmute;
    this.chatactionmuteicon = chatactionmuteicon;
    this.chatactionmuteswitch = chatactionmuteswitch;
    this.chatactionpinchat = chatactionpinchat;
    this.chatactionpinchaticon = chatactionpinchaticon;
    this.chatactionpinchatswitch = chatactionpinchatswitch;
    this.chatactionsavehistory = chatactionsavehistory;
    this.chatactionsavehistoryicon = chatactionsavehistoryicon;
    this.chatactionsavehistoryswitch = chatactionsavehistoryswitch;
    this.chatactiontitle = chatactiontitle;
    this.chatactiontitlechange = chatactiontitlechange;
    this.chatactiontitlechangeparent = chatactiontitlechangeparent;
    this.chatactiontitleedit = chatactiontitleedit;
    this.chatactiontitleicon = chatactiontitleicon;
    this.chatactiontitletext = chatactiontitletext;
    this.clearchat = clearchat;
    this.closethread = closethread;
    this.deletechat = deletechat;
    this.leave = leave;
    this.negativeactionlayout = negativeactionlayout;
    this.unfollowthread = unfollowthread;
  }

  /**
   * Returns the stored root rather than searching again, so repeated calls are cheap and always
   * give the same object.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the inflated view is returned unattached. With no parent,
   * LayoutInflater cannot build layout params for the root from its XML layout attributes.
   */
  @NonNull
  public static ChatactionsfragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent lets LayoutInflater create layout params suited to that parent, even when
   * attachToParent is false. When attachToParent is true, parent must not be null, because addView
   * is then called on it.
   */
  @NonNull
  public static ChatactionsfragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot set to false, so the call returns the layout's own root
    // rather than the parent. bind then receives the scroll view it expects. Attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.chatactionsfragment, parent, false);
    // Attaching after inflation, rather than through the inflater, keeps root pointing at the
    // inflated view itself. bind can then cast it to NestedScrollView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any lookup failure in bind propagates from here as a NullPointerException, so neither
    // inflate overload returns null.
    return bind(root);
  }

  /**
   * Works on any view whose hierarchy contains all the required ids, not only on a view just
   * produced by inflate. rootView itself must be a NestedScrollView, or the cast below throws
   * ClassCastException.
   */
  @NonNull
  public static ChatactionsfragmentBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the error path after the block can still read it. At a
    // break it holds the id whose lookup just failed.
    int id;
    // Each failed lookup breaks out of this block and skips the return. Control then reaches the
    // error code after the block, which replaces a cascade of nested ifs.
    missingId: {
      // Casts rather than searching, because the root view is the scroll view itself. This is why
      // the actionscrollview and rootView fields end up identical.
      NestedScrollView actionscrollview = (NestedScrollView) rootView;
      // The id is stored before each lookup, so the error message names the right view. Lookups
      // run top to bottom, and only the first missing id is reported.
      id = R.id.actionslayoutparent;
      // Searches below rootView for a view with this id and returns null when none is found. That
      // null is what each following if statement tests.
      ConstraintLayout actionslayoutparent = ViewBindings.findChildViewById(rootView, id);
      if (actionslayoutparent == null) {
        break missingId;
      }

      id = R.id.actionsleep1day;
      RelativeLayout actionsleep1day = ViewBindings.findChildViewById(rootView, id);
      if (actionsleep1day == null) {
        break missingId;
      }

      id = R.id.actionsleep1daybtn;
      RadioButton actionsleep1daybtn = ViewBindings.findChildViewById(rootView, id);
      if (actionsleep1daybtn == null) {
        break missingId;
      }

      id = R.id.actionsleep1daytext;
      FontTextView actionsleep1daytext = ViewBindings.findChildViewById(rootView, id);
      if (actionsleep1daytext == null) {
        break missingId;
      }

      id = R.id.actionsleep1hour;
      RelativeLayout actionsleep1hour = ViewBindings.findChildViewById(rootView, id);
      if (actionsleep1hour == null) {
        break missingId;
      }

      id = R.id.actionsleep1hourbtn;
      RadioButton actionsleep1hourbtn = ViewBindings.findChildViewById(rootView, id);
      if (actionsleep1hourbtn == null) {
        break missingId;
      }

      id = R.id.actionsleep1hourtext;
      FontTextView actionsleep1hourtext = ViewBindings.findChildViewById(rootView, id);
      if (actionsleep1hourtext == null) {
        break missingId;
      }

      id = R.id.actionsleep1week;
      RelativeLayout actionsleep1week = ViewBindings.findChildViewById(rootView, id);
      if (actionsleep1week == null) {
        break missingId;
      }

      id = R.id.actionsleep1weekbtn;
      RadioButton actionsleep1weekbtn = ViewBindings.findChildViewById(rootView, id);
      if (actionsleep1weekbtn == null) {
        break missingId;
      }

      id = R.id.actionsleep1weektext;
      FontTextView actionsleep1weektext = ViewBindings.findChildViewById(rootView, id);
      if (actionsleep1weektext == null) {
        break missingId;
      }

      id = R.id.actionsleep8hour;
      RelativeLayout actionsleep8hour = ViewBindings.findChildViewById(rootView, id);
      if (actionsleep8hour == null) {
        break missingId;
      }

      id = R.id.actionsleep8hourbtn;
      RadioButton actionsleep8hourbtn = ViewBindings.findChildViewById(rootView, id);
      if (actionsleep8hourbtn == null) {
        break missingId;
      }

      id = R.id.actionsleep8hourtext;
      FontTextView actionsleep8hourtext = ViewBindings.findChildViewById(rootView, id);
      if (actionsleep8hourtext == null) {
        break missingId;
      }

      id = R.id.actionsleepforever;
      RelativeLayout actionsleepforever = ViewBindings.findChildViewById(rootView, id);
      if (actionsleepforever == null) {
        break missingId;
      }

      id = R.id.actionsleepforeverbtn;
      RadioButton actionsleepforeverbtn = ViewBindings.findChildViewById(rootView, id);
      if (actionsleepforeverbtn == null) {
        break missingId;
      }

      id = R.id.actionsleepforevertext;
      FontTextView actionsleepforevertext = ViewBindings.findChildViewById(rootView, id);
      if (actionsleepforevertext == null) {
        break missingId;
      }

      id = R.id.actionsnotifysleeplayout;
      LinearLayout actionsnotifysleeplayout = ViewBindings.findChildViewById(rootView, id);
      if (actionsnotifysleeplayout == null) {
        break missingId;
      }

      id = R.id.addmembertext;
      FontTextView addmembertext = ViewBindings.findChildViewById(rootView, id);
      if (addmembertext == null) {
        break missingId;
      }

      // Example of the first-missing rule: if both chat_action_link_copy_text and chatactionmute
      // were absent, id would hold this value at the break. The message would then name only this
      // id, even though later ones are also missing.
      id = R.id.chat_action_link_copy_text;
      FontTextView chatActionLinkCopyText = ViewBindings.findChildViewById(rootView, id);
      if (chatActionLinkCopyText == null) {
        break missingId;
      }

      id = R.id.chat_action_link_icon;
      FloatingActionButton chatActionLinkIcon = ViewBindings.findChildViewById(rootView, id);
      if (chatActionLinkIcon == null) {
        break missingId;
      }

      id = R.id.chat_action_link_parent;
      LinearLayout chatActionLinkParent = ViewBindings.findChildViewById(rootView, id);
      if (chatActionLinkParent == null) {
        break missingId;
      }

      id = R.id.chat_action_link_text;
      FontTextView chatActionLinkText = ViewBindings.findChildViewById(rootView, id);
      if (chatActionLinkText == null) {
        break missingId;
      }

      id = R.id.chatactionaddmember;
      LinearLayout chatactionaddmember = ViewBindings.findChildViewById(rootView, id);
      if (chatactionaddmember == null) {
        break missingId;
      }

      id = R.id.chatactionaddmemberbtn;
      RelativeLayout chatactionaddmemberbtn = ViewBindings.findChildViewById(rootView, id);
      if (chatactionaddmemberbtn == null) {
        break missingId;
      }

      id = R.id.chatactionaddmembericon;
      FloatingActionButton chatactionaddmembericon = ViewBindings.findChildViewById(rootView, id);
      if (chatactionaddmembericon == null) {
        break missingId;
      }

      // The mute, pin chat and save history rows are checked in the same order as their fields are
      // declared: row, then icon, then switch. A missing switch is reported only if its row and
      // icon were found.
      id = R.id.chatactionmute;
      LinearLayout chatactionmute = ViewBindings.findChildViewById(rootView, id);
      if (chatactionmute == null) {
        break missingId;
      }

      id = R.id.chatactionmuteicon;
      FloatingActionButton chatactionmuteicon = ViewBindings.findChildViewById(rootView, id);
      if (chatactionmuteicon == null) {
        break missingId;
      }

      id = R.id.chatactionmuteswitch;
      ThemeSwitch chatactionmuteswitch = ViewBindings.findChildViewById(rootView, id);
      if (chatactionmuteswitch == null) {
        break missingId;
      }

      id = R.id.chatactionpinchat;
      LinearLayout chatactionpinchat = ViewBindings.findChildViewById(rootView, id);
      if (chatactionpinchat == null) {
        break missingId;
      }

      id = R.id.chatactionpinchaticon;
      FloatingActionButton chatactionpinchaticon = ViewBindings.findChildViewById(rootView, id);
      if (chatactionpinchaticon == null) {
        break missingId;
      }

      id = R.id.chatactionpinchatswitch;
      ThemeSwitch chatactionpinchatswitch = ViewBindings.findChildViewById(rootView, id);
      if (chatactionpinchatswitch == null) {
        break missingId;
      }

      id = R.id.chatactionsavehistory;
      LinearLayout chatactionsavehistory = ViewBindings.findChildViewById(rootView, id);
      if (chatactionsavehistory == null) {
        break missingId;
      }

      id = R.id.chatactionsavehistoryicon;
      FloatingActionButton chatactionsavehistoryicon = ViewBindings.findChildViewById(rootView, id);
      if (chatactionsavehistoryicon == null) {
        break missingId;
      }

      id = R.id.chatactionsavehistoryswitch;
      ThemeSwitch chatactionsavehistoryswitch = ViewBindings.findChildViewById(rootView, id);
      if (chatactionsavehistoryswitch == null) {
        break missingId;
      }

      id = R.id.chatactiontitle;
      LinearLayout chatactiontitle = ViewBindings.findChildViewById(rootView, id);
      if (chatactiontitle == null) {
        break missingId;
      }

      // Declared type is FontEditTextLight. The layout element with this id must be that class or
      // a subclass for the assignment to match.
      id = R.id.chatactiontitlechange;
      FontEditTextLight chatactiontitlechange = ViewBindings.findChildViewById(rootView, id);
      if (chatactiontitlechange == null) {
        break missingId;
      }

      id = R.id.chatactiontitlechangeparent;
      LinearLayout chatactiontitlechangeparent = ViewBindings.findChildViewById(rootView, id);
      if (chatactiontitlechangeparent == null) {
        break missingId;
      }

      id = R.id.chatactiontitleedit;
      FontTextView chatactiontitleedit = ViewBindings.findChildViewById(rootView, id);
      if (chatactiontitleedit == null) {
        break missingId;
      }

      id = R.id.chatactiontitleicon;
      FloatingActionButton chatactiontitleicon = ViewBindings.findChildViewById(rootView, id);
      if (chatactiontitleicon == null) {
        break missingId;
      }

      id = R.id.chatactiontitletext;
      FontTextView chatactiontitletext = ViewBindings.findChildViewById(rootView, id);
      if (chatactiontitletext == null) {
        break missingId;
      }

      id = R.id.clearchat;
      FontTextView clearchat = ViewBindings.findChildViewById(rootView, id);
      if (clearchat == null) {
        break missingId;
      }

      id = R.id.closethread;
      FontTextView closethread = ViewBindings.findChildViewById(rootView, id);
      if (closethread == null) {
        break missingId;
      }

      id = R.id.deletechat;
      FontTextView deletechat = ViewBindings.findChildViewById(rootView, id);
      if (deletechat == null) {
        break missingId;
      }

      id = R.id.leave;
      FontTextView leave = ViewBindings.findChildViewById(rootView, id);
      if (leave == null) {
        break missingId;
      }

      id = R.id.negativeactionlayout;
      LinearLayout negativeactionlayout = ViewBindings.findChildViewById(rootView, id);
      if (negativeactionlayout == null) {
        break missingId;
      }

      // Last required lookup. Reaching the return below means every required id was found and
      // every local variable is non-null.
      id = R.id.unfollowthread;
      FontTextView unfollowthread = ViewBindings.findChildViewById(rootView, id);
      if (unfollowthread == null) {
        break missingId;
      }

      // rootView is cast again for the first argument, and actionscrollview refers to the same
      // object. The argument order must match the constructor's parameter order exactly, because
      // many neighbouring parameters share a type and a wrong order would still compile.
      return new ChatactionsfragmentBinding((NestedScrollView) rootView, actionscrollview,
          actionslayoutparent, actionsleep1day, actionsleep1daybtn, actionsleep1daytext,
          actionsleep1hour, actionsleep1hourbtn, actionsleep1hourtext, actionsleep1week,
          actionsleep1weekbtn, actionsleep1weektext, actionsleep8hour, actionsleep8hourbtn,
          actionsleep8hourtext, actionsleepforever, actionsleepforeverbtn, actionsleepforevertext,
          actionsnotifysleeplayout, addmembertext, chatActionLinkCopyText, chatActionLinkIcon,
          chatActionLinkParent, chatActionLinkText, chatactionaddmember, chatactionaddmemberbtn,
          chatactionaddmembericon, chatactionmute, chatactionmuteicon, chatactionmuteswitch,
          chatactionpinchat, chatactionpinchaticon, chatactionpinchatswitch, chatactionsavehistory,
          chatactionsavehistoryicon, chatactionsavehistoryswitch, chatactiontitle,
          chatactiontitlechange, chatactiontitlechangeparent, chatactiontitleedit,
          chatactiontitleicon, chatactiontitletext, clearchat, closethread, deletechat, leave,
          negativeactionlayout, unfollowthread);
    }
    // Only reached through a break, so id holds the failing lookup's id. getResourceName turns it
    // into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException rather than returning null, which keeps bind's @NonNull
    // return promise. A layout missing any required id fails as soon as it is bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
