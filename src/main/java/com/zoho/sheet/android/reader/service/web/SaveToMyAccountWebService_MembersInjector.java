/*
 * Injects the request and requestParameters fields of an existing SaveToMyAccountWebService.
 * injectMembers asks each held provider for one value and passes it to the matching static method.
 * SaveToMyAccountWebService_Factory uses the same static methods after construction, so the
 * factory path and a later injectMembers call assign the fields the same way.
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
public final class SaveToMyAccountWebService_MembersInjector implements MembersInjector<SaveToMyAccountWebService> {
  private final Provider<Request<?>> requestProvider;

  private final Provider<RequestParameters> requestParametersProvider;

  public SaveToMyAccountWebService_MembersInjector(Provider<Request<?>> requestProvider,
      Provider<RequestParameters> requestParametersProvider) {
    this.requestProvider = requestProvider;
    this.requestParametersProvider = requestParametersProvider;
  }

  public static MembersInjector<SaveToMyAccountWebService> create(
      Provider<Request<?>> requestProvider, Provider<RequestParameters> requestParametersProvider) {
    return new SaveToMyAccountWebService_MembersInjector(requestProvider, requestParametersProvider);
  }

  @Override
  public void injectMembers(SaveToMyAccountWebService instance) {
    // Each call requests new values, so injecting the same instance again overwrites both fields.
    // If requestProvider.get() throws, requestParameters is never reached and stays unset.
    injectRequest(instance, requestProvider.get());
    injectRequestParameters(instance, requestParametersProvider.get());
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.service.web.SaveToMyAccountWebService.request")
  public static void injectRequest(SaveToMyAccountWebService instance, Request<?> request) {
    instance.request = request;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.service.web.SaveToMyAccountWebService.requestParameters")
  public static void injectRequestParameters(SaveToMyAccountWebService instance,
      RequestParameters requestParameters) {
    // Direct assignment with no validation: whatever the caller passes, null included, becomes the
    // field's value.
    instance.requestParameters = requestParameters;
  }
}
