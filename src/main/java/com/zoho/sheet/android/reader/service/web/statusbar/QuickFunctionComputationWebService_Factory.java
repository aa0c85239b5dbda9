/*
 * Builds QuickFunctionComputationWebService objects for Dagger by constructing a plain instance,
 * then injecting a Request and RequestParameters into it via the companion members injector's
 * static methods. create() and the constructor only store the two providers, and nothing is
 * resolved until get() runs. Each get() yields a distinct service, holding whatever the providers
 * return at that moment.
 */
package com.zoho.sheet.android.reader.service.web.statusbar;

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
public final class QuickFunctionComputationWebService_Factory implements Factory<QuickFunctionComputationWebService> {
  private final Provider<Request<?>> requestProvider;

  private final Provider<RequestParameters> requestParametersProvider;

  public QuickFunctionComputationWebService_Factory(Provider<Request<?>> requestProvider,
      Provider<RequestParameters> requestParametersProvider) {
    this.requestProvider = requestProvider;
    this.requestParametersProvider = requestParametersProvider;
  }

  @Override
  public QuickFunctionComputationWebService get() {
    // newInstance() uses only the no-argument constructor, so any dependency the service needs
    // must arrive through the two field injections that follow.
    QuickFunctionComputationWebService instance = newInstance();
    QuickFunctionComputationWebService_MembersInjector.injectRequest(instance, requestProvider.get());
    QuickFunctionComputationWebService_MembersInjector.injectRequestParameters(instance, requestParametersProvider.get());
    return instance;
  }

  public static QuickFunctionComputationWebService_Factory create(
      Provider<Request<?>> requestProvider,
      Provider<RequestParameters> requestParametersProvider) {
    return new QuickFunctionComputationWebService_Factory(requestProvider, requestParametersProvider);
  }

  public static QuickFunctionComputationWebService newInstance() {
    return new QuickFunctionComputationWebService();
  }
}
