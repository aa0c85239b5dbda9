/*
 * Sets the context field of a ResponseManager that has already been built, using a stored
 * provider. The factory skips this path and calls injectContext directly with a context it has
 * fetched. Only the context is handled here, because the factory passes the resource id and
 * workbook through the constructor.
 */
package com.zoho.sheet.android.network.response;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ResponseManager_MembersInjector implements MembersInjector<ResponseManager> {
  private final Provider<Context> contextProvider;

  public ResponseManager_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<ResponseManager> create(Provider<Context> contextProvider) {
    return new ResponseManager_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(ResponseManager instance) {
    injectContext(instance, contextProvider.get());
  }

  @InjectedFieldSignature("com.zoho.sheet.android.network.response.ResponseManager.context")
  public static void injectContext(ResponseManager instance, Context context) {
    // This is a plain field write that replaces any context the manager held before.
    instance.context = context;
  }
}
