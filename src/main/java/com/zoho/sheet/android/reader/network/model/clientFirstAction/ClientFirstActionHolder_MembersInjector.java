/*
 * Assigns the clientFirstActionData field of an existing ClientFirstActionHolder. injectMembers
 * reads the provider once per call and delegates to the static injectClientFirstActionData, which
 * ClientFirstActionHolder_Factory also calls right after construction.
 */
package com.zoho.sheet.android.reader.network.model.clientFirstAction;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class ClientFirstActionHolder_MembersInjector implements MembersInjector<ClientFirstActionHolder> {
  /**
   * It is read on each injectMembers call, and nothing from it is kept in this object.
   */
  private final Provider<ClientFirstActionData> clientFirstActionDataProvider;

  public ClientFirstActionHolder_MembersInjector(
      Provider<ClientFirstActionData> clientFirstActionDataProvider) {
    this.clientFirstActionDataProvider = clientFirstActionDataProvider;
  }

  public static MembersInjector<ClientFirstActionHolder> create(
      Provider<ClientFirstActionData> clientFirstActionDataProvider) {
    return new ClientFirstActionHolder_MembersInjector(clientFirstActionDataProvider);
  }

  @Override
  public void injectMembers(ClientFirstActionHolder instance) {
    injectClientFirstActionData(instance, clientFirstActionDataProvider.get());
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.network.model.clientFirstAction.ClientFirstActionHolder.clientFirstActionData")
  public static void injectClientFirstActionData(ClientFirstActionHolder instance,
      ClientFirstActionData clientFirstActionData) {
    // This is a plain assignment with no null check, so a repeated call replaces the earlier data
    // object.
    instance.clientFirstActionData = clientFirstActionData;
  }
}
