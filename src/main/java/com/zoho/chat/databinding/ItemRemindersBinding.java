/*
 * Wraps the item_reminders layout, whose LinearLayout root holds 19 typed views: nested
 * LinearLayouts, a CheckBox, ImageViews, text views, a RecyclerView, a FrameLayout and three plain
 * Views. inflate builds the hierarchy and passes its root to bind, and bind can also be called
 * directly on a view inflated elsewhere. bind finds 18 of the views by ID beneath the root and
 * takes reminderItemParent as the root itself. It returns a binding only when every lookup
 * succeeds, so all 19 public fields are non-null once an instance exists. Otherwise it throws a
 * NullPointerException naming the first ID it could not find.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;
import com.zoho.chat.ui.TitleTextView;

public final class ItemRemindersBinding implements ViewBinding {
  /**
   * Private, and reached through getRoot. The same object is also exposed publicly as
   * reminderItemParent.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checkboxLikeImage;

  @NonNull
  public final CheckBox reminderCheckbox;

  @NonNull
  public final LinearLayout reminderCheckboxParent;

  @NonNull
  public final TitleTextView reminderContent;

  @NonNull
  public final LinearLayout reminderContentParent;

  @NonNull
  public final LinearLayout reminderContentTextLayout;

  @NonNull
  public final TitleTextView reminderDate;

  /**
   * Typed as plain View, as are reminderTopLine and reminderTypeLine, so only View methods such as
   * setVisibility are available on these three without a cast.
   */
  @NonNull
  public final View reminderDateLine;

  /**
   * Not a child lookup: bind assigns the root itself here, so this field and getRoot() are the
   * same object, and a change made through either one shows in both.
   */
  @NonNull
  public final LinearLayout reminderItemParent;

  /**
   * The binding only holds this RecyclerView; nothing here sets a layout manager or an adapter on
   * it.
   */
  @NonNull
  public final RecyclerView reminderOthersImageRecyclerview;

  @NonNull
  public final LinearLayout reminderOthersIndication;

  @NonNull
  public final FrameLayout reminderSwipeBackgroundView;

  @NonNull
  public final LinearLayout reminderSwipeParent;

  @NonNull
  public final ImageView reminderTickLeft;

  @NonNull
  public final ImageView reminderTickRight;

  @NonNull
  public final FontTextView reminderTime;

  @NonNull
  public final View reminderTopLine;

  @NonNull
  public final FontTextView reminderType;

  @NonNull
  public final View reminderTypeLine;

  /**
   * The arguments are positional, and several share a type: six LinearLayouts plus the root, three
   * Views, two TitleTextViews, two FontTextViews and three ImageViews. Swapping two of the same
   * type in the call from bind would still compile, but it would wire the wrong view to a field,
   * so the parameter order and the call in bind must change together.
   */
  private ItemRemindersBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView checkboxLikeImage, @NonNull CheckBox reminderCheckbox,
      @NonNull LinearLayout reminderCheckboxParent, @NonNull TitleTextView reminderContent,
      @NonNull LinearLayout reminderContentParent,
      @NonNull LinearLayout reminderContentTextLayout, @NonNull TitleTextView reminderDate,
      @NonNull View reminderDateLine, @NonNull LinearLayout reminderItemParent,
      @NonNull RecyclerView reminderOthersImageRecyclerview,
      @NonNull LinearLayout reminderOthersIndication,
      @NonNull FrameLayout reminderSwipeBackgroundView, @NonNull LinearLayout reminderSwipeParent,
      @NonNull ImageView reminderTickLeft, @NonNull ImageView reminderTickRight,
      @NonNull FontTextView reminderTime, @NonNull View reminderTopLine,
      @NonNull FontTextView reminderType, @NonNull View reminderTypeLine) {
    this.rootView = rootView;
    this.checkboxLikeImage = checkboxLikeImage;
    this.reminderCheckbox = reminderCheckbox;
    this.reminderCheckboxParent = reminderCheckboxParent;
    this.reminderContent = reminderContent;
    this.reminderContentParent = reminderContentParent;
    this.reminderContentTextLayout = reminderContentTextLayout;
    this.reminderDate = reminderDate;
    this.reminderDateLine = reminderDateLine;
    this.reminderItemParent = reminderItemParent;
    this.reminderOthersImageRecyclerview = reminderOthersImageRecyclerview;
    this.reminderOthersIndication = reminderOthersIndication;
    this.reminderSwipeBackgroundView = reminderSwipeBackgroundView;
    this.reminderSwipeParent = reminderSwipeParent;
    this.reminderTickLeft = reminderTickLeft;
    this.reminderTickRight = reminderTickRight;
    this.reminderTime = reminderTime;
    this.reminderTopLine = reminderTopLine;
    this.reminderType = reminderType;
    this.reminderTypeLine = reminderTypeLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRemindersBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container. The caller adds getRoot() wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRemindersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attachment is done by hand below, so the
    // returned view is always the inflated root that bind expects, never the parent.
    View root = inflater.inflate(R.layout.item_reminders, parent, false);
    // Passing attachToParent true with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRemindersBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // id is assigned before each lookup, so a break leaves it holding the ID that was just not
    // found. Example: if the first eight views exist but reminder_others_image_recyclerview does
    // not, id is R.id.reminder_others_image_recyclerview, the nine lookups after it are skipped,
    // and the message ends with a name of the form package:id/reminder_others_image_recyclerview.
    missingId: {
      id = R.id.checkbox_like_image;
      ImageView checkboxLikeImage = ViewBindings.findChildViewById(rootView, id);
      if (checkboxLikeImage == null) {
        break missingId;
      }

      id = R.id.reminder_checkbox;
      CheckBox reminderCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (reminderCheckbox == null) {
        break missingId;
      }

      id = R.id.reminder_checkbox_parent;
      LinearLayout reminderCheckboxParent = ViewBindings.findChildViewById(rootView, id);
      if (reminderCheckboxParent == null) {
        break missingId;
      }

      id = R.id.reminder_content;
      TitleTextView reminderContent = ViewBindings.findChildViewById(rootView, id);
      if (reminderContent == null) {
        break missingId;
      }

      id = R.id.reminder_content_parent;
      LinearLayout reminderContentParent = ViewBindings.findChildViewById(rootView, id);
      if (reminderContentParent == null) {
        break missingId;
      }

      id = R.id.reminder_content_text_layout;
      LinearLayout reminderContentTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (reminderContentTextLayout == null) {
        break missingId;
      }

      id = R.id.reminder_date;
      TitleTextView reminderDate = ViewBindings.findChildViewById(rootView, id);
      if (reminderDate == null) {
        break missingId;
      }

      id = R.id.reminder_date_line;
      View reminderDateLine = ViewBindings.findChildViewById(rootView, id);
      if (reminderDateLine == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, because findChildViewById searches the root's
      // children and would not match the root itself. This cast runs before the remaining ten
      // lookups, so a root that is not a LinearLayout throws ClassCastException here even if later
      // children are missing.
      LinearLayout reminderItemParent = (LinearLayout) rootView;

      id = R.id.reminder_others_image_recyclerview;
      RecyclerView reminderOthersImageRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (reminderOthersImageRecyclerview == null) {
        break missingId;
      }

      id = R.id.reminder_others_indication;
      LinearLayout reminderOthersIndication = ViewBindings.findChildViewById(rootView, id);
      if (reminderOthersIndication == null) {
        break missingId;
      }

      id = R.id.reminder_swipe_background_view;
      FrameLayout reminderSwipeBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (reminderSwipeBackgroundView == null) {
        break missingId;
      }

      id = R.id.reminder_swipe_parent;
      LinearLayout reminderSwipeParent = ViewBindings.findChildViewById(rootView, id);
      if (reminderSwipeParent == null) {
        break missingId;
      }

      id = R.id.reminder_tick_left;
      ImageView reminderTickLeft = ViewBindings.findChildViewById(rootView, id);
      if (reminderTickLeft == null) {
        break missingId;
      }

      id = R.id.reminder_tick_right;
      ImageView reminderTickRight = ViewBindings.findChildViewById(rootView, id);
      if (reminderTickRight == null) {
        break missingId;
      }

      id = R.id.reminder_time;
      FontTextView reminderTime = ViewBindings.findChildViewById(rootView, id);
      if (reminderTime == null) {
        break missingId;
      }

      id = R.id.reminder_top_line;
      View reminderTopLine = ViewBindings.findChildViewById(rootView, id);
      if (reminderTopLine == null) {
        break missingId;
      }

      id = R.id.reminder_type;
      FontTextView reminderType = ViewBindings.findChildViewById(rootView, id);
      if (reminderType == null) {
        break missingId;
      }

      id = R.id.reminder_type_line;
      View reminderTypeLine = ViewBindings.findChildViewById(rootView, id);
      if (reminderTypeLine == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter. It passed the same cast above, so the
      // cast cannot fail here.
      return new ItemRemindersBinding((LinearLayout) rootView, checkboxLikeImage, reminderCheckbox,
          reminderCheckboxParent, reminderContent, reminderContentParent,
          reminderContentTextLayout, reminderDate, reminderDateLine, reminderItemParent,
          reminderOthersImageRecyclerview, reminderOthersIndication, reminderSwipeBackgroundView,
          reminderSwipeParent, reminderTickLeft, reminderTickRight, reminderTime, reminderTopLine,
          reminderType, reminderTypeLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
