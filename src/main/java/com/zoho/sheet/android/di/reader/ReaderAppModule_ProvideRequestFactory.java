/*
 * Supplies the reader's HTTP Request by passing a Context to ReaderAppModule.provideRequest. get()
 * pulls the Context from contextProvider on every call and keeps nothing, so each get() runs the
 * module method again. DaggerReaderAppComponent does not create this factory and instead calls the
 * static provideRequest directly.
 */
package com.zoho.sheet.android.di.reader;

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
public final class ReaderAppModule_ProvideRequestFactory implements Factory<Request<?>> {
  private final ReaderAppModule module;

  private final Provider<Context> contextProvider;

  public ReaderAppModule_ProvideRequestFactory(ReaderAppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Request<?> get() {
    return provideRequest(module, contextProvider.get());
  }

  public static ReaderAppModule_ProvideRequestFactory create(ReaderAppModule module,
      Provider<Context> contextProvider) {
    return new ReaderAppModule_ProvideRequestFactory(module, contextProvider);
  }

  /**
   * Throws NullPointerException if the module yields null, so callers never receive a null
   * Request.
   */
  public static Request<?> provideRequest(ReaderAppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideRequest(context));
  }
}
