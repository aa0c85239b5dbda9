/*
 * Builds FindWebService objects for Dagger. get() constructs a bare instance, then fills its
 * request and requestParameters fields through FindWebService_MembersInjector's static setters.
 * The two providers are stored at construction and queried on every get(), so whether services
 * share a Request or RequestParameters depends on how those providers are bound.
 */
package com.zoho.sheet.android.reader.service.web.search;

import com.zoho.sheet.android.httpclient.Request;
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
    "rawtypes"
})
public final class FindWebService_Factory implements Factory<FindWebService> {
  private final Provider<Request<?>> requestProvider;

  private final Provider<RequestParameters> requestParametersProvider;

  public FindWebService_Factory(Provider<Request<?>> requestProvider,
      Provider<RequestParameters> requestParametersProvider) {
    this.requestProvider = requestProvider;
    this.requestParametersProvider = requestParametersProvider;
  }

  @Override
  public FindWebService get() {
    // Until both inject calls below run, this object has unset fields; it is returned only after
    // both have run.
    FindWebService instance = newInstance();
    FindWebService_MembersInjector.injectRequest(instance, requestProvider.get());
    FindWebService_MembersInjector.injectRequestParameters(instance, requestParametersProvider.get());
    return instance;
  }

  public static FindWebService_Factory create(Provider<Request<?>> requestProvider,
      Provider<RequestParameters> requestParametersProvider) {
    return new FindWebService_Factory(requestProvider, requestParametersProvider);
  }

  public static FindWebService newInstance() {
    return new FindWebService();
  }
}
