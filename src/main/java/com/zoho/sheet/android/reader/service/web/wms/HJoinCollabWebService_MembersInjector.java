/*
 * Sets the request and requestParameters fields on an existing HJoinCollabWebService.
 * injectMembers pulls one value from each stored provider, while the two static setters take
 * values directly and are what the factory calls after constructing an instance.
 */
package com.zoho.sheet.android.reader.service.web.wms;

import com.zoho.sheet.android.httpclient.Request;
import com.zoho.sheet.android.reader.network.RequestParameters;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class HJoinCollabWebService_MembersInjector implements MembersInjector<HJoinCollabWebService> {
  private final Provider<Request<?>> requestProvider;

  private final Provider<RequestParameters> requestParametersProvider;

  public HJoinCollabWebService_MembersInjector(Provider<Request<?>> requestProvider,
      Provider<RequestParameters> requestParametersProvider) {
    this.requestProvider = requestProvider;
    this.requestParametersProvider = requestParametersProvider;
  }

  public static MembersInjector<HJoinCollabWebService> create(
      Provider<Request<?>> requestProvider, Provider<RequestParameters> requestParametersProvider) {
    return new HJoinCollabWebService_MembersInjector(requestProvider, requestParametersProvider);
  }

  @Override
  public void injectMembers(HJoinCollabWebService instance) {
    // Order matters only for side effects in the providers: request is resolved and stored first,
    // then requestParameters.
    injectRequest(instance, requestProvider.get());
    injectRequestParameters(instance, requestParametersProvider.get());
  }

  /**
   * The annotation names the field this method writes; the direct assignment below means that
   * field cannot be private.
   */
  @InjectedFieldSignature("com.zoho.sheet.android.reader.service.web.wms.HJoinCollabWebService.request")
  public static void injectRequest(HJoinCollabWebService instance, Request<?> request) {
    instance.request = request;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.service.web.wms.HJoinCollabWebService.requestParameters")
  public static void injectRequestParameters(HJoinCollabWebService instance,
      RequestParameters requestParameters) {
    // No null check: whatever the caller passes, null included, replaces the current value.
    instance.requestParameters = requestParameters;
  }
}
