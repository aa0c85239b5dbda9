/*
 * Assigns a Context to a SheetCollaborationHandler's context field, either as a MembersInjector
 * for an existing object or through the static injectContext that the factory calls after
 * construction.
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
public final class SheetCollaborationHandler_MembersInjector implements MembersInjector<SheetCollaborationHandler> {
  private final Provider<Context> contextProvider;

  public SheetCollaborationHandler_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<SheetCollaborationHandler> create(
      Provider<Context> contextProvider) {
    return new SheetCollaborationHandler_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(SheetCollaborationHandler instance) {
    // Pulls a Context from the provider on every call, so injecting the same handler twice
    // replaces the field with whatever the provider returns then.
    injectContext(instance, contextProvider.get());
  }

  @InjectedFieldSignature("com.zoho.sheet.android.pex.SheetCollaborationHandler.context")
  public static void injectContext(SheetCollaborationHandler instance, Context context) {
    instance.context = context;
  }
}
