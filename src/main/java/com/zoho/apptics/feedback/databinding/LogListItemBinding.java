/*
 * Base type for an ordinary log line in the logs list, holding its log TextView. All inflate and
 * bind overloads resolve to R.layout.log_list_item, and the overloads without a component use
 * DataBindingUtil's default one.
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

public abstract class LogListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView log;


  /**
   * The concrete binding supplies the log view it resolved.
   */
  public LogListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView log) {
    super(_bindingComponent, _root, _localFieldCount);
    this.log = log;
  }

  @NonNull
  public static LogListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LogListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root is only used for layout parameters and the caller adds the
    // view itself.
    return ViewDataBinding.<LogListItemBinding>inflateInternal(inflater, R.layout.log_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static LogListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LogListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without any parent, so no parent layout parameters apply.
    return ViewDataBinding.<LogListItemBinding>inflateInternal(inflater, R.layout.log_list_item, null, false, component);
  }

  public static LogListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LogListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so view is expected to be inflated from log_list_item.
    return (LogListItemBinding)bind(component, view, R.layout.log_list_item);
  }
}
