/*
 * Builds FetchWMSDomainService objects for Dagger: get() creates a bare instance through
 * newInstance() and then fills its request field through the members injector's static setter,
 * drawing a value from the stored provider on each call.
 */
package com.zoho.sheet.android.reader.service.web.wms;

import com.zoho.sheet.android.httpclient.Request;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FetchWMSDomainService_Factory implements Factory<FetchWMSDomainService> {
  /**
   * Source of the Request value; it is asked once per get() call, not once per factory.
   */
  private final Provider<Request<?>> requestProvider;

  public FetchWMSDomainService_Factory(Provider<Request<?>> requestProvider) {
    this.requestProvider = requestProvider;
  }

  @Override
  public FetchWMSDomainService get() {
    FetchWMSDomainService instance = newInstance();
    FetchWMSDomainService_MembersInjector.injectRequest(instance, requestProvider.get());
    return instance;
  }

  public static FetchWMSDomainService_Factory create(Provider<Request<?>> requestProvider) {
    return new FetchWMSDomainService_Factory(requestProvider);
  }

  public static FetchWMSDomainService newInstance() {
    return new FetchWMSDomainService();
  }
}
