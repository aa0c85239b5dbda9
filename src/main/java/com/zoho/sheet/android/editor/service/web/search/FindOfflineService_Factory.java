/*
 * Builds a FindOfflineService through its no-argument constructor and then sets its
 * requestParameters field from a provider, using FindOfflineService_MembersInjector. Each get()
 * call makes a new service and fetches a fresh value from the provider, and the empty
 * ScopeMetadata marks the binding as unscoped.
 */
package com.zoho.sheet.android.editor.service.web.search;

import com.zoho.sheet.android.reader.network.RequestParameters;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class FindOfflineService_Factory implements Factory<FindOfflineService> {
  private final Provider<RequestParameters> requestParametersProvider;

  public FindOfflineService_Factory(Provider<RequestParameters> requestParametersProvider) {
    this.requestParametersProvider = requestParametersProvider;
  }

  @Override
  public FindOfflineService get() {
    // The instance has no request parameters until the following line assigns them.
    FindOfflineService instance = newInstance();
    FindOfflineService_MembersInjector.injectRequestParameters(instance, requestParametersProvider.get());
    return instance;
  }

  public static FindOfflineService_Factory create(
      Provider<RequestParameters> requestParametersProvider) {
    return new FindOfflineService_Factory(requestParametersProvider);
  }

  public static FindOfflineService newInstance() {
    return new FindOfflineService();
  }
}
