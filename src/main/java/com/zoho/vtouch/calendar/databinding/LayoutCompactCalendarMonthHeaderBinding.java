/*
 * Gives direct references to the seven day text views of the layout_compact_calendar_month_header
 * layout, which has no bound variables. Static bind and inflate methods without a component
 * argument fetch DataBindingUtil's default component and forward to overloads that pass this
 * layout's id to ViewDataBinding and cast the result back. Nothing in the binding writes to the
 * day views, so callers must set their text themselves.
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
import com.zoho.vtouch.views.VTextView;

public abstract class LayoutCompactCalendarMonthHeaderBinding extends ViewDataBinding {
  /**
   * The day fields, like the constructor parameters, run in alphabetical order (fifth, first,
   * fourth, second, seventh, sixth, third), not weekday order. Positional callers must follow that
   * order.
   */
  @NonNull
  public final VTextView fifthDay;

  @NonNull
  public final VTextView firstDay;

  @NonNull
  public final VTextView fourthDay;

  @NonNull
  public final VTextView secondDay;

  @NonNull
  public final VTextView seventhDay;

  @NonNull
  public final VTextView sixthDay;

  @NonNull
  public final VTextView thirdDay;

  public LayoutCompactCalendarMonthHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, VTextView fifthDay, VTextView firstDay, VTextView fourthDay,
      VTextView secondDay, VTextView seventhDay, VTextView sixthDay, VTextView thirdDay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fifthDay = fifthDay;
    this.firstDay = firstDay;
    this.fourthDay = fourthDay;
    this.secondDay = secondDay;
    this.seventhDay = seventhDay;
    this.sixthDay = sixthDay;
    this.thirdDay = thirdDay;
  }

  /**
   * Wraps an already inflated header view instead of creating a new one.
   */
  public static LayoutCompactCalendarMonthHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutCompactCalendarMonthHeaderBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCompactCalendarMonthHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must come from this header layout.
    return (LayoutCompactCalendarMonthHeaderBinding)ViewDataBinding.bind(component, view, R.layout.layout_compact_calendar_month_header);
  }

  @Deprecated
  @NonNull
  public static LayoutCompactCalendarMonthHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, final boolean attachToRoot, @Nullable Object component) {
    return (LayoutCompactCalendarMonthHeaderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_compact_calendar_month_header, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCompactCalendarMonthHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCompactCalendarMonthHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false here is what gives the single-argument inflate its detached result.
    return (LayoutCompactCalendarMonthHeaderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_compact_calendar_month_header, null, false, component);
  }
}
