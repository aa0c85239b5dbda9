/*
 * Builds OfflineAdvanceSearchView instances for Dagger in two stages. First the constructor
 * receives a lifecycle owner and an OfflineSearchViewModel. Then rid and the activity are set as
 * fields through AdvancedSearchView_MembersInjector's static methods. The scope metadata names
 * OfflineViewScope, so the component decides whether a built instance is reused.
 */
package com.zoho.sheet.android.offline.feature.find;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;

import com.zoho.sheet.android.reader.feature.search.AdvancedSearchView_MembersInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.zoho.sheet.android.di.OfflineViewScope")
@QualifierMetadata
@DaggerGenerated
public final class OfflineAdvanceSearchView_Factory implements Factory<OfflineAdvanceSearchView> {
  private final Provider<LifecycleOwner> lifecycleOwnerProvider;

  private final Provider<OfflineSearchViewModel> viewModelProvider;

  private final Provider<StringBuffer> ridProvider;

  private final Provider<AppCompatActivity> activityProvider;

  public OfflineAdvanceSearchView_Factory(
      Provider<LifecycleOwner> lifecycleOwnerProvider,
      Provider<OfflineSearchViewModel> viewModelProvider,
      Provider<StringBuffer> ridProvider,
      Provider<AppCompatActivity> activityProvider) {
    this.lifecycleOwnerProvider = lifecycleOwnerProvider;
    this.viewModelProvider = viewModelProvider;
    this.ridProvider = ridProvider;
    this.activityProvider = activityProvider;
  }

  @Override
  public OfflineAdvanceSearchView get() {
    // The constructor arguments are fetched first, and rid and activity are assigned only after
    // the object exists, so the constructor itself cannot read those two fields.
    OfflineAdvanceSearchView instance = newInstance(lifecycleOwnerProvider.get(), viewModelProvider.get());
    AdvancedSearchView_MembersInjector.injectRid(instance, ridProvider.get());
    AdvancedSearchView_MembersInjector.injectActivity(instance, activityProvider.get());
    return instance;
  }

  public static OfflineAdvanceSearchView_Factory create(
      Provider<LifecycleOwner> lifecycleOwnerProvider,
      Provider<OfflineSearchViewModel> viewModelProvider,
      Provider<StringBuffer> ridProvider,
      Provider<AppCompatActivity> activityProvider) {
    return new OfflineAdvanceSearchView_Factory(lifecycleOwnerProvider, viewModelProvider, ridProvider, activityProvider);
  }

  /**
   * Only calls the constructor and performs no field injection; a caller using it directly must
   * set rid and activity separately.
   */
  public static OfflineAdvanceSearchView newInstance(LifecycleOwner lifecycleOwner,
      OfflineSearchViewModel viewModel) {
    return new OfflineAdvanceSearchView(lifecycleOwner, viewModel);
  }
}
