/*
 * Supplies OkHttpRequest objects by passing a provided Context to the OkHttpRequest constructor,
 * making one new request for each get() call.
 */
package com.zoho.sheet.android.httpclient;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class OkHttpRequest_Factory<X> implements Factory<OkHttpRequest<X>> {
  private final Provider<Context> contextProvider;

  public OkHttpRequest_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public OkHttpRequest<X> get() {
    return newInstance(contextProvider.get());
  }

  /**
   * X is not tied to any argument, so the caller's target type fixes it, and the same Context
   * provider serves every X.
   */
  public static <X> OkHttpRequest_Factory<X> create(Provider<Context> contextProvider) {
    return new OkHttpRequest_Factory<X>(contextProvider);
  }

  public static <X> OkHttpRequest<X> newInstance(Context context) {
    return new OkHttpRequest<X>(context);
  }
}
