/*
 * Sets the request and requestParameters fields of an existing FindWebService in one of two ways:
 * through injectMembers with stored providers, or through the static inject methods that
 * FindWebService_Factory calls. The fields are assigned directly from this class, so they must
 * stay reachable from this package; making them private would stop this code compiling.
 */
package com.zoho.sheet.android.reader.service.web.search;

import com.zoho.sheet.android.httpclient.Request;
import com.zoho.sheet.android.reader.network.RequestParameters;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FindWebService_MembersInjector implements MembersInjector<FindWebService> {
  private final Provider<Request<?>> requestProvider;

  private final Provider<RequestParameters> requestParametersProvider;

  public FindWebService_MembersInjector(Provider<Request<?>> requestProvider,
      Provider<RequestParameters> requestParametersProvider) {
    this.requestProvider = requestProvider;
    this.requestParametersProvider = requestParametersProvider;
  }

  public static MembersInjector<FindWebService> create(Provider<Request<?>> requestProvider,
      Provider<RequestParameters> requestParametersProvider) {
    return new FindWebService_MembersInjector(requestProvider, requestParametersProvider);
  }

  @Override
  public void injectMembers(FindWebService instance) {
    // Request is fetched and assigned before RequestParameters. Each call asks the providers again
    // and overwrites whatever the fields held.
    injectRequest(instance, requestProvider.get());
    injectRequestParameters(instance, requestParametersProvider.get());
  }

  // The annotation string names the exact field this method writes, so a rename or move of that
  // field has to be reflected here and in the assignment.
  @InjectedFieldSignature("com.zoho.sheet.android.reader.service.web.search.FindWebService.request")
  public static void injectRequest(FindWebService instance, Request<?> request) {
    instance.request = request;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.service.web.search.FindWebService.requestParameters")
  public static void injectRequestParameters(FindWebService instance,
      RequestParameters requestParameters) {
    instance.requestParameters = requestParameters;
  }
}
