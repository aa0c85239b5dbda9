/*
 * Injects the request and requestParameters fields of an existing CloseWorkbookWebService.
 * injectMembers reads one value from each provider and passes it to the matching static method.
 * CloseWorkbookWebService_Factory calls those same static methods after construction, so the
 * fields are set the same way whether the object was built by the factory or injected later.
 */
package com.zoho.sheet.android.reader.service.web;

import com.zoho.sheet.android.httpclient.Request;
import com.zoho.sheet.android.reader.network.RequestParameters;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class CloseWorkbookWebService_MembersInjector implements MembersInjector<CloseWorkbookWebService> {
  private final Provider<Request<?>> requestProvider;

  private final Provider<RequestParameters> requestParametersProvider;

  public CloseWorkbookWebService_MembersInjector(Provider<Request<?>> requestProvider,
      Provider<RequestParameters> requestParametersProvider) {
    this.requestProvider = requestProvider;
    this.requestParametersProvider = requestParametersProvider;
  }

  public static MembersInjector<CloseWorkbookWebService> create(
      Provider<Request<?>> requestProvider, Provider<RequestParameters> requestParametersProvider) {
    return new CloseWorkbookWebService_MembersInjector(requestProvider, requestParametersProvider);
  }

  @Override
  public void injectMembers(CloseWorkbookWebService instance) {
    // The two setters are independent field writes, so their order does not change the outcome. If
    // requestProvider.get() throws, injection stops and requestParameters is left unset.
    injectRequest(instance, requestProvider.get());
    injectRequestParameters(instance, requestParametersProvider.get());
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.service.web.CloseWorkbookWebService.request")
  public static void injectRequest(CloseWorkbookWebService instance, Request<?> request) {
    instance.request = request;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.service.web.CloseWorkbookWebService.requestParameters")
  public static void injectRequestParameters(CloseWorkbookWebService instance,
      RequestParameters requestParameters) {
    // Stores the reference as given, so a null from the provider or a repeated injection simply
    // replaces the field's previous value.
    instance.requestParameters = requestParameters;
  }
}
