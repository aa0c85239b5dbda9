/*
 * Gives typed access to the external compact calendar layout's two views: a DayStripView and a
 * RecyclerView. Callers inflate the layout or bind a view that is already inflated. Each entry
 * point ends in the base class's bind or inflateInternal with this layout id, and the default
 * component is used when none is passed.
 */
package com.zoho.vtouch.calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.vtouch.calendar.R;
import com.zoho.vtouch.calendar.widgets.DayStripView;

public abstract class ExternalCompactCalendarViewBinding extends ViewDataBinding {
  /**
   * Neither field is the root; the root ConstraintLayout is held only inside the implementing
   * class.
   */
  @NonNull
  public final DayStripView dayStrip;

  @NonNull
  public final RecyclerView rvCompactCalender;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks; the implementing class
   * passes 0.
   */
  public ExternalCompactCalendarViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DayStripView dayStrip, RecyclerView rvCompactCalender) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dayStrip = dayStrip;
    this.rvCompactCalender = rvCompactCalender;
  }

  public static ExternalCompactCalendarViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExternalCompactCalendarViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ExternalCompactCalendarViewBinding)bind(component, view, R.layout.external_compact_calendar_view);
  }

  @NonNull
  public static ExternalCompactCalendarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false the root is used only for layout parameters, and the caller adds the
   * returned view.
   */
  @NonNull
  public static ExternalCompactCalendarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ExternalCompactCalendarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ExternalCompactCalendarViewBinding)inflateInternal(inflater, R.layout.external_compact_calendar_view, null, false, component);
  }

  /**
   * Every other inflate overload ends here or in the overload above, and both pass this layout id
   * to inflateInternal.
   */
  @Deprecated
  @NonNull
  public static ExternalCompactCalendarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ExternalCompactCalendarViewBinding)inflateInternal(inflater, R.layout.external_compact_calendar_view, root, attachToRoot, component);
  }
}
