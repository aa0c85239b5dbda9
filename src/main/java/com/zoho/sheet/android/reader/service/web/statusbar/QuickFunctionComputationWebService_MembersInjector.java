/*
 * Fills the request and requestParameters fields of a QuickFunctionComputationWebService. It works
 * either on its own through injectMembers with the providers it was created with, or as static
 * helpers used by the matching factory right after construction. Because the fields are written
 * directly, they must remain visible to this package, and the InjectedFieldSignature strings name
 * exactly those fields.
 */
package com.zoho.sheet.android.reader.service.web.statusbar;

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
public final class QuickFunctionComputationWebService_MembersInjector implements MembersInjector<QuickFunctionComputationWebService> {
  private final Provider<Request<?>> requestProvider;

  private final Provider<RequestParameters> requestParametersProvider;

  public QuickFunctionComputationWebService_MembersInjector(Provider<Request<?>> requestProvider,
      Provider<RequestParameters> requestParametersProvider) {
    this.requestProvider = requestProvider;
    this.requestParametersProvider = requestParametersProvider;
  }

  public static MembersInjector<QuickFunctionComputationWebService> create(
      Provider<Request<?>> requestProvider,
      Provider<RequestParameters> requestParametersProvider) {
    return new QuickFunctionComputationWebService_MembersInjector(requestProvider, requestParametersProvider);
  }

  @Override
  public void injectMembers(QuickFunctionComputationWebService instance) {
    // Calling injectMembers again on the same object replaces both fields with new provider
    // results rather than keeping the old ones.
    injectRequest(instance, requestProvider.get());
    injectRequestParameters(instance, requestParametersProvider.get());
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.service.web.statusbar.QuickFunctionComputationWebService.request")
  public static void injectRequest(QuickFunctionComputationWebService instance, Request<?> request) {
    instance.request = request;
  }

  // Can be called alone to replace only requestParameters, leaving request as it was.
  @InjectedFieldSignature("com.zoho.sheet.android.reader.service.web.statusbar.QuickFunctionComputationWebService.requestParameters")
  public static void injectRequestParameters(QuickFunctionComputationWebService instance,
      RequestParameters requestParameters) {
    instance.requestParameters = requestParameters;
  }
}
