/*
 * Gives typed access to the views of the reminder edit layout, whose root is a LinearLayout. Both
 * inflate overloads build the view tree from R.layout.activity_reminder_edit and pass its root to
 * bind. bind can also be called directly on a tree inflated elsewhere. bind resolves each required
 * child by id and only then calls the private constructor. A binding therefore either holds all
 * twenty-three children or is never created, and its references are fixed for its lifetime.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.chatview.ui.ChatEditText;
import com.zoho.chat.ui.FontTextView;
import com.zoho.chat.ui.TitleTextView;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot; the class is final
 * and has no public constructor.
 */
public final class ActivityReminderEditBinding implements ViewBinding {
  /**
   * The view given to bind, stored as the LinearLayout it was cast to; it is not among the
   * looked-up children and is what getRoot hands back.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Child fields are public and final so callers read them directly; each was found non-null in
   * bind before construction, which is what backs the NonNull annotations.
   */
  @NonNull
  public final RecyclerView assignedRecyclerview;

  @NonNull
  public final FontTextView assignedTitle;

  @NonNull
  public final ChatEditText contentEdittext;

  @NonNull
  public final LinearLayout dateClose;

  @NonNull
  public final ImageView dateCloseIcon;

  @NonNull
  public final FontTextView dateContent;

  @NonNull
  public final LinearLayout dateContentParent;

  @NonNull
  public final ImageView dateIcon;

  @NonNull
  public final FontTextView dateTitle;

  @NonNull
  public final CardView msgAttCard;

  @NonNull
  public final CardView msgAttExtnCard;

  @NonNull
  public final ImageView msgAttExtnImg;

  @NonNull
  public final FontTextView msgAttExtnTxt;

  @NonNull
  public final ImageView msgAttImg;

  @NonNull
  public final FontTextView msgContent;

  @NonNull
  public final CardView msgParent;

  @NonNull
  public final FontTextView msgSender;

  @NonNull
  public final FontTextView msgTitle;

  @NonNull
  public final NestedScrollView reminderScrollview;

  @NonNull
  public final LinearLayout saveParent;

  @NonNull
  public final TitleTextView saveText;

  @NonNull
  public final FontTextView titleContent;

  @NonNull
  public final Toolbar toolBar;

  /**
   * Private so bind is the only way in; it stores the references exactly as passed and performs no
   * checks of its own.
   */
  private ActivityReminderEditBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView assignedRecyclerview, @NonNull FontTextView assignedTitle,
      @NonNull ChatEditText contentEdittext, @NonNull LinearLayout dateClose,
      @NonNull ImageView dateCloseIcon, @NonNull FontTextView dateContent,
      @NonNull LinearLayout dateContentParent, @NonNull ImageView dateIcon,
      @NonNull FontTextView dateTitle, @NonNull CardView msgAttCard,
      @NonNull CardView msgAttExtnCard, @NonNull ImageView msgAttExtnImg,
      @NonNull FontTextView msgAttExtnTxt, @NonNull ImageView msgAttImg,
      @NonNull FontTextView msgContent, @NonNull CardView msgParent,
      @NonNull FontTextView msgSender, @NonNull FontTextView msgTitle,
      @NonNull NestedScrollView reminderScrollview, @NonNull LinearLayout saveParent,
      @NonNull TitleTextView saveText, @NonNull FontTextView titleContent,
      @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.assignedRecyclerview = assignedRecyclerview;
    this.assignedTitle = assignedTitle;
    this.contentEdittext = contentEdittext;
    this.dateClose = dateClose;
    this.dateCloseIcon = dateCloseIcon;
    this.dateContent = dateContent;
    this.dateContentParent = dateContentParent;
    this.dateIcon = dateIcon;
    this.dateTitle = dateTitle;
    this.msgAttCard = msgAttCard;
    this.msgAttExtnCard = msgAttExtnCard;
    this.msgAttExtnImg = msgAttExtnImg;
    this.msgAttExtnTxt = msgAttExtnTxt;
    this.msgAttImg = msgAttImg;
    this.msgContent = msgContent;
    this.msgParent = msgParent;
    this.msgSender = msgSender;
    this.msgTitle = msgTitle;
    this.reminderScrollview = reminderScrollview;
    this.saveParent = saveParent;
    this.saveText = saveText;
    this.titleContent = titleContent;
    this.toolBar = toolBar;
  }

  /**
   * Returns the same root instance on every call; the covariant LinearLayout return type spares
   * callers a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attach, so the root gets no layout params generated from a parent
   * container.
   */
  @NonNull
  public static ActivityReminderEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReminderEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the call returns the new root instead of the parent;
    // the parent is still passed so the root's layout params are generated to fit it.
    View root = inflater.inflate(R.layout.activity_reminder_edit, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Routing through bind gives inflation and direct binding one shared lookup and validation
    // path.
    return ActivityReminderEditBinding.bind(root);
  }

  @NonNull
  public static ActivityReminderEditBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its resource name.
    int id;
    // The labelled block sends every failed lookup to the same error code with id still holding
    // the id that failed; only the return inside the block leaves the method normally.
    missingId: {
      id = R.id.assigned_recyclerview;
      // findChildViewById searches beneath rootView rather than matching rootView itself, and its
      // generic result is cast at this assignment, so a view with this id but of another class
      // fails with ClassCastException instead of the missing-view error.
      RecyclerView assignedRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (assignedRecyclerview == null) {
        break missingId;
      }

      id = R.id.assigned_title;
      FontTextView assignedTitle = ViewBindings.findChildViewById(rootView, id);
      if (assignedTitle == null) {
        break missingId;
      }

      id = R.id.content_edittext;
      ChatEditText contentEdittext = ViewBindings.findChildViewById(rootView, id);
      if (contentEdittext == null) {
        break missingId;
      }

      id = R.id.date_close;
      LinearLayout dateClose = ViewBindings.findChildViewById(rootView, id);
      if (dateClose == null) {
        break missingId;
      }

      id = R.id.date_close_icon;
      ImageView dateCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (dateCloseIcon == null) {
        break missingId;
      }

      id = R.id.date_content;
      FontTextView dateContent = ViewBindings.findChildViewById(rootView, id);
      if (dateContent == null) {
        break missingId;
      }

      id = R.id.date_content_parent;
      LinearLayout dateContentParent = ViewBindings.findChildViewById(rootView, id);
      if (dateContentParent == null) {
        break missingId;
      }

      id = R.id.date_icon;
      ImageView dateIcon = ViewBindings.findChildViewById(rootView, id);
      if (dateIcon == null) {
        break missingId;
      }

      // Lookups run in this fixed order and stop at the first miss, so if both date_title and
      // tool_bar are absent only date_title is reported.
      id = R.id.date_title;
      FontTextView dateTitle = ViewBindings.findChildViewById(rootView, id);
      if (dateTitle == null) {
        break missingId;
      }

      id = R.id.msg_att_card;
      CardView msgAttCard = ViewBindings.findChildViewById(rootView, id);
      if (msgAttCard == null) {
        break missingId;
      }

      id = R.id.msg_att_extn_card;
      CardView msgAttExtnCard = ViewBindings.findChildViewById(rootView, id);
      if (msgAttExtnCard == null) {
        break missingId;
      }

      id = R.id.msg_att_extn_img;
      ImageView msgAttExtnImg = ViewBindings.findChildViewById(rootView, id);
      if (msgAttExtnImg == null) {
        break missingId;
      }

      id = R.id.msg_att_extn_txt;
      FontTextView msgAttExtnTxt = ViewBindings.findChildViewById(rootView, id);
      if (msgAttExtnTxt == null) {
        break missingId;
      }

      id = R.id.msg_att_img;
      ImageView msgAttImg = ViewBindings.findChildViewById(rootView, id);
      if (msgAttImg == null) {
        break missingId;
      }

      id = R.id.msg_content;
      FontTextView msgContent = ViewBindings.findChildViewById(rootView, id);
      if (msgContent == null) {
        break missingId;
      }

      id = R.id.msg_parent;
      CardView msgParent = ViewBindings.findChildViewById(rootView, id);
      if (msgParent == null) {
        break missingId;
      }

      id = R.id.msg_sender;
      FontTextView msgSender = ViewBindings.findChildViewById(rootView, id);
      if (msgSender == null) {
        break missingId;
      }

      id = R.id.msg_title;
      FontTextView msgTitle = ViewBindings.findChildViewById(rootView, id);
      if (msgTitle == null) {
        break missingId;
      }

      id = R.id.reminder_scrollview;
      NestedScrollView reminderScrollview = ViewBindings.findChildViewById(rootView, id);
      if (reminderScrollview == null) {
        break missingId;
      }

      id = R.id.save_parent;
      LinearLayout saveParent = ViewBindings.findChildViewById(rootView, id);
      if (saveParent == null) {
        break missingId;
      }

      id = R.id.save_text;
      TitleTextView saveText = ViewBindings.findChildViewById(rootView, id);
      if (saveText == null) {
        break missingId;
      }

      id = R.id.title_content;
      FontTextView titleContent = ViewBindings.findChildViewById(rootView, id);
      if (titleContent == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // The cast to LinearLayout comes after every child is found, so a tree whose root is another
      // type passes all lookups and then fails here with ClassCastException.
      return new ActivityReminderEditBinding((LinearLayout) rootView, assignedRecyclerview,
          assignedTitle, contentEdittext, dateClose, dateCloseIcon, dateContent, dateContentParent,
          dateIcon, dateTitle, msgAttCard, msgAttExtnCard, msgAttExtnImg, msgAttExtnTxt, msgAttImg,
          msgContent, msgParent, msgSender, msgTitle, reminderScrollview, saveParent, saveText,
          titleContent, toolBar);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the id, for example ending in id/save_text; it throws Resources.NotFoundException if these
    // resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is raised as a NullPointerException, so callers that want to handle a missing
    // view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
