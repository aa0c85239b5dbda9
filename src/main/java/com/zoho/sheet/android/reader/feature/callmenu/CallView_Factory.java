/*
 * Builds a CallView for Dagger in two stages. The lifecycle owner and CallViewModel go through the
 * constructor; the activity, the rid buffer and the EditMode are then set as fields, and initView
 * runs last. The field setters live in CallView_MembersInjector, so both ways of building a
 * CallView share them.
 */
package com.zoho.sheet.android.reader.feature.callmenu;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;

import com.zoho.sheet.android.reader.feature.stateidentifier.EditMode;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.zoho.sheet.android.di.ActivityScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CallView_Factory implements Factory<CallView> {
  private final Provider<LifecycleOwner> ownerProvider;

  private final Provider<CallViewModel> viewModelProvider;

  private final Provider<AppCompatActivity> activityProvider;

  // Supplies the StringBuffer bound under the name "rid"; that qualifier is declared on
  // CallView_MembersInjector.injectRid.
  private final Provider<StringBuffer> ridProvider;

  private final Provider<EditMode> editModeProvider;

  public CallView_Factory(Provider<LifecycleOwner> ownerProvider,
      Provider<CallViewModel> viewModelProvider, Provider<AppCompatActivity> activityProvider,
      Provider<StringBuffer> ridProvider, Provider<EditMode> editModeProvider) {
    this.ownerProvider = ownerProvider;
    this.viewModelProvider = viewModelProvider;
    this.activityProvider = activityProvider;
    this.ridProvider = ridProvider;
    this.editModeProvider = editModeProvider;
  }

  @Override
  public CallView get() {
    CallView instance = newInstance(ownerProvider.get(), viewModelProvider.get());
    CallView_MembersInjector.injectActivity(instance, activityProvider.get());
    CallView_MembersInjector.injectRid(instance, ridProvider.get());
    CallView_MembersInjector.injectEditMode(instance, editModeProvider.get());
    // initView runs last so that activity, rid and editMode are already assigned when it starts;
    // moving it earlier would let it read fields that injection has not set yet.
    CallView_MembersInjector.injectInitView(instance);
    return instance;
  }

  public static CallView_Factory create(Provider<LifecycleOwner> ownerProvider,
      Provider<CallViewModel> viewModelProvider, Provider<AppCompatActivity> activityProvider,
      Provider<StringBuffer> ridProvider, Provider<EditMode> editModeProvider) {
    return new CallView_Factory(ownerProvider, viewModelProvider, activityProvider, ridProvider, editModeProvider);
  }

  // Plain constructor call with no injection, so an instance made here has none of the three
  // fields set and initView not run.
  public static CallView newInstance(LifecycleOwner owner, CallViewModel viewModel) {
    return new CallView(owner, viewModel);
  }
}
