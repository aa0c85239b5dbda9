/*
 * Declares the typed handle for the feedback form layout. It keeps a final reference to each
 * identified view and one bindable view model slot, and offers static entry points that either
 * inflate the layout or attach to a root that is already inflated. Each inflate and bind overload
 * without a component argument fetches DataBindingUtil's default component and forwards to the
 * overload that takes one. All creation therefore ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the same layout resource, while subclasses supply the view lookup and
 * implement setViewModel.
 */
package com.zoho.apptics.feedback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.apptics.feedback.R;
import com.zoho.apptics.feedback.ui.AppticsFeedbackViewModel;

public abstract class ActivityAppticsFeedbackActivityBinding extends ViewDataBinding {
  @NonNull
  public final TextView attachmentHeader;

  @NonNull
  public final LinearLayout attachmentLayout;

  @NonNull
  public final RecyclerView attachmentsList;

  @NonNull
  public final RelativeLayout containerView;

  /**
   * Nullable because a subclass may pass null here when its layout has no such view, so callers
   * must check before use.
   */
  @Nullable
  public final View diagnosticInfoDivider;

  @NonNull
  public final LinearLayout diagnosticInfoLayout;

  @NonNull
  public final SwitchCompat diagnosticInfoSwitch;

  @NonNull
  public final TextView diagnosticInfoText;

  @NonNull
  public final AppCompatEditText feedbackMessage;

  /**
   * Also nullable, for the same reason, so check it for null before touching it.
   */
  @Nullable
  public final View logsDivider;

  @NonNull
  public final AppCompatSpinner mailLayout;

  @NonNull
  public final View mailLayoutDivider;

  @NonNull
  public final View systemLogsDivider;

  @NonNull
  public final LinearLayout systemLogsLayout;

  @NonNull
  public final SwitchCompat systemLogsSwitch;

  @NonNull
  public final TextView systemLogsText;

  @NonNull
  public final Toolbar toolbarForFeedbackPage;

  /**
   * Starts null and holds whatever a subclass stores in setViewModel; read it through
   * getViewModel.
   */
  @Bindable
  protected AppticsFeedbackViewModel mViewModel;

  /**
   * Views are positional, so a subclass must pass them in exactly this order. Several neighbours
   * share a type (View, TextView, LinearLayout, SwitchCompat), so swapping two of them still
   * compiles but wires the wrong view to a field.
   */
  public ActivityAppticsFeedbackActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView attachmentHeader, LinearLayout attachmentLayout,
      RecyclerView attachmentsList, RelativeLayout containerView, View diagnosticInfoDivider,
      LinearLayout diagnosticInfoLayout, SwitchCompat diagnosticInfoSwitch,
      TextView diagnosticInfoText, AppCompatEditText feedbackMessage, View logsDivider,
      AppCompatSpinner mailLayout, View mailLayoutDivider, View systemLogsDivider,
      LinearLayout systemLogsLayout, SwitchCompat systemLogsSwitch, TextView systemLogsText,
      Toolbar toolbarForFeedbackPage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attachmentHeader = attachmentHeader;
    this.attachmentLayout = attachmentLayout;
    this.attachmentsList = attachmentsList;
    this.containerView = containerView;
    this.diagnosticInfoDivider = diagnosticInfoDivider;
    this.diagnosticInfoLayout = diagnosticInfoLayout;
    this.diagnosticInfoSwitch = diagnosticInfoSwitch;
    this.diagnosticInfoText = diagnosticInfoText;
    this.feedbackMessage = feedbackMessage;
    this.logsDivider = logsDivider;
    this.mailLayout = mailLayout;
    this.mailLayoutDivider = mailLayoutDivider;
    this.systemLogsDivider = systemLogsDivider;
    this.systemLogsLayout = systemLogsLayout;
    this.systemLogsSwitch = systemLogsSwitch;
    this.systemLogsText = systemLogsText;
    this.toolbarForFeedbackPage = toolbarForFeedbackPage;
  }

  public abstract void setViewModel(@Nullable AppticsFeedbackViewModel viewModel);

  @Nullable
  public AppticsFeedbackViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityAppticsFeedbackActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a null root the inflated view is returned unattached. With a non-null root and
    // attachToRoot true, it is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAppticsFeedbackActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAppticsFeedbackActivityBinding>inflateInternal(inflater, R.layout.activity_apptics_feedback_activity, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAppticsFeedbackActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout params on the XML root are not resolved against any
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAppticsFeedbackActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAppticsFeedbackActivityBinding>inflateInternal(inflater, R.layout.activity_apptics_feedback_activity, null, false, component);
  }

  /**
   * Pass the root of an already inflated copy of this layout; the layout resource id selects which
   * concrete binding is built.
   */
  public static ActivityAppticsFeedbackActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAppticsFeedbackActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityAppticsFeedbackActivityBinding)bind(component, view, R.layout.activity_apptics_feedback_activity);
  }
}
