/*
 * Creates SendPresenceWebService objects for Dagger, building each with the no-argument
 * constructor and then injecting RequestParameters and Request through
 * SendPresenceWebService_MembersInjector. Unlike the other web-service factories here, it orders
 * its providers and injections with RequestParameters first. create() and the constructor also
 * take their arguments in that order.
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
public final class SendPresenceWebService_Factory implements Factory<SendPresenceWebService> {
  private final Provider<RequestParameters> requestParametersProvider;

  private final Provider<Request<?>> requestProvider;

  // The two parameters are Providers of different types, so passing them swapped fails to compile
  // rather than injecting the wrong value.
  public SendPresenceWebService_Factory(Provider<RequestParameters> requestParametersProvider,
      Provider<Request<?>> requestProvider) {
    this.requestParametersProvider = requestParametersProvider;
    this.requestProvider = requestProvider;
  }

  @Override
  public SendPresenceWebService get() {
    SendPresenceWebService instance = newInstance();
    // requestParametersProvider.get() runs before requestProvider.get(), following the field order
    // above.
    SendPresenceWebService_MembersInjector.injectRequestParameters(instance, requestParametersProvider.get());
    SendPresenceWebService_MembersInjector.injectRequest(instance, requestProvider.get());
    return instance;
  }

  public static SendPresenceWebService_Factory create(
      Provider<RequestParameters> requestParametersProvider,
      Provider<Request<?>> requestProvider) {
    return new SendPresenceWebService_Factory(requestParametersProvider, requestProvider);
  }

  public static SendPresenceWebService newInstance() {
    return new SendPresenceWebService();
  }
}
