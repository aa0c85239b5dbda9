/*
 * Creates FetchPhotoUsingZUIDService instances. get() builds the service with its no-argument
 * constructor, then sets its context field from the held provider through
 * FetchPhotoUsingZUIDService_MembersInjector.injectContext. Every get() call creates a new service
 * and requests the Context again.
 */
package com.zoho.sheet.android.reader.service.web;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FetchPhotoUsingZUIDService_Factory implements Factory<FetchPhotoUsingZUIDService> {
  private final Provider<Context> contextProvider;

  public FetchPhotoUsingZUIDService_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FetchPhotoUsingZUIDService get() {
    FetchPhotoUsingZUIDService instance = newInstance();
    // The Context is assigned after construction, so the service's constructor runs before any
    // context is present.
    FetchPhotoUsingZUIDService_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static FetchPhotoUsingZUIDService_Factory create(Provider<Context> contextProvider) {
    return new FetchPhotoUsingZUIDService_Factory(contextProvider);
  }

  public static FetchPhotoUsingZUIDService newInstance() {
    return new FetchPhotoUsingZUIDService();
  }
}
