/*
 * Dagger factory for the Singleton-scoped ClientManagerRemoteDataSource binding. get() first
 * resolves a ClientManagerService from its provider. It then passes that service, with the stored
 * module, to the static providesClientManagerRemoteDataSource, which calls the module method of
 * the same name. The neighbouring service factory is the one that builds a ClientManagerService
 * from Retrofit.
 */
package com.zoho.cliq.chatclient.clientmanager.di;

import com.zoho.cliq.chatclient.clientmanager.data.datasource.remote.ClientManagerRemoteDataSource;
import com.zoho.cliq.chatclient.clientmanager.data.datasource.remote.services.ClientManagerService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ClientManagerDataModule_ProvidesClientManagerRemoteDataSourceFactory implements Factory<ClientManagerRemoteDataSource> {
  private final ClientManagerDataModule module;

  // Resolved inside each get() call rather than in the constructor, so building the factory does
  // not force the service to be created.
  private final Provider<ClientManagerService> clientManagerServiceProvider;

  public ClientManagerDataModule_ProvidesClientManagerRemoteDataSourceFactory(
      ClientManagerDataModule module,
      Provider<ClientManagerService> clientManagerServiceProvider) {
    this.module = module;
    this.clientManagerServiceProvider = clientManagerServiceProvider;
  }

  @Override
  public ClientManagerRemoteDataSource get() {
    return providesClientManagerRemoteDataSource(module, clientManagerServiceProvider.get());
  }

  public static ClientManagerDataModule_ProvidesClientManagerRemoteDataSourceFactory create(
      ClientManagerDataModule module,
      Provider<ClientManagerService> clientManagerServiceProvider) {
    return new ClientManagerDataModule_ProvidesClientManagerRemoteDataSourceFactory(module, clientManagerServiceProvider);
  }

  public static ClientManagerRemoteDataSource providesClientManagerRemoteDataSource(
      ClientManagerDataModule instance, ClientManagerService clientManagerService) {
    // Throws instead of returning null if the module hands back null.
    return Preconditions.checkNotNullFromProvides(instance.providesClientManagerRemoteDataSource(clientManagerService));
  }
}
