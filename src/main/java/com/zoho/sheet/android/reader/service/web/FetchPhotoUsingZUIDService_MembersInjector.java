/*
 * Sets the context field of an already built FetchPhotoUsingZUIDService. injectMembers takes a
 * Context from the held provider and passes it to the static injectContext, the same method the
 * factory uses after construction.
 */
package com.zoho.sheet.android.reader.service.web;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class FetchPhotoUsingZUIDService_MembersInjector implements MembersInjector<FetchPhotoUsingZUIDService> {
  private final Provider<Context> contextProvider;

  public FetchPhotoUsingZUIDService_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<FetchPhotoUsingZUIDService> create(
      Provider<Context> contextProvider) {
    return new FetchPhotoUsingZUIDService_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(FetchPhotoUsingZUIDService instance) {
    injectContext(instance, contextProvider.get());
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.service.web.FetchPhotoUsingZUIDService.context")
  public static void injectContext(FetchPhotoUsingZUIDService instance, Context context) {
    // Keeps the Context reference as given, so the service holds on to that Context for as long as
    // the service itself is reachable.
    instance.context = context;
  }
}
