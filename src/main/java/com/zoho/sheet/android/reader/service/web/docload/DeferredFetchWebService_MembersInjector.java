/*
 * Injects the four fields of a DeferredFetchWebService that already exists: injectMembers takes
 * one value from each provider and writes it through a matching static setter.
 * DeferredFetchWebService_Factory calls these same setters after it constructs a service, so both
 * paths leave the fields in the same state. Calling injectMembers again replaces every field with
 * newly provided values.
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
public final class DeferredFetchWebService_MembersInjector implements MembersInjector<DeferredFetchWebService> {
  private final Provider<ResponseManager> responseManagerProvider;

  private final Provider<Request<?>> requestProvider;

  private final Provider<Context> contextProvider;

  private final Provider<RequestParameters> requestParametersProvider;

  /**
   * The constructor keeps the providers rather than their values, so nothing is resolved until
   * injectMembers runs.
   */
  public DeferredFetchWebService_MembersInjector(
      Provider<ResponseManager> responseManagerProvider, Provider<Request<?>> requestProvider,
      Provider<Context> contextProvider, Provider<RequestParameters> requestParametersProvider) {
    this.responseManagerProvider = responseManagerProvider;
    this.requestProvider = requestProvider;
    this.contextProvider = contextProvider;
    this.requestParametersProvider = requestParametersProvider;
  }

  public static MembersInjector<DeferredFetchWebService> create(
      Provider<ResponseManager> responseManagerProvider, Provider<Request<?>> requestProvider,
      Provider<Context> contextProvider, Provider<RequestParameters> requestParametersProvider) {
    return new DeferredFetchWebService_MembersInjector(responseManagerProvider, requestProvider, contextProvider, requestParametersProvider);
  }

  @Override
  public void injectMembers(DeferredFetchWebService instance) {
    // Order follows field declaration: response manager, request, context, request parameters. A
    // provider that throws stops the sequence, and the fields written before it stay set.
    injectResponseManager(instance, responseManagerProvider.get());
    injectRequest(instance, requestProvider.get());
    injectContext(instance, contextProvider.get());
    injectRequestParameters(instance, requestParametersProvider.get());
  }

  /**
   * Assigning the field directly from this class means the target field must stay visible inside
   * the package. The annotation records which field the setter writes.
   */
  @InjectedFieldSignature("com.zoho.sheet.android.reader.service.web.docload.DeferredFetchWebService.responseManager")
  public static void injectResponseManager(DeferredFetchWebService instance,
      ResponseManager responseManager) {
    // The reference is stored as given, with no null check, so a null from the binding reaches the
    // field unchanged.
    instance.responseManager = responseManager;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.service.web.docload.DeferredFetchWebService.request")
  public static void injectRequest(DeferredFetchWebService instance, Request<?> request) {
    instance.request = request;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.service.web.docload.DeferredFetchWebService.context")
  public static void injectContext(DeferredFetchWebService instance, Context context) {
    instance.context = context;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.service.web.docload.DeferredFetchWebService.requestParameters")
  public static void injectRequestParameters(DeferredFetchWebService instance,
      RequestParameters requestParameters) {
    instance.requestParameters = requestParameters;
  }
}
