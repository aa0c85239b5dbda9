/*
 * Turns the calendar fragment layout into a typed object that holds its root ConstraintLayout and
 * five required children. Those children are two Compose hosts, a full calendar view, a compact
 * calendar view and a plain divider view. Both inflate overloads route through bind, which finds
 * each child by id and throws naming the first one absent. Fields are final and set once in the
 * private constructor, so a binding keeps pointing at the same view instances.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.vtouch.calendar.widgets.CalendarView;
import com.zoho.vtouch.calendar.widgets.CompactCalendarView;

public final class FragmentCalendarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView bottomSheet;

  @NonNull
  public final ComposeView calendarMonthNavigator;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final CompactCalendarView compactCalendarView;

  @NonNull
  public final View verticalLine;

  private FragmentCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView bottomSheet, @NonNull ComposeView calendarMonthNavigator,
      @NonNull CalendarView calendarView, @NonNull CompactCalendarView compactCalendarView,
      @NonNull View verticalLine) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.calendarMonthNavigator = calendarMonthNavigator;
    this.calendarView = calendarView;
    this.compactCalendarView = compactCalendarView;
    this.verticalLine = verticalLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params here, and the addView below attaches when asked. A
    // true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The lookup result is typed by the variable it is assigned to. If an id exists but belongs to
    // a different view class, the assignment throws ClassCastException instead of taking the
    // missing-view path.
    missingId: {
      id = R.id.bottom_sheet;
      ComposeView bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.calendar_month_navigator;
      ComposeView calendarMonthNavigator = ViewBindings.findChildViewById(rootView, id);
      if (calendarMonthNavigator == null) {
        break missingId;
      }

      id = R.id.calendar_view;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.compact_calendar_view;
      CompactCalendarView compactCalendarView = ViewBindings.findChildViewById(rootView, id);
      if (compactCalendarView == null) {
        break missingId;
      }

      id = R.id.vertical_line;
      // Declared as plain View, so any view class carrying the vertical_line id is accepted.
      View verticalLine = ViewBindings.findChildViewById(rootView, id);
      if (verticalLine == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, and all five children are non-null
      // here because every null case broke out earlier.
      return new FragmentCalendarBinding((ConstraintLayout) rootView, bottomSheet,
          calendarMonthNavigator, calendarView, compactCalendarView, verticalLine);
    }
    // For example, a missing compact_calendar_view leaves id at that value after three successful
    // lookups, and the exception carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
