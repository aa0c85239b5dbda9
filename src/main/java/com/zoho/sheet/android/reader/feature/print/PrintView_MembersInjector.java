/*
 * Dagger members injector for PrintView that sets three fields on an existing instance: a
 * StringBuffer qualified with the name rid, the hosting AppCompatActivity, and a ToolbarView. Only
 * field dependencies are handled here; the LifecycleOwner and PrintViewModel that PrintView needs
 * are constructor arguments and are not touched. PrintView_Factory calls the static setters right
 * after construction, and injectMembers does the same for instances created elsewhere.
 */
package com.zoho.sheet.android.reader.feature.print;

import androidx.appcompat.app.AppCompatActivity;

import com.zoho.sheet.android.reader.feature.toolbar.ToolbarView;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Named;
import javax.inject.Provider;

/**
 * The qualifier metadata records that a Named qualifier appears among the injected dependencies,
 * matching the rid name on injectResourceId.
 */
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class PrintView_MembersInjector implements MembersInjector<PrintView> {
  private final Provider<StringBuffer> resourceIdProvider;

  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<ToolbarView> toolbarViewProvider;

  public PrintView_MembersInjector(Provider<StringBuffer> resourceIdProvider,
      Provider<AppCompatActivity> activityProvider,
      Provider<ToolbarView> toolbarViewProvider) {
    this.resourceIdProvider = resourceIdProvider;
    this.activityProvider = activityProvider;
    this.toolbarViewProvider = toolbarViewProvider;
  }

  public static MembersInjector<PrintView> create(Provider<StringBuffer> resourceIdProvider,
      Provider<AppCompatActivity> activityProvider,
      Provider<ToolbarView> toolbarViewProvider) {
    return new PrintView_MembersInjector(resourceIdProvider, activityProvider, toolbarViewProvider);
  }

  /**
   * Fields are written in the order resourceId, activity, toolbarView, each from a fresh provider
   * call, so a second call replaces all three references.
   */
  @Override
  public void injectMembers(PrintView instance) {
    injectResourceId(instance, resourceIdProvider.get());
    injectActivity(instance, activityProvider.get());
    injectToolbarView(instance, toolbarViewProvider.get());
  }

  /**
   * The rid name selects which StringBuffer binding is used; a differently qualified or
   * unqualified StringBuffer would not be matched.
   */
  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.print.PrintView.resourceId")
  @Named("rid")
  public static void injectResourceId(PrintView instance, StringBuffer resourceId) {
    // Only the reference is stored, so any code holding the same StringBuffer sees later changes
    // to its contents through this field as well.
    instance.resourceId = resourceId;
  }

  /**
   * Direct assignment, so the activity field must be visible from this package; a null value is
   * stored without any check.
   */
  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.print.PrintView.activity")
  public static void injectActivity(PrintView instance, AppCompatActivity activity) {
    instance.activity = activity;
  }

  /**
   * Sets the toolbar view last; nothing here reads it, and it is simply kept on the PrintView for
   * later use.
   */
  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.print.PrintView.toolbarView")
  public static void injectToolbarView(PrintView instance, ToolbarView toolbarView) {
    instance.toolbarView = toolbarView;
  }
}
