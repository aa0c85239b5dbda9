/*
 * Builds ClientFirstActionHolder with its no-argument constructor, then stores a
 * ClientFirstActionData from the provider in its clientFirstActionData field. When that provider
 * is a ClientFirstActionData_Factory, the data object arrives with its requestParameters already
 * set.
 */
package com.zoho.sheet.android.reader.network.model.clientFirstAction;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ClientFirstActionHolder_Factory implements Factory<ClientFirstActionHolder> {
  private final Provider<ClientFirstActionData> clientFirstActionDataProvider;

  public ClientFirstActionHolder_Factory(
      Provider<ClientFirstActionData> clientFirstActionDataProvider) {
    this.clientFirstActionDataProvider = clientFirstActionDataProvider;
  }

  @Override
  public ClientFirstActionHolder get() {
    ClientFirstActionHolder instance = newInstance();
    // The holder's constructor runs before clientFirstActionData is assigned here.
    ClientFirstActionHolder_MembersInjector.injectClientFirstActionData(instance, clientFirstActionDataProvider.get());
    return instance;
  }

  public static ClientFirstActionHolder_Factory create(
      Provider<ClientFirstActionData> clientFirstActionDataProvider) {
    return new ClientFirstActionHolder_Factory(clientFirstActionDataProvider);
  }

  public static ClientFirstActionHolder newInstance() {
    return new ClientFirstActionHolder();
  }
}
