/*
 * Typed handle to the week_grid_view layout that exposes the seven DateTextView cells of one week
 * row as final fields. Every bind and inflate overload funnels into the ViewDataBinding base,
 * either bind with an existing view or inflateInternal with the layout id. When no component is
 * given, DataBindingUtil's default component is supplied. The subclass does the actual view
 * lookup.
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
import com.zoho.vtouch.calendar.widgets.DateTextView;

public abstract class WeekGridViewBinding extends ViewDataBinding {
  @NonNull
  public final DateTextView fifthDay;

  @NonNull
  public final DateTextView firstDay;

  @NonNull
  public final DateTextView fourthDay;

  @NonNull
  public final DateTextView secondDay;

  @NonNull
  public final DateTextView seventhDay;

  @NonNull
  public final DateTextView sixthDay;

  @NonNull
  public final DateTextView thirdDay;

  /**
   * Parameters come in alphabetical name order, not weekday order, so a subclass must pass each
   * day's view in that order; WeekGridViewBindingImpl does this by reading array slots 5, 1, 4, 2,
   * 7, 6 and 3.
   */
  public WeekGridViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DateTextView fifthDay, DateTextView firstDay, DateTextView fourthDay,
      DateTextView secondDay, DateTextView seventhDay, DateTextView sixthDay,
      DateTextView thirdDay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fifthDay = fifthDay;
    this.firstDay = firstDay;
    this.fourthDay = fourthDay;
    this.secondDay = secondDay;
    this.seventhDay = seventhDay;
    this.sixthDay = sixthDay;
    this.thirdDay = thirdDay;
  }

  public static WeekGridViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WeekGridViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base which binding to build for the view, and the cast expects the
    // view to come from week_grid_view.
    return (WeekGridViewBinding)bind(component, view, R.layout.week_grid_view);
  }

  @NonNull
  public static WeekGridViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WeekGridViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false, component);
  }

  @NonNull
  public static WeekGridViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WeekGridViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return (WeekGridViewBinding)inflateInternal(inflater, R.layout.week_grid_view, parent, attachToParent, component);
  }
}
