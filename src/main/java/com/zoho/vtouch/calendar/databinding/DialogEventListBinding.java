/*
 * Gives typed access to the views of the event list dialog layout: a day label, a close button, an
 * event count label, a RecyclerView for the events, and the LinearLayout that forms the root
 * background. Callers inflate the layout or bind a view that is already inflated. Every entry
 * point resolves to the base class's bind or inflateInternal with the dialog layout id, and the
 * default component is filled in where none is given.
 */
package com.zoho.vtouch.calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.vtouch.calendar.R;
import com.zoho.vtouch.views.VTextView;

public abstract class DialogEventListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final VTextView day;

  @NonNull
  public final RecyclerView eventListRecycler;

  @NonNull
  public final VTextView eventsCount;

  /**
   * listBackground is the layout's root view itself, not a child of it, so it is always the view
   * returned by getRoot.
   */
  @NonNull
  public final LinearLayout listBackground;

  /**
   * Arguments come in alphabetical field order, and the root comes last as listBackground.
   */
  public DialogEventListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeButton, VTextView day, RecyclerView eventListRecycler,
      VTextView eventsCount, LinearLayout listBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.day = day;
    this.eventListRecycler = eventListRecycler;
    this.eventsCount = eventsCount;
    this.listBackground = listBackground;
  }

  public static DialogEventListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogEventListBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogEventListBinding)bind(component, view, R.layout.dialog_event_list);
  }

  @NonNull
  public static DialogEventListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only lends layout parameters, and the caller must add the
   * returned view.
   */
  @NonNull
  public static DialogEventListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogEventListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DialogEventListBinding)inflateInternal(inflater, R.layout.dialog_event_list, null, false, component);
  }

  /**
   * Every other inflate overload ends here or in the overload above, and both pass the dialog
   * layout id to inflateInternal.
   */
  @Deprecated
  @NonNull
  public static DialogEventListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogEventListBinding)inflateInternal(inflater, R.layout.dialog_event_list, root, attachToRoot, component);
  }
}
