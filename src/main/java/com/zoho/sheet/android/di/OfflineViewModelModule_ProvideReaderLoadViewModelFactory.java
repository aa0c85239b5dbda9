/*
 * Meets a ReaderLoadViewModel dependency from an OfflineLoadViewModel, through
 * OfflineViewModelModule.provideReaderLoadViewModel. get() resolves the OfflineLoadViewModel from
 * its provider on each call and passes it to the module. The static method does the same for
 * callers that already hold the instance. The factory keeps no instance, so any reuse within the
 * view-model scope depends on how its owner wraps it.
 */
package com.zoho.sheet.android.di;

import com.zoho.sheet.android.offline.feature.docLoad.OfflineLoadViewModel;
import com.zoho.sheet.android.reader.feature.docload.ReaderLoadViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.zoho.sheet.android.di.ViewModelScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OfflineViewModelModule_ProvideReaderLoadViewModelFactory implements Factory<ReaderLoadViewModel> {
  private final OfflineViewModelModule module;

  private final Provider<OfflineLoadViewModel> offlineLoadViewModelProvider;

  public OfflineViewModelModule_ProvideReaderLoadViewModelFactory(OfflineViewModelModule module,
      Provider<OfflineLoadViewModel> offlineLoadViewModelProvider) {
    this.module = module;
    this.offlineLoadViewModelProvider = offlineLoadViewModelProvider;
  }

  @Override
  public ReaderLoadViewModel get() {
    // The provider is asked again on every get(). Whether the same OfflineLoadViewModel comes back
    // depends on that provider's own scoping.
    return provideReaderLoadViewModel(module, offlineLoadViewModelProvider.get());
  }

  public static OfflineViewModelModule_ProvideReaderLoadViewModelFactory create(
      OfflineViewModelModule module,
      Provider<OfflineLoadViewModel> offlineLoadViewModelProvider) {
    return new OfflineViewModelModule_ProvideReaderLoadViewModelFactory(module, offlineLoadViewModelProvider);
  }

  public static ReaderLoadViewModel provideReaderLoadViewModel(OfflineViewModelModule instance,
      OfflineLoadViewModel offlineLoadViewModel) {
    // A null result from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideReaderLoadViewModel(offlineLoadViewModel));
  }
}
