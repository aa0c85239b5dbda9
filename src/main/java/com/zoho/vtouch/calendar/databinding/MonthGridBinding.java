/*
 * Exposes the views of the month_grid layout: a dates container, a weekday header and six week
 * rows. The header and week rows are typed as nested bindings rather than bare views, so their
 * inner views are reached through them. Static factories follow the same delegation pattern, with
 * overloads lacking a component using DataBindingUtil's default and the rest passing the
 * month_grid layout id to ViewDataBinding. No variable is declared here.
 */
package com.zoho.vtouch.calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zoho.vtouch.calendar.R;

public abstract class MonthGridBinding extends ViewDataBinding {
  /**
   * The LinearLayout that holds the date rows.
   */
  @NonNull
  public final LinearLayout datesContainer;

  /**
   * Six week rows fit any month. For example, a 31-day month whose first day falls in the last
   * column takes 1 + 4×7 + 2 days, which spans six rows.
   */
  @NonNull
  public final WeekGridViewBinding fifthWeek;

  @NonNull
  public final WeekGridViewBinding firstWeek;

  @NonNull
  public final WeekGridViewBinding fourthWeek;

  @NonNull
  public final WeekGridViewBinding secondWeek;

  @NonNull
  public final WeekGridViewBinding sixthWeek;

  @NonNull
  public final WeekGridViewBinding thirdWeek;

  /**
   * A LayoutWeekdayHeaderBinding, so its seven day views are reached through this field.
   */
  @NonNull
  public final LayoutWeekdayHeaderBinding weekHeader;

  /**
   * Parameters follow alphabetical field order, not top-to-bottom layout order, which matters for
   * positional callers.
   */
  public MonthGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout datesContainer, WeekGridViewBinding fifthWeek, WeekGridViewBinding firstWeek,
      WeekGridViewBinding fourthWeek, WeekGridViewBinding secondWeek,
      WeekGridViewBinding sixthWeek, WeekGridViewBinding thirdWeek,
      LayoutWeekdayHeaderBinding weekHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.datesContainer = datesContainer;
    this.fifthWeek = fifthWeek;
    this.firstWeek = firstWeek;
    this.fourthWeek = fourthWeek;
    this.secondWeek = secondWeek;
    this.sixthWeek = sixthWeek;
    this.thirdWeek = thirdWeek;
    this.weekHeader = weekHeader;
  }

  /**
   * Wraps an existing month_grid view with the default component.
   */
  public static MonthGridBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MonthGridBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MonthGridBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires the view to come from month_grid.
    return (MonthGridBinding)ViewDataBinding.bind(component, view, R.layout.month_grid);
  }

  @Deprecated
  @NonNull
  public static MonthGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, final boolean attachToRoot, @Nullable Object component) {
    return (MonthGridBinding)ViewDataBinding.inflateInternal(inflater, R.layout.month_grid, root, attachToRoot, component);
  }

  @NonNull
  public static MonthGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MonthGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (MonthGridBinding)ViewDataBinding.inflateInternal(inflater, R.layout.month_grid, null, false, component);
  }
}
