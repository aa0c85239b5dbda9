/*
 * Binds the views of the msgtype_text_flex layout to typed public fields, so callers can reach
 * every part of a text message row without doing their own id lookups. Both inflate overloads
 * create the view tree and hand it to bind. bind looks up each required child by id in a fixed
 * order and only then calls the private constructor, so an instance exists only when every view
 * was found. The root RelativeLayout is both what getRoot returns and msgTextViewParent. The time
 * and read status area is held as a nested MsgTimeReadStatusAnimojiBinding rather than as a raw
 * view.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.chatview.ui.MyFlexBoxLayout;
import com.zoho.chat.ui.FontTextView;

/**
 * All fields are final and set once by the private constructor, so the views a binding refers to
 * cannot change after bind returns.
 */
public final class MsgtypeTextFlexBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind passes the same object for msgTextViewParent,
   * so both fields refer to one view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView autoTranslateLoader;

  @NonNull
  public final LinearLayout chatwindoweditparent;

  @NonNull
  public final FontTextView chatwindowedittext;

  @NonNull
  public final AppCompatImageView msgAutoTranslateIcon;

  @NonNull
  public final MyFlexBoxLayout msgFlexLayout;

  @NonNull
  public final ImageView msgReadStatusicon;

  @NonNull
  public final FontTextView msgText;

  @NonNull
  public final LinearLayout msgTextFlexParent;

  @NonNull
  public final RelativeLayout msgTextView;

  @NonNull
  public final RelativeLayout msgTextViewParent;

  /**
   * Holds the binding built from the msg_time_read_status_extra_parent view instead of the view
   * itself, so its children are reached through this nested object.
   */
  @NonNull
  public final MsgTimeReadStatusAnimojiBinding msgTimeReadStatusExtraParent;

  @NonNull
  public final LinearLayout msgTimeReadStatusParent;

  @NonNull
  public final FontTextView msgTimeTextview;

  @NonNull
  public final RelativeLayout openThreadLayout;

  @NonNull
  public final TextView replyCountTxtview;

  @NonNull
  public final View seperator;

  @NonNull
  public final ImageView threadRightArrow;

  @NonNull
  public final View threadSplitLine;

  @NonNull
  public final TextView threadunreadbadge;

  @NonNull
  public final FontTextView translateManual;

  @NonNull
  public final LinearLayout unreadparent;

  /**
   * Private so that bind is the only way to build an instance; it only stores references and does
   * no checking of its own, relying on bind to have found every view first.
   */
  private MsgtypeTextFlexBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView autoTranslateLoader,
      @NonNull LinearLayout chatwindoweditparent, @NonNull FontTextView chatwindowedittext,
      @NonNull AppCompatImageView msgAutoTranslateIcon, @NonNull MyFlexBoxLayout msgFlexLayout,
      @NonNull ImageView msgReadStatusicon, @NonNull FontTextView msgText,
      @NonNull LinearLayout msgTextFlexParent, @NonNull RelativeLayout msgTextView,
      @NonNull RelativeLayout msgTextViewParent,
      @NonNull MsgTimeReadStatusAnimojiBinding msgTimeReadStatusExtraParent,
      @NonNull LinearLayout msgTimeReadStatusParent, @NonNull FontTextView msgTimeTextview,
      @NonNull RelativeLayout openThreadLayout, @NonNull TextView replyCountTxtview,
      @NonNull View seperator, @NonNull ImageView threadRightArrow, @NonNull View threadSplitLine,
      @NonNull TextView threadunreadbadge, @NonNull FontTextView translateManual,
      @NonNull LinearLayout unreadparent) {
    this.rootView = rootView;
    this.autoTranslateLoader = autoTranslateLoader;
    this.chatwindoweditparent = chatwindoweditparent;
    this.chatwindowedittext = chatwindowedittext;
    this.msgAutoTranslateIcon = msgAutoTranslateIcon;
    this.msgFlexLayout = msgFlexLayout;
    this.msgReadStatusicon = msgReadStatusicon;
    this.msgText = msgText;
    this.msgTextFlexParent = msgTextFlexParent;
    this.msgTextView = msgTextView;
    this.msgTextViewParent = msgTextViewParent;
    this.msgTimeReadStatusExtraParent = msgTimeReadStatusExtraParent;
    this.msgTimeReadStatusParent = msgTimeReadStatusParent;
    this.msgTimeTextview = msgTimeTextview;
    this.openThreadLayout = openThreadLayout;
    this.replyCountTxtview = replyCountTxtview;
    this.seperator = seperator;
    this.threadRightArrow = threadRightArrow;
    this.threadSplitLine = threadSplitLine;
    this.threadunreadbadge = threadunreadbadge;
    this.translateManual = translateManual;
    this.unreadparent = unreadparent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgtypeTextFlexBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the new tree stays detached and the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgtypeTextFlexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can still build layout params
    // suited to that parent, while attaching is left to the next step; when attachToParent is true
    // the parent must be non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.msgtype_text_flex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Returns whatever bind yields, so a layout lacking any required id makes inflate throw as
    // well.
    return bind(root);
  }

  @NonNull
  public static MsgtypeTextFlexBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Each lookup sets id before searching, so on a break id holds exactly the view that failed;
    // the order of the checks decides which name is reported, e.g. if both chatwindoweditparent
    // and msg_text are absent, the message names chatwindoweditparent.
    missingId: {
      id = R.id.auto_translate_loader;
      // ViewBindings.findChildViewById searches the children of rootView, not rootView itself, and
      // returns null instead of throwing when nothing matches.
      AppCompatImageView autoTranslateLoader = ViewBindings.findChildViewById(rootView, id);
      if (autoTranslateLoader == null) {
        break missingId;
      }

      id = R.id.chatwindoweditparent;
      LinearLayout chatwindoweditparent = ViewBindings.findChildViewById(rootView, id);
      if (chatwindoweditparent == null) {
        break missingId;
      }

      id = R.id.chatwindowedittext;
      FontTextView chatwindowedittext = ViewBindings.findChildViewById(rootView, id);
      if (chatwindowedittext == null) {
        break missingId;
      }

      id = R.id.msg_auto_translate_icon;
      AppCompatImageView msgAutoTranslateIcon = ViewBindings.findChildViewById(rootView, id);
      if (msgAutoTranslateIcon == null) {
        break missingId;
      }

      id = R.id.msg_flex_layout;
      MyFlexBoxLayout msgFlexLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgFlexLayout == null) {
        break missingId;
      }

      id = R.id.msg_read_statusicon;
      ImageView msgReadStatusicon = ViewBindings.findChildViewById(rootView, id);
      if (msgReadStatusicon == null) {
        break missingId;
      }

      id = R.id.msg_text;
      FontTextView msgText = ViewBindings.findChildViewById(rootView, id);
      if (msgText == null) {
        break missingId;
      }

      id = R.id.msg_text_flex_parent;
      LinearLayout msgTextFlexParent = ViewBindings.findChildViewById(rootView, id);
      if (msgTextFlexParent == null) {
        break missingId;
      }

      id = R.id.msg_text_view;
      RelativeLayout msgTextView = ViewBindings.findChildViewById(rootView, id);
      if (msgTextView == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so this entry cannot take the missing-view path; a
      // root that is not a RelativeLayout throws ClassCastException here instead.
      RelativeLayout msgTextViewParent = (RelativeLayout) rootView;

      id = R.id.msg_time_read_status_extra_parent;
      View msgTimeReadStatusExtraParent = ViewBindings.findChildViewById(rootView, id);
      if (msgTimeReadStatusExtraParent == null) {
        break missingId;
      }
      // The found view is passed to the nested binding's own bind before the remaining lookups
      // continue, and that nested binding, not the raw view, is what the constructor receives.
      MsgTimeReadStatusAnimojiBinding binding_msgTimeReadStatusExtraParent = MsgTimeReadStatusAnimojiBinding.bind(msgTimeReadStatusExtraParent);

      id = R.id.msg_time_read_status_parent;
      LinearLayout msgTimeReadStatusParent = ViewBindings.findChildViewById(rootView, id);
      if (msgTimeReadStatusParent == null) {
        break missingId;
      }

      id = R.id.msg_time_textview;
      FontTextView msgTimeTextview = ViewBindings.findChildViewById(rootView, id);
      if (msgTimeTextview == null) {
        break missingId;
      }

      id = R.id.open_thread_layout;
      RelativeLayout openThreadLayout = ViewBindings.findChildViewById(rootView, id);
      if (openThreadLayout == null) {
        break missingId;
      }

      id = R.id.reply_count_txtview;
      TextView replyCountTxtview = ViewBindings.findChildViewById(rootView, id);
      if (replyCountTxtview == null) {
        break missingId;
      }

      id = R.id.seperator;
      View seperator = ViewBindings.findChildViewById(rootView, id);
      if (seperator == null) {
        break missingId;
      }

      id = R.id.thread_right_arrow;
      ImageView threadRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (threadRightArrow == null) {
        break missingId;
      }

      id = R.id.thread_split_line;
      View threadSplitLine = ViewBindings.findChildViewById(rootView, id);
      if (threadSplitLine == null) {
        break missingId;
      }

      id = R.id.threadunreadbadge;
      TextView threadunreadbadge = ViewBindings.findChildViewById(rootView, id);
      if (threadunreadbadge == null) {
        break missingId;
      }

      id = R.id.translate_manual;
      FontTextView translateManual = ViewBindings.findChildViewById(rootView, id);
      if (translateManual == null) {
        break missingId;
      }

      id = R.id.unreadparent;
      LinearLayout unreadparent = ViewBindings.findChildViewById(rootView, id);
      if (unreadparent == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned views; the root is cast a second time for
      // the rootView field, so it and msgTextViewParent are the same object.
      return new MsgtypeTextFlexBinding((RelativeLayout) rootView, autoTranslateLoader,
          chatwindoweditparent, chatwindowedittext, msgAutoTranslateIcon, msgFlexLayout,
          msgReadStatusicon, msgText, msgTextFlexParent, msgTextView, msgTextViewParent,
          binding_msgTimeReadStatusExtraParent, msgTimeReadStatusParent, msgTimeTextview,
          openThreadLayout, replyCountTxtview, seperator, threadRightArrow, threadSplitLine,
          threadunreadbadge, translateManual, unreadparent);
    }
    // Reached only after a break; getResourceName turns the numeric id into its package:type/entry
    // name, so the message identifies which layout id is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, keeping the @NonNull contract
    // on bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
