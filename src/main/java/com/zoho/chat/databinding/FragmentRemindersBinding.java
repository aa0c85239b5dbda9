/*
 * Binds the fragment_reminders layout, a RelativeLayout root with seven required children, into a
 * holder of final typed fields. The inflate overloads build the view tree and pass its root to
 * bind. bind looks up each child by id in a set order and builds the holder only when all seven
 * are found. Otherwise it throws a NullPointerException naming the first id it could not find. The
 * constructor is private and is called only from bind, so every field of a returned holder refers
 * to a view.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.zoho.chat.R;
import com.zoho.chat.ui.SubTitleTextView;
import com.zoho.chat.ui.TitleTextView;

public final class FragmentRemindersBinding implements ViewBinding {
  /**
   * The root passed to bind, held as a RelativeLayout after the cast and returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout emptystateReminders;

  @NonNull
  public final SubTitleTextView emptystateSubtitle;

  @NonNull
  public final TitleTextView emptystateTitle;

  @NonNull
  public final ChipGroup reminderFilter;

  @NonNull
  public final HorizontalScrollView reminderFilterParent;

  @NonNull
  public final ProgressBar remindersProgressbar;

  @NonNull
  public final RecyclerView remindersrecyclerview;

  /**
   * Private, so instances come only from bind once all seven views have been found.
   */
  private FragmentRemindersBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout emptystateReminders, @NonNull SubTitleTextView emptystateSubtitle,
      @NonNull TitleTextView emptystateTitle, @NonNull ChipGroup reminderFilter,
      @NonNull HorizontalScrollView reminderFilterParent,
      @NonNull ProgressBar remindersProgressbar, @NonNull RecyclerView remindersrecyclerview) {
    this.rootView = rootView;
    this.emptystateReminders = emptystateReminders;
    this.emptystateSubtitle = emptystateSubtitle;
    this.emptystateTitle = emptystateTitle;
    this.reminderFilter = reminderFilter;
    this.reminderFilterParent = reminderFilterParent;
    this.remindersProgressbar = remindersProgressbar;
    this.remindersrecyclerview = remindersrecyclerview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRemindersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRemindersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater apply the root's layout attributes against it, and false
    // stops inflate from attaching; addView then attaches only on request, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_reminders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRemindersBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so its value survives the break out of the labeled
    // block and can name the missing view.
    int id;
    missingId: {
      // Each step sets id, searches for that id under the root, and breaks out on null. A view of
      // the wrong class with this id throws ClassCastException at the assignment instead of
      // breaking.
      id = R.id.emptystate_reminders;
      LinearLayout emptystateReminders = ViewBindings.findChildViewById(rootView, id);
      if (emptystateReminders == null) {
        break missingId;
      }

      id = R.id.emptystate_subtitle;
      SubTitleTextView emptystateSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (emptystateSubtitle == null) {
        break missingId;
      }

      id = R.id.emptystate_title;
      TitleTextView emptystateTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptystateTitle == null) {
        break missingId;
      }

      // The lookup order decides which id is reported when several are absent. For example, if the
      // three empty-state views exist but reminder_filter does not, id is R.id.reminder_filter at
      // the break, and later views are never checked.
      id = R.id.reminder_filter;
      ChipGroup reminderFilter = ViewBindings.findChildViewById(rootView, id);
      if (reminderFilter == null) {
        break missingId;
      }

      id = R.id.reminder_filter_parent;
      HorizontalScrollView reminderFilterParent = ViewBindings.findChildViewById(rootView, id);
      if (reminderFilterParent == null) {
        break missingId;
      }

      id = R.id.reminders_progressbar;
      ProgressBar remindersProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (remindersProgressbar == null) {
        break missingId;
      }

      id = R.id.remindersrecyclerview;
      RecyclerView remindersrecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (remindersrecyclerview == null) {
        break missingId;
      }

      // Runs only once all seven lookups have succeeded; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new FragmentRemindersBinding((RelativeLayout) rootView, emptystateReminders,
          emptystateSubtitle, emptystateTitle, reminderFilter, reminderFilterParent,
          remindersProgressbar, remindersrecyclerview);
    }
    // getResourceName gives the id's full package:type/entry name, which is appended to the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
