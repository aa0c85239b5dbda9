/*
 * Holds direct references to the views of the item_event layout and to the Event bound to it, and
 * offers static factories that either inflate that layout or wrap a view already inflated from it.
 * Each factory without a component argument fetches DataBindingUtil's default component and
 * forwards to the overload that takes one. That overload passes the item_event layout id to
 * ViewDataBinding and casts the result back to this type. Subclasses supply setEvent, which stores
 * the event and schedules a rebind, while getEvent only reads the stored field.
 */
package com.zoho.vtouch.calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.zoho.vtouch.calendar.R;
import com.zoho.vtouch.calendar.model.Event;
import com.zoho.vtouch.views.VTextView;

public abstract class ItemEventBinding extends ViewDataBinding {
  /**
   * The five view fields are final and assigned once in the constructor, so each keeps pointing at
   * the view of the layout this binding was built for.
   */
  @NonNull
  public final VTextView duration;

  @NonNull
  public final MaterialCardView eventCard;

  @NonNull
  public final View eventColorView;

  @NonNull
  public final VTextView eventStartTime;

  @NonNull
  public final VTextView title;

  /**
   * Last event given to setEvent, or null until one is set, so callers of getEvent must handle
   * null.
   */
  @Bindable
  protected Event mEvent;

  public ItemEventBinding(Object _bindingComponent, View _root, int _localFieldCount,
      VTextView duration, MaterialCardView eventCard, View eventColorView,
      VTextView eventStartTime, VTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.duration = duration;
    this.eventCard = eventCard;
    this.eventColorView = eventColorView;
    this.eventStartTime = eventStartTime;
    this.title = title;
  }

  /**
   * Wraps an existing view from item_event instead of inflating a new one.
   */
  public static ItemEventBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemEventBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Implementations must store the event and mark the binding dirty so that the next rebind reads
   * it.
   */
  public abstract void setEvent(@Nullable Event event);

  @Nullable
  public Event getEvent() {
    return mEvent;
  }

  @Deprecated
  public static ItemEventBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemEventBinding)ViewDataBinding.bind(component, view, R.layout.item_event);
  }

  @Deprecated
  @NonNull
  public static ItemEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, final boolean attachToRoot, @Nullable Object component) {
    return (ItemEventBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_event, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ItemEventBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_event, null, false, component);
  }
}
