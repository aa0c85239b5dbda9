/*
 * Holds typed references to the views of the msgtype_reminder layout, whose root is a
 * LinearLayout. inflate builds the view tree from the layout resource, attaches it to a parent if
 * asked, and passes the root to bind. bind looks up each of the 22 required children by ID in a
 * fixed order and either builds the binding through the private constructor or throws, naming the
 * first ID it could not find. Every reference is final and set once, so a binding stays tied to
 * the one tree it was built from; callers reach the root through getRoot and the children through
 * the public fields.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class MsgtypeReminderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView curvedCardView;

  @NonNull
  public final FontTextView msgRemindersCreateContent;

  @NonNull
  public final LinearLayout msgRemindersCreateParent;

  @NonNull
  public final ImageView msgRemindersCreateTimeImage;

  @NonNull
  public final FontTextView msgRemindersCreateTitle;

  @NonNull
  public final LinearLayout msgRemindersCreateTitleParent;

  @NonNull
  public final FontTextView msgRemindersDate;

  @NonNull
  public final LinearLayout msgRemindersDateParent;

  @NonNull
  public final ImageView msgRemindersErrorImage;

  @NonNull
  public final LinearLayout msgRemindersErrorParent;

  @NonNull
  public final FontTextView msgRemindersErrorSyntax;

  @NonNull
  public final ImageView msgRemindersInfoImage;

  @NonNull
  public final LinearLayout msgRemindersInfoParent;

  @NonNull
  public final FontTextView msgRemindersInfoText;

  @NonNull
  public final LinearLayout msgRemindersListParent;

  @NonNull
  public final FontTextView remindersAssignedTo;

  @NonNull
  public final RecyclerView remindersAssigneesRecyclerview;

  @NonNull
  public final RecyclerView remindersrecyclerview;

  @NonNull
  public final View threadSplitLine;

  @NonNull
  public final LinearLayout viewallParent;

  @NonNull
  public final FontTextView viewallText;

  @NonNull
  public final LinearLayout viewothersParent;

  /**
   * Private, so instances come only from bind, after each argument has been checked for null; the
   * parameter order must match the argument list passed at the return in bind.
   */
  private MsgtypeReminderBinding(@NonNull LinearLayout rootView, @NonNull CardView curvedCardView,
      @NonNull FontTextView msgRemindersCreateContent,
      @NonNull LinearLayout msgRemindersCreateParent,
      @NonNull ImageView msgRemindersCreateTimeImage,
      @NonNull FontTextView msgRemindersCreateTitle,
      @NonNull LinearLayout msgRemindersCreateTitleParent, @NonNull FontTextView msgRemindersDate,
      @NonNull LinearLayout msgRemindersDateParent, @NonNull ImageView msgRemindersErrorImage,
      @NonNull LinearLayout msgRemindersErrorParent,
      @NonNull FontTextView msgRemindersErrorSyntax, @NonNull ImageView msgRemindersInfoImage,
      @NonNull LinearLayout msgRemindersInfoParent, @NonNull FontTextView msgRemindersInfoText,
      @NonNull LinearLayout msgRemindersListParent, @NonNull FontTextView remindersAssignedTo,
      @NonNull RecyclerView remindersAssigneesRecyclerview,
      @NonNull RecyclerView remindersrecyclerview, @NonNull View threadSplitLine,
      @NonNull LinearLayout viewallParent, @NonNull FontTextView viewallText,
      @NonNull LinearLayout viewothersParent) {
    this.rootView = rootView;
    this.curvedCardView = curvedCardView;
    this.msgRemindersCreateContent = msgRemindersCreateContent;
    this.msgRemindersCreateParent = msgRemindersCreateParent;
    this.msgRemindersCreateTimeImage = msgRemindersCreateTimeImage;
    this.msgRemindersCreateTitle = msgRemindersCreateTitle;
    this.msgRemindersCreateTitleParent = msgRemindersCreateTitleParent;
    this.msgRemindersDate = msgRemindersDate;
    this.msgRemindersDateParent = msgRemindersDateParent;
    this.msgRemindersErrorImage = msgRemindersErrorImage;
    this.msgRemindersErrorParent = msgRemindersErrorParent;
    this.msgRemindersErrorSyntax = msgRemindersErrorSyntax;
    this.msgRemindersInfoImage = msgRemindersInfoImage;
    this.msgRemindersInfoParent = msgRemindersInfoParent;
    this.msgRemindersInfoText = msgRemindersInfoText;
    this.msgRemindersListParent = msgRemindersListParent;
    this.remindersAssignedTo = remindersAssignedTo;
    this.remindersAssigneesRecyclerview = remindersAssigneesRecyclerview;
    this.remindersrecyclerview = remindersrecyclerview;
    this.threadSplitLine = threadSplitLine;
    this.viewallParent = viewallParent;
    this.viewallText = viewallText;
    this.viewothersParent = viewothersParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgtypeReminderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is detached and its layout attributes
    // are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgtypeReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to LayoutInflater with attach set to false, so the root's layout params
    // can be built from the parent's type while attaching is left to the check below.
    View root = inflater.inflate(R.layout.msgtype_reminder, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly; a null parent is accepted only with false.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs the same way whether or not the root was attached, so a lookup failure still
    // throws after the view has been added to parent.
    return bind(root);
  }

  @NonNull
  public static MsgtypeReminderBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block and reports its ID below.
    int id;
    // id is assigned before every lookup, so after a break it still holds the ID that failed.
    // Because lookups run in a fixed order, only the first absent view is reported even when
    // several are missing.
    missingId: {
      id = R.id.curved_card_view;
      // findChildViewById searches the descendants of rootView, not rootView itself. Its generic
      // result is cast to the declared local type, so a view of another class carrying this ID
      // raises ClassCastException here rather than causing a break.
      CardView curvedCardView = ViewBindings.findChildViewById(rootView, id);
      if (curvedCardView == null) {
        break missingId;
      }

      id = R.id.msg_reminders_create_content;
      FontTextView msgRemindersCreateContent = ViewBindings.findChildViewById(rootView, id);
      if (msgRemindersCreateContent == null) {
        break missingId;
      }

      id = R.id.msg_reminders_create_parent;
      LinearLayout msgRemindersCreateParent = ViewBindings.findChildViewById(rootView, id);
      if (msgRemindersCreateParent == null) {
        break missingId;
      }

      id = R.id.msg_reminders_create_time_image;
      ImageView msgRemindersCreateTimeImage = ViewBindings.findChildViewById(rootView, id);
      if (msgRemindersCreateTimeImage == null) {
        break missingId;
      }

      id = R.id.msg_reminders_create_title;
      FontTextView msgRemindersCreateTitle = ViewBindings.findChildViewById(rootView, id);
      if (msgRemindersCreateTitle == null) {
        break missingId;
      }

      id = R.id.msg_reminders_create_title_parent;
      LinearLayout msgRemindersCreateTitleParent = ViewBindings.findChildViewById(rootView, id);
      if (msgRemindersCreateTitleParent == null) {
        break missingId;
      }

      id = R.id.msg_reminders_date;
      FontTextView msgRemindersDate = ViewBindings.findChildViewById(rootView, id);
      if (msgRemindersDate == null) {
        break missingId;
      }

      id = R.id.msg_reminders_date_parent;
      LinearLayout msgRemindersDateParent = ViewBindings.findChildViewById(rootView, id);
      if (msgRemindersDateParent == null) {
        break missingId;
      }

      id = R.id.msg_reminders_error_image;
      ImageView msgRemindersErrorImage = ViewBindings.findChildViewById(rootView, id);
      if (msgRemindersErrorImage == null) {
        break missingId;
      }

      id = R.id.msg_reminders_error_parent;
      LinearLayout msgRemindersErrorParent = ViewBindings.findChildViewById(rootView, id);
      if (msgRemindersErrorParent == null) {
        break missingId;
      }

      id = R.id.msg_reminders_error_syntax;
      FontTextView msgRemindersErrorSyntax = ViewBindings.findChildViewById(rootView, id);
      if (msgRemindersErrorSyntax == null) {
        break missingId;
      }

      id = R.id.msg_reminders_info_image;
      ImageView msgRemindersInfoImage = ViewBindings.findChildViewById(rootView, id);
      if (msgRemindersInfoImage == null) {
        break missingId;
      }

      id = R.id.msg_reminders_info_parent;
      LinearLayout msgRemindersInfoParent = ViewBindings.findChildViewById(rootView, id);
      if (msgRemindersInfoParent == null) {
        break missingId;
      }

      id = R.id.msg_reminders_info_text;
      FontTextView msgRemindersInfoText = ViewBindings.findChildViewById(rootView, id);
      if (msgRemindersInfoText == null) {
        break missingId;
      }

      id = R.id.msg_reminders_list_parent;
      LinearLayout msgRemindersListParent = ViewBindings.findChildViewById(rootView, id);
      if (msgRemindersListParent == null) {
        break missingId;
      }

      id = R.id.reminders_assigned_to;
      FontTextView remindersAssignedTo = ViewBindings.findChildViewById(rootView, id);
      if (remindersAssignedTo == null) {
        break missingId;
      }

      id = R.id.reminders_assignees_recyclerview;
      RecyclerView remindersAssigneesRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (remindersAssigneesRecyclerview == null) {
        break missingId;
      }

      id = R.id.remindersrecyclerview;
      RecyclerView remindersrecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (remindersrecyclerview == null) {
        break missingId;
      }

      // Typed as plain View, so a view of any class with this ID satisfies the lookup.
      id = R.id.thread_split_line;
      View threadSplitLine = ViewBindings.findChildViewById(rootView, id);
      if (threadSplitLine == null) {
        break missingId;
      }

      id = R.id.viewall_parent;
      LinearLayout viewallParent = ViewBindings.findChildViewById(rootView, id);
      if (viewallParent == null) {
        break missingId;
      }

      id = R.id.viewall_text;
      FontTextView viewallText = ViewBindings.findChildViewById(rootView, id);
      if (viewallText == null) {
        break missingId;
      }

      id = R.id.viewothers_parent;
      LinearLayout viewothersParent = ViewBindings.findChildViewById(rootView, id);
      if (viewothersParent == null) {
        break missingId;
      }

      // The cast requires rootView to be the layout's LinearLayout root; a different ViewGroup
      // whose children all match would pass every lookup and then fail here with
      // ClassCastException.
      return new MsgtypeReminderBinding((LinearLayout) rootView, curvedCardView,
          msgRemindersCreateContent, msgRemindersCreateParent, msgRemindersCreateTimeImage,
          msgRemindersCreateTitle, msgRemindersCreateTitleParent, msgRemindersDate,
          msgRemindersDateParent, msgRemindersErrorImage, msgRemindersErrorParent,
          msgRemindersErrorSyntax, msgRemindersInfoImage, msgRemindersInfoParent,
          msgRemindersInfoText, msgRemindersListParent, remindersAssignedTo,
          remindersAssigneesRecyclerview, remindersrecyclerview, threadSplitLine, viewallParent,
          viewallText, viewothersParent);
    }
    // Reached only after a break, since a full pass returns inside the block. getResourceName
    // turns the numeric ID into its package:type/entry name, so a missing viewall_text yields a
    // message ending in id/viewall_text.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never holds a binding with an absent view,
    // which is why every public field can be marked NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
