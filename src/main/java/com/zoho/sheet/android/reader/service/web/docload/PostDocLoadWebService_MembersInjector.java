/*
 * Writes four dependencies into an existing PostDocLoadWebService. The providers passed to the
 * constructor or create are kept. injectMembers reads one value from each and assigns it to the
 * matching field through the static inject methods, in the fixed order context, request,
 * responseManager, requestParameters. PostDocLoadWebService_Factory also calls these static
 * methods, so both paths set the same fields the same way.
 */
package com.zoho.sheet.android.reader.service.web.docload;

import android.content.Context;

import com.zoho.sheet.android.httpclient.Request;
import com.zoho.sheet.android.network.response.ResponseManager;
import com.zoho.sheet.android.reader.network.RequestParameters;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class PostDocLoadWebService_MembersInjector implements MembersInjector<PostDocLoadWebService> {
  private final Provider<Context> contextProvider;

  private final Provider<Request<?>> requestProvider;

  private final Provider<ResponseManager> responseManagerProvider;

  private final Provider<RequestParameters> requestParametersProvider;

  /**
   * Providers are only stored here; none is asked for a value until injectMembers runs.
   */
  public PostDocLoadWebService_MembersInjector(Provider<Context> contextProvider,
      Provider<Request<?>> requestProvider, Provider<ResponseManager> responseManagerProvider,
      Provider<RequestParameters> requestParametersProvider) {
    this.contextProvider = contextProvider;
    this.requestProvider = requestProvider;
    this.responseManagerProvider = responseManagerProvider;
    this.requestParametersProvider = requestParametersProvider;
  }

  public static MembersInjector<PostDocLoadWebService> create(Provider<Context> contextProvider,
      Provider<Request<?>> requestProvider, Provider<ResponseManager> responseManagerProvider,
      Provider<RequestParameters> requestParametersProvider) {
    return new PostDocLoadWebService_MembersInjector(contextProvider, requestProvider, responseManagerProvider, requestParametersProvider);
  }

  @Override
  public void injectMembers(PostDocLoadWebService instance) {
    // Each provider is queried exactly once per call, so injecting the same instance twice
    // overwrites the fields with whatever the providers return the second time.
    injectContext(instance, contextProvider.get());
    injectRequest(instance, requestProvider.get());
    injectResponseManager(instance, responseManagerProvider.get());
    injectRequestParameters(instance, requestParametersProvider.get());
  }

  /**
   * Records, as a full path, the one field this method assigns.
   */
  @InjectedFieldSignature("com.zoho.sheet.android.reader.service.web.docload.PostDocLoadWebService.context")
  public static void injectContext(PostDocLoadWebService instance, Context context) {
    // Direct assignment with no null check, so a null argument simply ends up stored. The field
    // must be reachable from this package for the write to compile.
    instance.context = context;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.service.web.docload.PostDocLoadWebService.request")
  public static void injectRequest(PostDocLoadWebService instance, Request<?> request) {
    instance.request = request;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.service.web.docload.PostDocLoadWebService.responseManager")
  public static void injectResponseManager(PostDocLoadWebService instance,
      ResponseManager responseManager) {
    instance.responseManager = responseManager;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.service.web.docload.PostDocLoadWebService.requestParameters")
  public static void injectRequestParameters(PostDocLoadWebService instance,
      RequestParameters requestParameters) {
    instance.requestParameters = requestParameters;
  }
}
