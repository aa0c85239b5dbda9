/*
 * Typed handle for the diagnostics screen layout, holding a final reference to each of its four
 * identified views. It declares no bindable variables, so it carries no view model. The static
 * overloads without a component argument fetch DataBindingUtil's default component and forward to
 * the overload that inflates or binds against this layout resource.
 */
package com.zoho.apptics.feedback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.apptics.feedback.R;

public abstract class ActivityAppticsFeedbackDiagnosticsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView diagnosisActivityListView;

  @NonNull
  public final RelativeLayout diagnosisFragmentLayout;

  @NonNull
  public final ProgressBar diagnosisFragmentProgressBar;

  @NonNull
  public final Toolbar toolbarForDiagnosisPage;

  /**
   * Views arrive in this fixed order. All four have distinct types, so a subclass that reorders
   * them fails to compile instead of wiring the wrong view.
   */
  public ActivityAppticsFeedbackDiagnosticsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView diagnosisActivityListView,
      RelativeLayout diagnosisFragmentLayout, ProgressBar diagnosisFragmentProgressBar,
      Toolbar toolbarForDiagnosisPage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.diagnosisActivityListView = diagnosisActivityListView;
    this.diagnosisFragmentLayout = diagnosisFragmentLayout;
    this.diagnosisFragmentProgressBar = diagnosisFragmentProgressBar;
    this.toolbarForDiagnosisPage = toolbarForDiagnosisPage;
  }

  @NonNull
  public static ActivityAppticsFeedbackDiagnosticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot only takes effect when root is non-null; the inflated view is then also added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAppticsFeedbackDiagnosticsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAppticsFeedbackDiagnosticsBinding>inflateInternal(inflater, R.layout.activity_apptics_feedback_diagnostics, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAppticsFeedbackDiagnosticsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAppticsFeedbackDiagnosticsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityAppticsFeedbackDiagnosticsBinding>inflateInternal(inflater, R.layout.activity_apptics_feedback_diagnostics, null, false, component);
  }

  /**
   * Pass the root of an already inflated copy of this layout; the layout id chooses the concrete
   * binding.
   */
  public static ActivityAppticsFeedbackDiagnosticsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAppticsFeedbackDiagnosticsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityAppticsFeedbackDiagnosticsBinding)bind(component, view, R.layout.activity_apptics_feedback_diagnostics);
  }
}
