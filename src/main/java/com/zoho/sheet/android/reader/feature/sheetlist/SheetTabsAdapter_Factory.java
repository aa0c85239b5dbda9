/*
 * Creates SheetTabsAdapter instances. get calls the no-argument constructor, sets the view model
 * and activity fields through SheetTabsAdapter_MembersInjector, then calls init. The activity
 * scope recorded on the class is applied by the component, so each get here still makes a new
 * adapter.
 */
package com.zoho.sheet.android.reader.feature.sheetlist;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.zoho.sheet.android.di.ActivityScope")
@QualifierMetadata
@DaggerGenerated
public final class SheetTabsAdapter_Factory implements Factory<SheetTabsAdapter> {
  /**
   * Both stored providers are read only inside get.
   */
  private final Provider<SheetListViewModel> viewModelProvider;

  private final Provider<AppCompatActivity> activityProvider;

  public SheetTabsAdapter_Factory(Provider<SheetListViewModel> viewModelProvider,
      Provider<AppCompatActivity> activityProvider) {
    this.viewModelProvider = viewModelProvider;
    this.activityProvider = activityProvider;
  }

  @Override
  public SheetTabsAdapter get() {
    SheetTabsAdapter instance = newInstance();
    SheetTabsAdapter_MembersInjector.injectViewModel(instance, viewModelProvider.get());
    SheetTabsAdapter_MembersInjector.injectActivity(instance, activityProvider.get());
    // init runs last so it sees both injected fields; an adapter made by newInstance alone has
    // neither field set.
    SheetTabsAdapter_MembersInjector.injectInit(instance);
    return instance;
  }

  public static SheetTabsAdapter_Factory create(Provider<SheetListViewModel> viewModelProvider,
      Provider<AppCompatActivity> activityProvider) {
    return new SheetTabsAdapter_Factory(viewModelProvider, activityProvider);
  }

  public static SheetTabsAdapter newInstance() {
    return new SheetTabsAdapter();
  }
}
