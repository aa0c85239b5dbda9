/*
 * Injects the activity, the rid buffer and the EditMode into a CallView that is already
 * constructed, then calls initView. injectMembers and CallView_Factory.get() run the same four
 * static steps in the same order.
 */
package com.zoho.sheet.android.reader.feature.callmenu;

import androidx.appcompat.app.AppCompatActivity;

import com.zoho.sheet.android.reader.feature.stateidentifier.EditMode;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Named;
import javax.inject.Provider;

@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CallView_MembersInjector implements MembersInjector<CallView> {
  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<StringBuffer> ridProvider;

  private final Provider<EditMode> editModeProvider;

  public CallView_MembersInjector(Provider<AppCompatActivity> activityProvider,
      Provider<StringBuffer> ridProvider, Provider<EditMode> editModeProvider) {
    this.activityProvider = activityProvider;
    this.ridProvider = ridProvider;
    this.editModeProvider = editModeProvider;
  }

  public static MembersInjector<CallView> create(Provider<AppCompatActivity> activityProvider,
      Provider<StringBuffer> ridProvider, Provider<EditMode> editModeProvider) {
    return new CallView_MembersInjector(activityProvider, ridProvider, editModeProvider);
  }

  @Override
  public void injectMembers(CallView instance) {
    // Each provider is read once per call; a second injectMembers on the same CallView replaces
    // the three fields and runs initView again.
    injectActivity(instance, activityProvider.get());
    injectRid(instance, ridProvider.get());
    injectEditMode(instance, editModeProvider.get());
    injectInitView(instance);
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.callmenu.CallView.activity")
  public static void injectActivity(CallView instance, AppCompatActivity activity) {
    instance.activity = activity;
  }

  // @Named("rid") selects which StringBuffer binding is used, which is why the class's qualifier
  // metadata names javax.inject.Named.
  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.callmenu.CallView.rid")
  @Named("rid")
  public static void injectRid(CallView instance, StringBuffer rid) {
    // The reference itself is stored, so later changes to the buffer made through other references
    // are visible through this field.
    instance.rid = rid;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.callmenu.CallView.editMode")
  public static void injectEditMode(CallView instance, EditMode editMode) {
    instance.editMode = editMode;
  }

  // Takes no provider; it only triggers initView and must follow the three field setters.
  public static void injectInitView(CallView instance) {
    instance.initView();
  }
}
