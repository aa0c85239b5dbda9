/*
 * Supplies the Interceptor returned by NetworkingModule.providesCommonInterceptor and fails with
 * NullPointerException if it is null. Its output type matches the Provider<Interceptor> that the
 * OkHttpClient factory takes. Having no fields, one instance is shared through InstanceHolder.
 */
package com.zoho.cliq.chatclient.remote.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.Interceptor;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetworkingModule_ProvidesCommonInterceptorFactory implements Factory<Interceptor> {
  public static NetworkingModule_ProvidesCommonInterceptorFactory create() {
    return InstanceHolder.getInstance();
  }

  public static Interceptor providesCommonInterceptor() {
    return Preconditions.checkNotNullFromProvides(NetworkingModule.INSTANCE.providesCommonInterceptor());
  }

  @Override
  public Interceptor get() {
    return providesCommonInterceptor();
  }

  /**
   * The JVM initializes this holder class once, on first access, so getInstance always returns the
   * same factory object.
   */
  public static final class InstanceHolder {
    private static final NetworkingModule_ProvidesCommonInterceptorFactory INSTANCE = new NetworkingModule_ProvidesCommonInterceptorFactory();

    private InstanceHolder() {}

    public static NetworkingModule_ProvidesCommonInterceptorFactory getInstance() {
      return INSTANCE;
    }
  }
}
