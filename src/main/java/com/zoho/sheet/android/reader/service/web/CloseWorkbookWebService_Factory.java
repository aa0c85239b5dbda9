/*
 * Produces CloseWorkbookWebService instances. get() constructs the service, then injects request
 * and requestParameters in that order through the static methods of
 * CloseWorkbookWebService_MembersInjector. Both providers are kept for the factory's lifetime and
 * queried once per get(). Each call therefore returns a separate service holding whatever Request
 * and RequestParameters the providers hand out at that moment.
 */
package com.zoho.sheet.android.reader.service.web;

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
public final class CloseWorkbookWebService_Factory implements Factory<CloseWorkbookWebService> {
  /**
   * The wildcard type lets a Request binding of any response type be supplied here.
   */
  private final Provider<Request<?>> requestProvider;

  private final Provider<RequestParameters> requestParametersProvider;

  public CloseWorkbookWebService_Factory(Provider<Request<?>> requestProvider,
      Provider<RequestParameters> requestParametersProvider) {
    this.requestProvider = requestProvider;
    this.requestParametersProvider = requestParametersProvider;
  }

  @Override
  public CloseWorkbookWebService get() {
    // The instance exists before its fields are filled, so between construction and the two inject
    // calls its request and requestParameters are still unset.
    CloseWorkbookWebService instance = newInstance();
    CloseWorkbookWebService_MembersInjector.injectRequest(instance, requestProvider.get());
    CloseWorkbookWebService_MembersInjector.injectRequestParameters(instance, requestParametersProvider.get());
    return instance;
  }

  public static CloseWorkbookWebService_Factory create(Provider<Request<?>> requestProvider,
      Provider<RequestParameters> requestParametersProvider) {
    return new CloseWorkbookWebService_Factory(requestProvider, requestParametersProvider);
  }

  public static CloseWorkbookWebService newInstance() {
    return new CloseWorkbookWebService();
  }
}
