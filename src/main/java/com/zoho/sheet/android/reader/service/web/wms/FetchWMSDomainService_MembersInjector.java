/*
 * Fills the request field of a FetchWMSDomainService that already exists, either through
 * injectMembers with the stored provider or through the static injectRequest with a value the
 * caller supplies, which is the path the factory takes after construction.
 */
package com.zoho.sheet.android.reader.service.web.wms;

import com.zoho.sheet.android.httpclient.Request;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class FetchWMSDomainService_MembersInjector implements MembersInjector<FetchWMSDomainService> {
  private final Provider<Request<?>> requestProvider;

  public FetchWMSDomainService_MembersInjector(Provider<Request<?>> requestProvider) {
    this.requestProvider = requestProvider;
  }

  public static MembersInjector<FetchWMSDomainService> create(
      Provider<Request<?>> requestProvider) {
    return new FetchWMSDomainService_MembersInjector(requestProvider);
  }

  @Override
  public void injectMembers(FetchWMSDomainService instance) {
    // Each call pulls a new value from the provider, so injecting the same instance twice
    // overwrites the earlier request.
    injectRequest(instance, requestProvider.get());
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.service.web.wms.FetchWMSDomainService.request")
  public static void injectRequest(FetchWMSDomainService instance, Request<?> request) {
    instance.request = request;
  }
}
