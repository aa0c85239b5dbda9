/*
 * Creates LoadRemoteWorkbookOfflineService instances by constructing one with no arguments and
 * then setting its context and resourceId fields through
 * LoadRemoteWorkbookOfflineService_MembersInjector. The resource id is passed as a mutable
 * StringBuffer, so if the provider hands out a shared buffer, later edits to its text are also
 * seen by the service.
 */
package com.zoho.sheet.android.offline.service;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LoadRemoteWorkbookOfflineService_Factory implements Factory<LoadRemoteWorkbookOfflineService> {
  private final Provider<Context> contextProvider;

  // Supplies the buffer that the members injector marks with the rid name; this factory never
  // reads or checks its content.
  private final Provider<StringBuffer> resourceIdProvider;

  public LoadRemoteWorkbookOfflineService_Factory(Provider<Context> contextProvider,
      Provider<StringBuffer> resourceIdProvider) {
    this.contextProvider = contextProvider;
    this.resourceIdProvider = resourceIdProvider;
  }

  @Override
  public LoadRemoteWorkbookOfflineService get() {
    // Each get() builds a separate service and pulls both dependencies again, the context first
    // and the resource id second.
    LoadRemoteWorkbookOfflineService instance = newInstance();
    LoadRemoteWorkbookOfflineService_MembersInjector.injectContext(instance, contextProvider.get());
    LoadRemoteWorkbookOfflineService_MembersInjector.injectResourceId(instance, resourceIdProvider.get());
    return instance;
  }

  public static LoadRemoteWorkbookOfflineService_Factory create(Provider<Context> contextProvider,
      Provider<StringBuffer> resourceIdProvider) {
    return new LoadRemoteWorkbookOfflineService_Factory(contextProvider, resourceIdProvider);
  }

  public static LoadRemoteWorkbookOfflineService newInstance() {
    return new LoadRemoteWorkbookOfflineService();
  }
}
