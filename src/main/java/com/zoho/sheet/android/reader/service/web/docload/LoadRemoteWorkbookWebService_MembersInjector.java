/*
 * Injects the context, resource id and request into a LoadRemoteWorkbookWebService that already
 * exists. injectMembers fetches one value from each provider and writes it through a static setter
 * that the service's factory also uses.
 */
package com.zoho.sheet.android.reader.service.web.docload;

import android.content.Context;

import com.zoho.sheet.android.httpclient.Request;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Named;
import javax.inject.Provider;

/**
 * The qualifier metadata lists Named because the resource-id setter takes a value qualified as
 * rid.
 */
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class LoadRemoteWorkbookWebService_MembersInjector implements MembersInjector<LoadRemoteWorkbookWebService> {
  private final Provider<Context> contextProvider;

  private final Provider<StringBuffer> resourceIdProvider;

  private final Provider<Request<?>> requestProvider;

  public LoadRemoteWorkbookWebService_MembersInjector(Provider<Context> contextProvider,
      Provider<StringBuffer> resourceIdProvider, Provider<Request<?>> requestProvider) {
    this.contextProvider = contextProvider;
    this.resourceIdProvider = resourceIdProvider;
    this.requestProvider = requestProvider;
  }

  public static MembersInjector<LoadRemoteWorkbookWebService> create(
      Provider<Context> contextProvider, Provider<StringBuffer> resourceIdProvider,
      Provider<Request<?>> requestProvider) {
    return new LoadRemoteWorkbookWebService_MembersInjector(contextProvider, resourceIdProvider, requestProvider);
  }

  @Override
  public void injectMembers(LoadRemoteWorkbookWebService instance) {
    // Order is context, resource id, request. If a provider throws, the fields written before it
    // keep their new values.
    injectContext(instance, contextProvider.get());
    injectResourceId(instance, resourceIdProvider.get());
    injectRequest(instance, requestProvider.get());
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.service.web.docload.LoadRemoteWorkbookWebService.context")
  public static void injectContext(LoadRemoteWorkbookWebService instance, Context context) {
    instance.context = context;
  }

  /**
   * Qualified as Named rid, so only the StringBuffer bound under that name is injected here.
   */
  @InjectedFieldSignature("com.zoho.sheet.android.reader.service.web.docload.LoadRemoteWorkbookWebService.resourceId")
  @Named("rid")
  public static void injectResourceId(LoadRemoteWorkbookWebService instance,
      StringBuffer resourceId) {
    // The buffer reference is stored without copying or a null check, so later changes to that
    // buffer are visible through this field.
    instance.resourceId = resourceId;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.service.web.docload.LoadRemoteWorkbookWebService.request")
  public static void injectRequest(LoadRemoteWorkbookWebService instance, Request<?> request) {
    instance.request = request;
  }
}
