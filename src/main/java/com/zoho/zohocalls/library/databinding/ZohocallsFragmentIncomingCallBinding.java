/*
 * Abstract binding for the incoming call screen. Its three views are found once and exposed as
 * final fields. The view model is stored here for the generated subclass to read when it rebinds.
 * Inflation always goes through the layout resource and the default binding component, and there
 * is no bind method for a view that was already inflated.
 */
package com.zoho.zohocalls.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zoho.zohocalls.library.R;
import com.zoho.zohocalls.library.groupcall.viewmodel.IncomingCallViewModel;

/**
 * Data binding of res/layout/zohocalls_fragment_incoming_call.xml: the incoming group call's title
 * and host name, bound from an {@link IncomingCallViewModel}.
 */
public abstract class ZohocallsFragmentIncomingCallBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout zohocallsIncomingCallParent;

  @NonNull
  public final TextView zohocallsIncomingCallTitle;

  @NonNull
  public final TextView zohocallsIncomingCallHostName;

  /**
   * Null until a view model is set. The subclass reads it on each rebind to fill both texts.
   */
  @Bindable
  protected IncomingCallViewModel mIncomingCallViewModel;

  public ZohocallsFragmentIncomingCallBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout zohocallsIncomingCallParent,
      TextView zohocallsIncomingCallTitle, TextView zohocallsIncomingCallHostName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.zohocallsIncomingCallParent = zohocallsIncomingCallParent;
    this.zohocallsIncomingCallTitle = zohocallsIncomingCallTitle;
    this.zohocallsIncomingCallHostName = zohocallsIncomingCallHostName;
  }

  /**
   * Implementations store the model and request a rebind, so the texts change when that pending
   * rebind runs, not during this call.
   */
  public abstract void setIncomingCallViewModel(@Nullable IncomingCallViewModel incomingCallViewModel);

  @Nullable
  public IncomingCallViewModel getIncomingCallViewModel() {
    return mIncomingCallViewModel;
  }

  @NonNull
  public static ZohocallsFragmentIncomingCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ZohocallsFragmentIncomingCallBinding>inflateInternal(inflater,
        R.layout.zohocalls_fragment_incoming_call, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ZohocallsFragmentIncomingCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToRoot false, so attaching the root is left to the
    // caller.
    return inflate(inflater, null, false);
  }
}
