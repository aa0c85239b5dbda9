/*
 * Fills the context field of a SheetMessageHandler, either from the stored provider through
 * injectMembers or from a caller-supplied Context through the static injectContext used by the
 * factory.
 */
package com.zoho.sheet.android.pex;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class SheetMessageHandler_MembersInjector implements MembersInjector<SheetMessageHandler> {
  private final Provider<Context> contextProvider;

  public SheetMessageHandler_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<SheetMessageHandler> create(Provider<Context> contextProvider) {
    return new SheetMessageHandler_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(SheetMessageHandler instance) {
    injectContext(instance, contextProvider.get());
  }

  @InjectedFieldSignature("com.zoho.sheet.android.pex.SheetMessageHandler.context")
  public static void injectContext(SheetMessageHandler instance, Context context) {
    // Plain field assignment with no null check, so a null Context from the caller is stored as
    // is.
    instance.context = context;
  }
}
