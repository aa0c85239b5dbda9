/*
 * Binds the item_msg_reminders layout, whose root is a LinearLayout containing a checkbox, content
 * and date title views, a time text view with its icon and a top line image. inflate builds the
 * tree and passes the root to bind; bind looks up eight children by id in field order, reuses the
 * root for reminderItemParent, and builds the object only when every lookup succeeded. A missing
 * view ends bind with a NullPointerException naming that view's id, so no half-filled instance is
 * ever returned.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;
import com.zoho.chat.ui.TitleTextView;

public final class ItemMsgRemindersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox reminderCheckbox;

  @NonNull
  public final LinearLayout reminderCheckboxParent;

  @NonNull
  public final TitleTextView reminderContent;

  @NonNull
  public final LinearLayout reminderContentParent;

  @NonNull
  public final TitleTextView reminderDate;

  /**
   * Same object as rootView and getRoot(); bind assigns the root here instead of searching for it.
   */
  @NonNull
  public final LinearLayout reminderItemParent;

  @NonNull
  public final FontTextView reminderTime;

  @NonNull
  public final ImageView reminderTimeIcon;

  @NonNull
  public final ImageView reminderTopLine;

  /**
   * Private, so instances come only from bind, which checks each argument for null before calling
   * this constructor.
   */
  private ItemMsgRemindersBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox reminderCheckbox, @NonNull LinearLayout reminderCheckboxParent,
      @NonNull TitleTextView reminderContent, @NonNull LinearLayout reminderContentParent,
      @NonNull TitleTextView reminderDate, @NonNull LinearLayout reminderItemParent,
      @NonNull FontTextView reminderTime, @NonNull ImageView reminderTimeIcon,
      @NonNull ImageView reminderTopLine) {
    this.rootView = rootView;
    this.reminderCheckbox = reminderCheckbox;
    this.reminderCheckboxParent = reminderCheckboxParent;
    this.reminderContent = reminderContent;
    this.reminderContentParent = reminderContentParent;
    this.reminderDate = reminderDate;
    this.reminderItemParent = reminderItemParent;
    this.reminderTime = reminderTime;
    this.reminderTimeIcon = reminderTimeIcon;
    this.reminderTopLine = reminderTopLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMsgRemindersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMsgRemindersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false leaves attaching to addView below; the parent, when given, supplies layout params, and
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_msg_reminders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMsgRemindersBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each lookup first stores its id and breaks out of this labeled block on null, so the code
    // after the block always knows which view was absent.
    missingId: {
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

      id = R.id.reminder_date;
      TitleTextView reminderDate = ViewBindings.findChildViewById(rootView, id);
      if (reminderDate == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so this step never breaks out; id still holds
      // R.id.reminder_date here but is read only after a failed lookup.
      LinearLayout reminderItemParent = (LinearLayout) rootView;

      id = R.id.reminder_time;
      FontTextView reminderTime = ViewBindings.findChildViewById(rootView, id);
      if (reminderTime == null) {
        break missingId;
      }

      id = R.id.reminder_time_icon;
      ImageView reminderTimeIcon = ViewBindings.findChildViewById(rootView, id);
      if (reminderTimeIcon == null) {
        break missingId;
      }

      id = R.id.reminder_top_line;
      ImageView reminderTopLine = ViewBindings.findChildViewById(rootView, id);
      if (reminderTopLine == null) {
        break missingId;
      }

      // The root is passed both as rootView and as reminderItemParent; a root that is not a
      // LinearLayout fails at the cast above with ClassCastException.
      return new ItemMsgRemindersBinding((LinearLayout) rootView, reminderCheckbox,
          reminderCheckboxParent, reminderContent, reminderContentParent, reminderDate,
          reminderItemParent, reminderTime, reminderTimeIcon, reminderTopLine);
    }
    // Builds the error text from the id stored just before the failed lookup, for example a name
    // ending in id/reminder_time if that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
