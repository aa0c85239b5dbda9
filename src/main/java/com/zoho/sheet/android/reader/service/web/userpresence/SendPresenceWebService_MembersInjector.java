/*
 * Sets the requestParameters and request fields of a SendPresenceWebService. It does so either via
 * injectMembers, using the two providers passed at creation, or via the static inject methods that
 * SendPresenceWebService_Factory calls one by one. Providers are taken in the order
 * requestParameters then request, the reverse of the other injectors here, so arguments to
 * create() and the constructor must follow that order.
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
public final class SendPresenceWebService_MembersInjector implements MembersInjector<SendPresenceWebService> {
  private final Provider<RequestParameters> requestParametersProvider;

  private final Provider<Request<?>> requestProvider;

  public SendPresenceWebService_MembersInjector(Provider<RequestParameters> requestParametersProvider,
      Provider<Request<?>> requestProvider) {
    this.requestParametersProvider = requestParametersProvider;
    this.requestProvider = requestProvider;
  }

  public static MembersInjector<SendPresenceWebService> create(
      Provider<RequestParameters> requestParametersProvider,
      Provider<Request<?>> requestProvider) {
    return new SendPresenceWebService_MembersInjector(requestParametersProvider, requestProvider);
  }

  @Override
  public void injectMembers(SendPresenceWebService instance) {
    // requestParameters is assigned before request. Each field is written straight onto the
    // instance, replacing any earlier value.
    injectRequestParameters(instance, requestParametersProvider.get());
    injectRequest(instance, requestProvider.get());
  }

  // The static setters take a ready value instead of a provider and assign it without any checks.
  @InjectedFieldSignature("com.zoho.sheet.android.reader.service.web.userpresence.SendPresenceWebService.request")
  public static void injectRequest(SendPresenceWebService instance, Request<?> request) {
    instance.request = request;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.service.web.userpresence.SendPresenceWebService.requestParameters")
  public static void injectRequestParameters(SendPresenceWebService instance,
      RequestParameters requestParameters) {
    instance.requestParameters = requestParameters;
  }
}
