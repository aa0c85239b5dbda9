/*
 * Performs field injection for SheetTabsAdapter. injectMembers fetches the view model and activity
 * from their providers, assigns them to the adapter's fields, then calls init.
 * SheetTabsAdapter_Factory calls the same static setters, so both paths follow this order.
 */
package com.zoho.sheet.android.reader.feature.sheetlist;

import androidx.appcompat.app.AppCompatActivity;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class SheetTabsAdapter_MembersInjector implements MembersInjector<SheetTabsAdapter> {
  private final Provider<SheetListViewModel> viewModelProvider;

  private final Provider<AppCompatActivity> activityProvider;

  public SheetTabsAdapter_MembersInjector(Provider<SheetListViewModel> viewModelProvider,
      Provider<AppCompatActivity> activityProvider) {
    this.viewModelProvider = viewModelProvider;
    this.activityProvider = activityProvider;
  }

  public static MembersInjector<SheetTabsAdapter> create(
      Provider<SheetListViewModel> viewModelProvider,
      Provider<AppCompatActivity> activityProvider) {
    return new SheetTabsAdapter_MembersInjector(viewModelProvider, activityProvider);
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.sheetlist.SheetTabsAdapter.viewModel")
  public static void injectViewModel(SheetTabsAdapter instance, SheetListViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.sheetlist.SheetTabsAdapter.activity")
  public static void injectActivity(SheetTabsAdapter instance, AppCompatActivity activity) {
    instance.activity = activity;
  }

  /**
   * This is separate so a caller can trigger init after assigning the fields one at a time; it
   * does no injection itself.
   */
  public static void injectInit(SheetTabsAdapter instance) {
    instance.init();
  }

  /**
   * The view model is set first, the activity second and init runs last. Calling injectMembers
   * again on the same adapter reassigns both fields and runs init again.
   */
  @Override
  public void injectMembers(SheetTabsAdapter instance) {
    injectViewModel(instance, viewModelProvider.get());
    injectActivity(instance, activityProvider.get());
    injectInit(instance);
  }
}
