/*
 * Gives direct references to the seven day text views of the layout_weekday_header layout, which
 * declares no variables. The bind and inflate methods without a component argument fetch
 * DataBindingUtil's default component and delegate to overloads that hand layout_weekday_header's
 * id to ViewDataBinding and cast the result to this type. No binding logic sets the day text, so
 * callers fill the views directly.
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

public abstract class LayoutWeekdayHeaderBinding extends ViewDataBinding {
  /**
   * Fields and constructor parameters are in alphabetical order, not first-to-seventh, so
   * positional arguments must match that order.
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

  public LayoutWeekdayHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      VTextView fifthDay, VTextView firstDay, VTextView fourthDay, VTextView secondDay,
      VTextView seventhDay, VTextView sixthDay, VTextView thirdDay) {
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
   * Binds to a view already inflated from the weekday header layout.
   */
  public static LayoutWeekdayHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutWeekdayHeaderBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutWeekdayHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast to this type requires that the view was inflated from layout_weekday_header.
    return (LayoutWeekdayHeaderBinding)ViewDataBinding.bind(component, view, R.layout.layout_weekday_header);
  }

  @Deprecated
  @NonNull
  public static LayoutWeekdayHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, final boolean attachToRoot, @Nullable Object component) {
    return (LayoutWeekdayHeaderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_weekday_header, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutWeekdayHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutWeekdayHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This is the component-taking form behind the parentless inflate.
    return (LayoutWeekdayHeaderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_weekday_header, null, false, component);
  }
}
