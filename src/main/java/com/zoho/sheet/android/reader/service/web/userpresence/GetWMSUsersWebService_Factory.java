/*
 * Produces GetWMSUsersWebService objects for Dagger. Each get() calls the no-argument constructor,
 * then injects a Request and RequestParameters through GetWMSUsersWebService_MembersInjector. The
 * factory caches nothing, so two get() calls return two different services.
 */
package com.zoho.sheet.android.reader.service.web.userpresence;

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
public final class GetWMSUsersWebService_Factory implements Factory<GetWMSUsersWebService> {
  private final Provider<Request<?>> requestProvider;

  private final Provider<RequestParameters> requestParametersProvider;

  public GetWMSUsersWebService_Factory(Provider<Request<?>> requestProvider,
      Provider<RequestParameters> requestParametersProvider) {
    this.requestProvider = requestProvider;
    this.requestParametersProvider = requestParametersProvider;
  }

  @Override
  public GetWMSUsersWebService get() {
    // request is resolved and assigned first, then requestParameters, which matters only if the
    // providers have side effects.
    GetWMSUsersWebService instance = newInstance();
    GetWMSUsersWebService_MembersInjector.injectRequest(instance, requestProvider.get());
    GetWMSUsersWebService_MembersInjector.injectRequestParameters(instance, requestParametersProvider.get());
    return instance;
  }

  // Each call allocates a new factory, unlike the holder-based create() of the factory with no
  // dependencies.
  public static GetWMSUsersWebService_Factory create(Provider<Request<?>> requestProvider,
      Provider<RequestParameters> requestParametersProvider) {
    return new GetWMSUsersWebService_Factory(requestProvider, requestParametersProvider);
  }

  public static GetWMSUsersWebService newInstance() {
    return new GetWMSUsersWebService();
  }
}
