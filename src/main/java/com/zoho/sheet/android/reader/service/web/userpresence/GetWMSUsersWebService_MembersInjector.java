/*
 * Writes the request and requestParameters fields of a GetWMSUsersWebService. The values come
 * either from stored providers in injectMembers or from arguments that
 * GetWMSUsersWebService_Factory passes to the static inject methods. Both paths assign the fields
 * directly, so the service's fields have to stay non-private and keep the names shown in the
 * InjectedFieldSignature strings.
 */
package com.zoho.sheet.android.reader.service.web.userpresence;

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
public final class GetWMSUsersWebService_MembersInjector implements MembersInjector<GetWMSUsersWebService> {
  private final Provider<Request<?>> requestProvider;

  private final Provider<RequestParameters> requestParametersProvider;

  public GetWMSUsersWebService_MembersInjector(Provider<Request<?>> requestProvider,
      Provider<RequestParameters> requestParametersProvider) {
    this.requestProvider = requestProvider;
    this.requestParametersProvider = requestParametersProvider;
  }

  // The return type is the MembersInjector interface, so callers depend only on injectMembers
  // rather than on this class.
  public static MembersInjector<GetWMSUsersWebService> create(Provider<Request<?>> requestProvider,
      Provider<RequestParameters> requestParametersProvider) {
    return new GetWMSUsersWebService_MembersInjector(requestProvider, requestParametersProvider);
  }

  @Override
  public void injectMembers(GetWMSUsersWebService instance) {
    // Providers are queried at injection time, not when this injector is built, so a provider that
    // creates new objects gives each injected service its own.
    injectRequest(instance, requestProvider.get());
    injectRequestParameters(instance, requestParametersProvider.get());
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.service.web.userpresence.GetWMSUsersWebService.request")
  public static void injectRequest(GetWMSUsersWebService instance, Request<?> request) {
    instance.request = request;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.service.web.userpresence.GetWMSUsersWebService.requestParameters")
  public static void injectRequestParameters(GetWMSUsersWebService instance,
      RequestParameters requestParameters) {
    instance.requestParameters = requestParameters;
  }
}
