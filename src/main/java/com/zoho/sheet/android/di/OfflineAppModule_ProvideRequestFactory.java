/*
 * Wraps OfflineAppModule.provideRequest as a Dagger Factory. get() reads the Context from its
 * provider and passes it to the module. The static provideRequest lets a component call the module
 * directly without building a factory object. Neither path caches, so every call yields whatever
 * the module returns for that call.
 */
package com.zoho.sheet.android.di;

import android.content.Context;

import com.zoho.sheet.android.httpclient.Request;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OfflineAppModule_ProvideRequestFactory implements Factory<Request<?>> {
  private final OfflineAppModule module;

  private final Provider<Context> contextProvider;

  public OfflineAppModule_ProvideRequestFactory(OfflineAppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Request<?> get() {
    return provideRequest(module, contextProvider.get());
  }

  public static OfflineAppModule_ProvideRequestFactory create(OfflineAppModule module,
      Provider<Context> contextProvider) {
    return new OfflineAppModule_ProvideRequestFactory(module, contextProvider);
  }

  public static Request<?> provideRequest(OfflineAppModule instance, Context context) {
    // A null from the module becomes a NullPointerException here rather than reaching a consumer.
    return Preconditions.checkNotNullFromProvides(instance.provideRequest(context));
  }
}
