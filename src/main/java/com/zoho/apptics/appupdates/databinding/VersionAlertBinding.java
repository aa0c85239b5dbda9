/*
 * Data binding base for the version_alert layout. It holds the layout's three buttons and two text
 * views as final fields, which the constructor fills. It also offers static inflate and bind
 * factories that pass R.layout.version_alert to ViewDataBinding. The layout id comes from the
 * analytics R class. The generated subclass finds the views and supplies them to the constructor.
 */
package com.zoho.apptics.appupdates.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zoho.apptics.analytics.R;

public abstract class VersionAlertBinding extends ViewDataBinding {
  @NonNull
  public final Button ignore;

  @NonNull
  public final Button remindLater;

  @NonNull
  public final Button update;

  @NonNull
  public final TextView versionAlertDesc;

  @NonNull
  public final TextView versionAlertTitle;


  /**
   * _localFieldCount goes to ViewDataBinding as the number of observed fields, and the views are
   * stored as they are received.
   */
  public VersionAlertBinding(Object _bindingComponent, View _root, int _localFieldCount, Button ignore, Button remindLater, Button update, TextView versionAlertDesc, TextView versionAlertTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ignore = ignore;
    this.remindLater = remindLater;
    this.update = update;
    this.versionAlertDesc = versionAlertDesc;
    this.versionAlertTitle = versionAlertTitle;
  }

  @NonNull
  public static VersionAlertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component pass DataBindingUtil's default component to the deprecated
    // variants that take one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VersionAlertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates version_alert into root, attaching the view when attachToRoot is
    // true, and returns the binding created for that layout.
    return ViewDataBinding.<VersionAlertBinding>inflateInternal(inflater, R.layout.version_alert, root, attachToRoot, component);
  }

  @NonNull
  public static VersionAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VersionAlertBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller places the returned root view.
    return ViewDataBinding.<VersionAlertBinding>inflateInternal(inflater, R.layout.version_alert, null, false, component);
  }

  public static VersionAlertBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VersionAlertBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was already inflated from version_alert, casting the result to this type.
    return (VersionAlertBinding)bind(component, view, R.layout.version_alert);
  }
}
