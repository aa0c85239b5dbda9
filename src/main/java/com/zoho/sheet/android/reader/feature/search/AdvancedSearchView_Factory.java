/*
 * Builds an AdvancedSearchView from four providers. The lifecycle owner and search view model go
 * to its constructor, and the rid buffer and activity are then set as fields through the static
 * helpers of AdvancedSearchView_MembersInjector. Providers are only stored when the factory is
 * built, and each call to get asks every provider for a value again, constructor arguments first.
 */
package com.zoho.sheet.android.reader.feature.search;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The scope is recorded here only by name, and this factory keeps no instance of its own, so each
 * get builds a new view.
 */
@ScopeMetadata("com.zoho.sheet.android.di.ActivityScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AdvancedSearchView_Factory implements Factory<AdvancedSearchView> {
  private final Provider<LifecycleOwner> ownerProvider;

  private final Provider<SearchViewModel> viewModelProvider;

  private final Provider<StringBuffer> ridProvider;

  private final Provider<AppCompatActivity> activityProvider;

  public AdvancedSearchView_Factory(Provider<LifecycleOwner> ownerProvider,
      Provider<SearchViewModel> viewModelProvider, Provider<StringBuffer> ridProvider,
      Provider<AppCompatActivity> activityProvider) {
    this.ownerProvider = ownerProvider;
    this.viewModelProvider = viewModelProvider;
    this.ridProvider = ridProvider;
    this.activityProvider = activityProvider;
  }

  @Override
  public AdvancedSearchView get() {
    // Fields are set only after the constructor returns, so the AdvancedSearchView constructor
    // cannot rely on rid or activity being present.
    AdvancedSearchView instance = newInstance(ownerProvider.get(), viewModelProvider.get());
    AdvancedSearchView_MembersInjector.injectRid(instance, ridProvider.get());
    AdvancedSearchView_MembersInjector.injectActivity(instance, activityProvider.get());
    return instance;
  }

  public static AdvancedSearchView_Factory create(Provider<LifecycleOwner> ownerProvider,
      Provider<SearchViewModel> viewModelProvider, Provider<StringBuffer> ridProvider,
      Provider<AppCompatActivity> activityProvider) {
    return new AdvancedSearchView_Factory(ownerProvider, viewModelProvider, ridProvider, activityProvider);
  }

  // Passes only the constructor arguments, so a caller using this directly must set rid and
  // activity itself.
  public static AdvancedSearchView newInstance(LifecycleOwner owner, SearchViewModel viewModel) {
    return new AdvancedSearchView(owner, viewModel);
  }
}
