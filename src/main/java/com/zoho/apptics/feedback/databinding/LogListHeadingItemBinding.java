/*
 * Base type for the heading row of the logs list, holding its single log TextView. Every inflate
 * and bind overload ends in the library's inflateInternal or bind with
 * R.layout.log_list_heading_item. The short forms only fill in the default binding component.
 */
package com.zoho.apptics.feedback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zoho.apptics.feedback.R;

public abstract class LogListHeadingItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView log;


  /**
   * Called by the concrete binding with the view it found for log.
   */
  public LogListHeadingItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView log) {
    super(_bindingComponent, _root, _localFieldCount);
    this.log = log;
  }

  @NonNull
  public static LogListHeadingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LogListHeadingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the row to root; with false, root only supplies layout parameters.
    return ViewDataBinding.<LogListHeadingItemBinding>inflateInternal(inflater, R.layout.log_list_heading_item, root, attachToRoot, component);
  }

  @NonNull
  public static LogListHeadingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LogListHeadingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent: the view is neither attached nor given parent layout parameters.
    return ViewDataBinding.<LogListHeadingItemBinding>inflateInternal(inflater, R.layout.log_list_heading_item, null, false, component);
  }

  public static LogListHeadingItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LogListHeadingItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so view should come from log_list_heading_item.
    return (LogListHeadingItemBinding)bind(component, view, R.layout.log_list_heading_item);
  }
}
