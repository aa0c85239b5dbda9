/*
 * Builds SheetMessageHandler objects for Dagger in two steps: newInstance constructs one with no
 * arguments, and get() then fills its context field from contextProvider via the members injector.
 * The ScopeMetadata records a Singleton scope for this binding.
 */
package com.zoho.sheet.android.pex;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SheetMessageHandler_Factory implements Factory<SheetMessageHandler> {
  private final Provider<Context> contextProvider;

  public SheetMessageHandler_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SheetMessageHandler get() {
    SheetMessageHandler instance = newInstance();
    SheetMessageHandler_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static SheetMessageHandler_Factory create(Provider<Context> contextProvider) {
    return new SheetMessageHandler_Factory(contextProvider);
  }

  /**
   * Returns a handler whose context field is still unset.
   */
  public static SheetMessageHandler newInstance() {
    return new SheetMessageHandler();
  }
}
