/*
 * Sets the context and resourceId fields on a LoadRemoteWorkbookOfflineService that already
 * exists. This happens either through injectMembers or when the factory calls the static setters
 * directly. The resource id is qualified with @Named("rid"), so Dagger feeds it from the
 * StringBuffer bound under that name rather than from any unqualified StringBuffer in the graph.
 */
package com.zoho.sheet.android.offline.service;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Named;
import javax.inject.Provider;

@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LoadRemoteWorkbookOfflineService_MembersInjector implements MembersInjector<LoadRemoteWorkbookOfflineService> {
  private final Provider<Context> contextProvider;

  private final Provider<StringBuffer> resourceIdProvider;

  public LoadRemoteWorkbookOfflineService_MembersInjector(Provider<Context> contextProvider,
      Provider<StringBuffer> resourceIdProvider) {
    this.contextProvider = contextProvider;
    this.resourceIdProvider = resourceIdProvider;
  }

  public static MembersInjector<LoadRemoteWorkbookOfflineService> create(
      Provider<Context> contextProvider, Provider<StringBuffer> resourceIdProvider) {
    return new LoadRemoteWorkbookOfflineService_MembersInjector(contextProvider, resourceIdProvider);
  }

  // The context is assigned before the resource id, but the two setters only assign fields, so
  // neither result depends on the other.
  @Override
  public void injectMembers(LoadRemoteWorkbookOfflineService instance) {
    injectContext(instance, contextProvider.get());
    injectResourceId(instance, resourceIdProvider.get());
  }

  @InjectedFieldSignature("com.zoho.sheet.android.offline.service.LoadRemoteWorkbookOfflineService.context")
  public static void injectContext(LoadRemoteWorkbookOfflineService instance, Context context) {
    instance.context = context;
  }

  // The rid qualifier tells Dagger which StringBuffer binding supplies this setter.
  @InjectedFieldSignature("com.zoho.sheet.android.offline.service.LoadRemoteWorkbookOfflineService.resourceId")
  @Named("rid")
  public static void injectResourceId(LoadRemoteWorkbookOfflineService instance,
      StringBuffer resourceId) {
    // Keeps a reference to the caller's buffer rather than a copy of its text.
    instance.resourceId = resourceId;
  }
}
