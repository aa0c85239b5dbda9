/*
 * Creates SheetCollaborationHandler objects for Dagger: get() calls the no-argument constructor,
 * then asks contextProvider for a Context and stores it through the members injector, so the
 * context field is still unset while the constructor runs.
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
public final class SheetCollaborationHandler_Factory implements Factory<SheetCollaborationHandler> {
  private final Provider<Context> contextProvider;

  public SheetCollaborationHandler_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SheetCollaborationHandler get() {
    SheetCollaborationHandler instance = newInstance();
    SheetCollaborationHandler_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static SheetCollaborationHandler_Factory create(Provider<Context> contextProvider) {
    return new SheetCollaborationHandler_Factory(contextProvider);
  }

  /**
   * Skips injection, so a handler from here has no context until injectContext is called on it.
   */
  public static SheetCollaborationHandler newInstance() {
    return new SheetCollaborationHandler();
  }
}
