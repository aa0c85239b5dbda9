/*
 * Exposes typed handles to a compact month layout made of a week header and six week rows, each of
 * which is itself a bound layout. Callers either inflate the layout or bind a view that is already
 * inflated. Every entry point ends in the base class's bind or inflateInternal with the compact
 * month layout id, and the overloads without a component pass the default binding component.
 */
package com.zoho.vtouch.calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zoho.vtouch.calendar.R;

public abstract class CompactCalendarMonthViewBinding extends ViewDataBinding {
  /**
   * The week fields are listed alphabetically, not by position, so code that walks the rows must
   * use firstWeek through sixthWeek by name.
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

  @NonNull
  public final LayoutCompactCalendarMonthHeaderBinding weekHeader;

  /**
   * Arguments follow the alphabetical field order with the header last, so a subclass must pass
   * each included row in its matching slot.
   */
  public CompactCalendarMonthViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WeekGridViewBinding fifthWeek, WeekGridViewBinding firstWeek, WeekGridViewBinding fourthWeek,
      WeekGridViewBinding secondWeek, WeekGridViewBinding sixthWeek, WeekGridViewBinding thirdWeek,
      LayoutCompactCalendarMonthHeaderBinding weekHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fifthWeek = fifthWeek;
    this.firstWeek = firstWeek;
    this.fourthWeek = fourthWeek;
    this.secondWeek = secondWeek;
    this.sixthWeek = sixthWeek;
    this.thirdWeek = thirdWeek;
    this.weekHeader = weekHeader;
  }

  /**
   * Binds a view that was already inflated from the compact month layout, using the default
   * component.
   */
  public static CompactCalendarMonthViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CompactCalendarMonthViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CompactCalendarMonthViewBinding)bind(component, view, R.layout.compact_calendar_month_view);
  }

  @NonNull
  public static CompactCalendarMonthViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false the root only supplies layout parameters, and the caller adds the
   * returned view itself.
   */
  @NonNull
  public static CompactCalendarMonthViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CompactCalendarMonthViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (CompactCalendarMonthViewBinding)inflateInternal(inflater, R.layout.compact_calendar_month_view, null, false, component);
  }

  @Deprecated
  @NonNull
  public static CompactCalendarMonthViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (CompactCalendarMonthViewBinding)inflateInternal(inflater, R.layout.compact_calendar_month_view, root, attachToRoot, component);
  }
}
