/*
 * Supplies CopyOfflineService instances. get() constructs one with the no-argument constructor,
 * then sets its requestParameters field from the held provider via
 * CopyOfflineService_MembersInjector. Each get() call yields a new service and asks the provider
 * again.
 */
package com.zoho.sheet.android.reader.service.offline.contextmenu;

import com.zoho.sheet.android.reader.network.RequestParameters;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Empty scope metadata marks the binding as unscoped, and nothing here shares one service between
 * callers.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CopyOfflineService_Factory implements Factory<CopyOfflineService> {
  private final Provider<RequestParameters> requestParametersProvider;

  public CopyOfflineService_Factory(Provider<RequestParameters> requestParametersProvider) {
    this.requestParametersProvider = requestParametersProvider;
  }

  @Override
  public CopyOfflineService get() {
    CopyOfflineService instance = newInstance();
    CopyOfflineService_MembersInjector.injectRequestParameters(instance, requestParametersProvider.get());
    return instance;
  }

  public static CopyOfflineService_Factory create(
      Provider<RequestParameters> requestParametersProvider) {
    return new CopyOfflineService_Factory(requestParametersProvider);
  }

  public static CopyOfflineService newInstance() {
    return new CopyOfflineService();
  }
}
