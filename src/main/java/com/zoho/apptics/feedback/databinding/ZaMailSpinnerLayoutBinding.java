/*
 * Abstract binding class for the za_mail_spinner_layout layout, exposing its one TextView as
 * mailLayoutItemView. All inflate overloads end in ViewDataBinding.inflateInternal with
 * R.layout.za_mail_spinner_layout. The bind overloads end in ViewDataBinding's bind lookup for the
 * same layout. Overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 * Subclasses in this package supply the dirty-flag handling.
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

/**
 * This class holds all the layout items for mail spinner 
 */

public abstract class ZaMailSpinnerLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView mailLayoutItemView;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged; both implementations in this package pass
   * 0, since they observe no fields.
   */
  public ZaMailSpinnerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView mailLayoutItemView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mailLayoutItemView = mailLayoutItemView;
  }

  @NonNull
  public static ZaMailSpinnerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument component form, which inflates with a null parent and
    // attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ZaMailSpinnerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ZaMailSpinnerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ZaMailSpinnerLayoutBinding>inflateInternal(inflater, R.layout.za_mail_spinner_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ZaMailSpinnerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ZaMailSpinnerLayoutBinding>inflateInternal(inflater, R.layout.za_mail_spinner_layout, null, false, component);
  }

  public static ZaMailSpinnerLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ZaMailSpinnerLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for this layout is a subclass of this class; any other
    // type throws ClassCastException.
    return (ZaMailSpinnerLayoutBinding)bind(component, view, R.layout.za_mail_spinner_layout);
  }
}
