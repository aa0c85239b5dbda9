/*
 * Builds a PostDocLoadWebService and sets its four injected fields. The four providers are kept
 * from construction. Each get call makes a new instance with the no-argument constructor, then
 * pulls one value from each provider. It writes those values through the static setters of
 * PostDocLoadWebService_MembersInjector, in the order context, request, responseManager,
 * requestParameters. The returned object is fully populated only after all four writes.
 */
package com.zoho.sheet.android.reader.service.web.docload;

import android.content.Context;

import com.zoho.sheet.android.httpclient.Request;
import com.zoho.sheet.android.network.response.ResponseManager;
import com.zoho.sheet.android.reader.network.RequestParameters;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PostDocLoadWebService_Factory implements Factory<PostDocLoadWebService> {
  private final Provider<Context> contextProvider;

  private final Provider<Request<?>> requestProvider;

  private final Provider<ResponseManager> responseManagerProvider;

  private final Provider<RequestParameters> requestParametersProvider;

  public PostDocLoadWebService_Factory(Provider<Context> contextProvider,
      Provider<Request<?>> requestProvider, Provider<ResponseManager> responseManagerProvider,
      Provider<RequestParameters> requestParametersProvider) {
    this.contextProvider = contextProvider;
    this.requestProvider = requestProvider;
    this.responseManagerProvider = responseManagerProvider;
    this.requestParametersProvider = requestParametersProvider;
  }

  @Override
  public PostDocLoadWebService get() {
    // A fresh object is made on every call, and nothing here caches it, so two get calls give two
    // separate services.
    PostDocLoadWebService instance = newInstance();
    // The static setters are used directly, so no injector instance is needed. The value from each
    // provider is stored without any check, a null included.
    PostDocLoadWebService_MembersInjector.injectContext(instance, contextProvider.get());
    PostDocLoadWebService_MembersInjector.injectRequest(instance, requestProvider.get());
    PostDocLoadWebService_MembersInjector.injectResponseManager(instance, responseManagerProvider.get());
    PostDocLoadWebService_MembersInjector.injectRequestParameters(instance, requestParametersProvider.get());
    return instance;
  }

  public static PostDocLoadWebService_Factory create(Provider<Context> contextProvider,
      Provider<Request<?>> requestProvider, Provider<ResponseManager> responseManagerProvider,
      Provider<RequestParameters> requestParametersProvider) {
    return new PostDocLoadWebService_Factory(contextProvider, requestProvider, responseManagerProvider, requestParametersProvider);
  }

  /**
   * Plain construction with no fields set; callers who use this alone must fill the four fields
   * themselves.
   */
  public static PostDocLoadWebService newInstance() {
    return new PostDocLoadWebService();
  }
}
