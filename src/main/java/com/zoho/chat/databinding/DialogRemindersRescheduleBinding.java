/*
 * Binds the dialog_reminders_reschedule layout, whose root is a ScrollView, to six TextView
 * fields. Both inflate overloads end in bind, which looks up each TextView by id. It builds the
 * binding only when all six are found and otherwise throws, naming the id that is missing.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;

public final class DialogRemindersRescheduleBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView rescheduleCustom;

  @NonNull
  public final TextView rescheduleNextweek;

  @NonNull
  public final TextView rescheduleRemove;

  @NonNull
  public final TextView rescheduleTitle;

  @NonNull
  public final TextView rescheduleToday;

  @NonNull
  public final TextView rescheduleTomorrow;

  /**
   * Only assigns fields; bind is the sole caller and has already checked that every argument is
   * non-null.
   */
  private DialogRemindersRescheduleBinding(@NonNull ScrollView rootView,
      @NonNull TextView rescheduleCustom, @NonNull TextView rescheduleNextweek,
      @NonNull TextView rescheduleRemove, @NonNull TextView rescheduleTitle,
      @NonNull TextView rescheduleToday, @NonNull TextView rescheduleTomorrow) {
    this.rootView = rootView;
    this.rescheduleCustom = rescheduleCustom;
    this.rescheduleNextweek = rescheduleNextweek;
    this.rescheduleRemove = rescheduleRemove;
    this.rescheduleTitle = rescheduleTitle;
    this.rescheduleToday = rescheduleToday;
    this.rescheduleTomorrow = rescheduleTomorrow;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRemindersRescheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRemindersRescheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attach makes the call return the ScrollView itself, which bind needs.
    // Attaching to the parent, when asked, happens in the next step and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_reminders_reschedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRemindersRescheduleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in the order written (custom, nextweek, remove, title, today, tomorrow). If
    // several views are absent, the earliest in that order is the one reported.
    missingId: {
      id = R.id.reschedule_custom;
      TextView rescheduleCustom = ViewBindings.findChildViewById(rootView, id);
      if (rescheduleCustom == null) {
        break missingId;
      }

      id = R.id.reschedule_nextweek;
      TextView rescheduleNextweek = ViewBindings.findChildViewById(rootView, id);
      if (rescheduleNextweek == null) {
        break missingId;
      }

      id = R.id.reschedule_remove;
      TextView rescheduleRemove = ViewBindings.findChildViewById(rootView, id);
      if (rescheduleRemove == null) {
        break missingId;
      }

      id = R.id.reschedule_title;
      TextView rescheduleTitle = ViewBindings.findChildViewById(rootView, id);
      if (rescheduleTitle == null) {
        break missingId;
      }

      id = R.id.reschedule_today;
      TextView rescheduleToday = ViewBindings.findChildViewById(rootView, id);
      if (rescheduleToday == null) {
        break missingId;
      }

      id = R.id.reschedule_tomorrow;
      TextView rescheduleTomorrow = ViewBindings.findChildViewById(rootView, id);
      if (rescheduleTomorrow == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ScrollView, for example when bind
      // is given a child view instead of the inflated root.
      return new DialogRemindersRescheduleBinding((ScrollView) rootView, rescheduleCustom,
          rescheduleNextweek, rescheduleRemove, rescheduleTitle, rescheduleToday, rescheduleTomorrow);
    }
    // id still holds the last attempted lookup, which is the one that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
