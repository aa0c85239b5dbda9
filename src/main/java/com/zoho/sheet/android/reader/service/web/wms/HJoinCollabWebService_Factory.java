/*
 * Builds HJoinCollabWebService objects for Dagger by creating a bare instance and then setting its
 * request and requestParameters fields through the members injector's static setters. Each get()
 * call asks each stored provider once, so every result is a separate object wired with whatever
 * the providers hand out at that moment.
 */
package com.zoho.sheet.android.reader.service.web.wms;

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
public final class HJoinCollabWebService_Factory implements Factory<HJoinCollabWebService> {
  private final Provider<Request<?>> requestProvider;

  private final Provider<RequestParameters> requestParametersProvider;

  public HJoinCollabWebService_Factory(Provider<Request<?>> requestProvider,
      Provider<RequestParameters> requestParametersProvider) {
    this.requestProvider = requestProvider;
    this.requestParametersProvider = requestParametersProvider;
  }

  @Override
  public HJoinCollabWebService get() {
    HJoinCollabWebService instance = newInstance();
    // The request is set before requestParameters; if either provider throws, the half-filled
    // instance is never returned to the caller.
    HJoinCollabWebService_MembersInjector.injectRequest(instance, requestProvider.get());
    HJoinCollabWebService_MembersInjector.injectRequestParameters(instance, requestParametersProvider.get());
    return instance;
  }

  public static HJoinCollabWebService_Factory create(Provider<Request<?>> requestProvider,
      Provider<RequestParameters> requestParametersProvider) {
    return new HJoinCollabWebService_Factory(requestProvider, requestParametersProvider);
  }

  public static HJoinCollabWebService newInstance() {
    return new HJoinCollabWebService();
  }
}
