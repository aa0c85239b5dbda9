/*
 * Gives typed access to the views of the reminder info layout, which is rooted in a LinearLayout.
 * Both inflate overloads create the tree from R.layout.activity_reminder_info and then call bind,
 * the one place an instance is built. bind finds twenty-six required children by id in a fixed
 * order. It either returns a complete binding or throws naming the first id it could not find, so
 * no partially filled binding exists. All references are final and are set once by the private
 * constructor.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
import com.zoho.chat.ui.FontTextView;
import com.zoho.chat.ui.TitleTextView;

/**
 * Final, with construction reserved for bind; as a ViewBinding it exposes its root through
 * getRoot.
 */
public final class ActivityReminderInfoBinding implements ViewBinding {
  /**
   * Holds the exact view passed to bind, cast to LinearLayout; getRoot returns it and it is never
   * looked up by id.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public child field is final and was confirmed non-null by bind before the constructor
   * ran, so readers need no null checks.
   */
  @NonNull
  public final RecyclerView assignedRecyclerview;

  @NonNull
  public final FontTextView assignedTitle;

  @NonNull
  public final ImageView checkboxLikeImage;

  @NonNull
  public final FontTextView dateContent;

  @NonNull
  public final LinearLayout dateContentParent;

  @NonNull
  public final ImageView dateIcon;

  @NonNull
  public final FontTextView dateTitle;

  @NonNull
  public final FontTextView descriptionContent;

  @NonNull
  public final LinearLayout markReminder;

  @NonNull
  public final FontTextView markReminderText;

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
  public final LinearLayout reminderOptionsParent;

  @NonNull
  public final NestedScrollView reminderScrollview;

  /**
   * The only plain framework CheckBox among the fields; like the rest it is required, and bind
   * fails if the layout lacks it.
   */
  @NonNull
  public final CheckBox statusCheckbox;

  @NonNull
  public final LinearLayout statusParent;

  @NonNull
  public final TitleTextView statusText;

  @NonNull
  public final FontTextView titleContent;

  @NonNull
  public final Toolbar toolBar;

  /**
   * Reachable only from bind, which has already validated every argument; the body just copies
   * them into fields.
   */
  private ActivityReminderInfoBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView assignedRecyclerview, @NonNull FontTextView assignedTitle,
      @NonNull ImageView checkboxLikeImage, @NonNull FontTextView dateContent,
      @NonNull LinearLayout dateContentParent, @NonNull ImageView dateIcon,
      @NonNull FontTextView dateTitle, @NonNull FontTextView descriptionContent,
      @NonNull LinearLayout markReminder, @NonNull FontTextView markReminderText,
      @NonNull CardView msgAttCard, @NonNull CardView msgAttExtnCard,
      @NonNull ImageView msgAttExtnImg, @NonNull FontTextView msgAttExtnTxt,
      @NonNull ImageView msgAttImg, @NonNull FontTextView msgContent, @NonNull CardView msgParent,
      @NonNull FontTextView msgSender, @NonNull FontTextView msgTitle,
      @NonNull LinearLayout reminderOptionsParent, @NonNull NestedScrollView reminderScrollview,
      @NonNull CheckBox statusCheckbox, @NonNull LinearLayout statusParent,
      @NonNull TitleTextView statusText, @NonNull FontTextView titleContent,
      @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.assignedRecyclerview = assignedRecyclerview;
    this.assignedTitle = assignedTitle;
    this.checkboxLikeImage = checkboxLikeImage;
    this.dateContent = dateContent;
    this.dateContentParent = dateContentParent;
    this.dateIcon = dateIcon;
    this.dateTitle = dateTitle;
    this.descriptionContent = descriptionContent;
    this.markReminder = markReminder;
    this.markReminderText = markReminderText;
    this.msgAttCard = msgAttCard;
    this.msgAttExtnCard = msgAttExtnCard;
    this.msgAttExtnImg = msgAttExtnImg;
    this.msgAttExtnTxt = msgAttExtnTxt;
    this.msgAttImg = msgAttImg;
    this.msgContent = msgContent;
    this.msgParent = msgParent;
    this.msgSender = msgSender;
    this.msgTitle = msgTitle;
    this.reminderOptionsParent = reminderOptionsParent;
    this.reminderScrollview = reminderScrollview;
    this.statusCheckbox = statusCheckbox;
    this.statusParent = statusParent;
    this.statusText = statusText;
    this.titleContent = titleContent;
    this.toolBar = toolBar;
  }

  /**
   * Hands back the stored root rather than re-finding it, and the narrowed LinearLayout return
   * type avoids casts at call sites.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach, so the inflated root gets no layout params from
   * any container.
   */
  @NonNull
  public static ActivityReminderInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReminderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the new root rather than the parent,
    // which bind needs; passing the parent still lets its layout params be generated for the root.
    View root = inflater.inflate(R.layout.activity_reminder_info, parent, false);
    // When attachToParent is true a non-null parent is required, since addView is called on it
    // with no null check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Sharing bind with direct callers means both paths apply identical lookup and failure rules.
    return ActivityReminderInfoBinding.bind(root);
  }

  @NonNull
  public static ActivityReminderInfoBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its resource name.
    int id;
    // Breaking out of this labelled block skips the return and lands on the error code, with id
    // set to the id that was just tried.
    missingId: {
      id = R.id.assigned_recyclerview;
      // findChildViewById searches below rootView, never rootView itself, and the generic result
      // is cast on assignment, so a view of the wrong class with this id throws ClassCastException
      // here instead of reaching the missing-view message.
      RecyclerView assignedRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (assignedRecyclerview == null) {
        break missingId;
      }

      id = R.id.assigned_title;
      FontTextView assignedTitle = ViewBindings.findChildViewById(rootView, id);
      if (assignedTitle == null) {
        break missingId;
      }

      id = R.id.checkbox_like_image;
      ImageView checkboxLikeImage = ViewBindings.findChildViewById(rootView, id);
      if (checkboxLikeImage == null) {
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

      id = R.id.date_title;
      FontTextView dateTitle = ViewBindings.findChildViewById(rootView, id);
      if (dateTitle == null) {
        break missingId;
      }

      id = R.id.description_content;
      FontTextView descriptionContent = ViewBindings.findChildViewById(rootView, id);
      if (descriptionContent == null) {
        break missingId;
      }

      // Because lookups stop at the first miss, the reported id depends on this order; if
      // mark_reminder and status_text are both absent, only mark_reminder is named.
      id = R.id.mark_reminder;
      LinearLayout markReminder = ViewBindings.findChildViewById(rootView, id);
      if (markReminder == null) {
        break missingId;
      }

      id = R.id.mark_reminder_text;
      FontTextView markReminderText = ViewBindings.findChildViewById(rootView, id);
      if (markReminderText == null) {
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

      id = R.id.reminder_options_parent;
      LinearLayout reminderOptionsParent = ViewBindings.findChildViewById(rootView, id);
      if (reminderOptionsParent == null) {
        break missingId;
      }

      id = R.id.reminder_scrollview;
      NestedScrollView reminderScrollview = ViewBindings.findChildViewById(rootView, id);
      if (reminderScrollview == null) {
        break missingId;
      }

      id = R.id.status_checkbox;
      CheckBox statusCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (statusCheckbox == null) {
        break missingId;
      }

      id = R.id.status_parent;
      LinearLayout statusParent = ViewBindings.findChildViewById(rootView, id);
      if (statusParent == null) {
        break missingId;
      }

      id = R.id.status_text;
      TitleTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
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

      // rootView is cast only after all twenty-six lookups succeed, so a root that is not a
      // LinearLayout passes every check and then fails here with ClassCastException.
      return new ActivityReminderInfoBinding((LinearLayout) rootView, assignedRecyclerview,
          assignedTitle, checkboxLikeImage, dateContent, dateContentParent, dateIcon, dateTitle,
          descriptionContent, markReminder, markReminderText, msgAttCard, msgAttExtnCard,
          msgAttExtnImg, msgAttExtnTxt, msgAttImg, msgContent, msgParent, msgSender, msgTitle,
          reminderOptionsParent, reminderScrollview, statusCheckbox, statusParent, statusText,
          titleContent, toolBar);
    }
    // getResourceName maps the numeric id to its package:type/entry name, so the message carries a
    // readable id, for example ending in id/status_checkbox; an id unknown to these resources
    // makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException, so code that wants to handle it must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
