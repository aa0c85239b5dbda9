/*
 * Builds DeferredFetchOfflineService objects for Dagger by creating a bare instance with the
 * no-argument constructor and then filling its responseManager and requestParameters fields
 * through the static setters of DeferredFetchOfflineService_MembersInjector. Each call to get()
 * returns a new object and asks both providers again, so whether the two dependencies are shared
 * between services depends only on how those providers are bound.
 */
package com.zoho.sheet.android.offline.service;

import com.zoho.sheet.android.network.response.ResponseManager;
import com.zoho.sheet.android.reader.network.RequestParameters;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DeferredFetchOfflineService_Factory implements Factory<DeferredFetchOfflineService> {
  private final Provider<ResponseManager> responseManagerProvider;

  private final Provider<RequestParameters> requestParametersProvider;

  public DeferredFetchOfflineService_Factory(
      Provider<ResponseManager> responseManagerProvider,
      Provider<RequestParameters> requestParametersProvider) {
    this.responseManagerProvider = responseManagerProvider;
    this.requestParametersProvider = requestParametersProvider;
  }

  @Override
  public DeferredFetchOfflineService get() {
    // The object has to exist before its fields can be injected, and both fields stay unset until
    // the two setter calls below run.
    DeferredFetchOfflineService instance = newInstance();
    // The response manager is set before the request parameters, which is the same order
    // injectMembers uses in the members injector.
    DeferredFetchOfflineService_MembersInjector.injectResponseManager(instance, responseManagerProvider.get());
    DeferredFetchOfflineService_MembersInjector.injectRequestParameters(instance, requestParametersProvider.get());
    return instance;
  }

  // Stores the two providers without calling them, so no dependency is resolved until get() runs.
  public static DeferredFetchOfflineService_Factory create(
      Provider<ResponseManager> responseManagerProvider,
      Provider<RequestParameters> requestParametersProvider) {
    return new DeferredFetchOfflineService_Factory(responseManagerProvider, requestParametersProvider);
  }

  public static DeferredFetchOfflineService newInstance() {
    return new DeferredFetchOfflineService();
  }
}
