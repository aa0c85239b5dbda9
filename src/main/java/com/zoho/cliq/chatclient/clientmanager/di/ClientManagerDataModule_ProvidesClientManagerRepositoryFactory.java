/*
 * Dagger factory for the Singleton-scoped ClientManagerRepository, the same type that
 * ClientSyncManager's Hilt entry point exposes. get() resolves four providers: the client manager
 * remote and local data sources, then the contact local and remote data sources. It hands them, in
 * that order, with the stored module to providesClientManagerRepository. That static method calls
 * the module method of the same name and rejects a null result. The module also has factories for
 * both client manager data sources and for the service the remote one takes.
 */
package com.zoho.cliq.chatclient.clientmanager.di;

import com.zoho.cliq.chatclient.clientmanager.data.datasource.local.ClientManagerLocalDataSource;
import com.zoho.cliq.chatclient.clientmanager.data.datasource.remote.ClientManagerRemoteDataSource;
import com.zoho.cliq.chatclient.clientmanager.domain.ClientManagerRepository;
import com.zoho.cliq.chatclient.contacts.ContactLocalDataSource;
import com.zoho.cliq.chatclient.contacts.data.datasources.remote.ContactsRemoteDataSource;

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
public final class ClientManagerDataModule_ProvidesClientManagerRepositoryFactory implements Factory<ClientManagerRepository> {
  private final ClientManagerDataModule module;

  private final Provider<ClientManagerRemoteDataSource> clientManagerRemoteDataSourceProvider;

  private final Provider<ClientManagerLocalDataSource> clientManagerLocalDataSourceProvider;

  private final Provider<ContactLocalDataSource> contactsLocalDataSourceProvider;

  private final Provider<ContactsRemoteDataSource> contactsRemoteDataSourceProvider;

  // Providers are only stored here, and nothing is created until get() runs.
  public ClientManagerDataModule_ProvidesClientManagerRepositoryFactory(
      ClientManagerDataModule module,
      Provider<ClientManagerRemoteDataSource> clientManagerRemoteDataSourceProvider,
      Provider<ClientManagerLocalDataSource> clientManagerLocalDataSourceProvider,
      Provider<ContactLocalDataSource> contactsLocalDataSourceProvider,
      Provider<ContactsRemoteDataSource> contactsRemoteDataSourceProvider) {
    this.module = module;
    this.clientManagerRemoteDataSourceProvider = clientManagerRemoteDataSourceProvider;
    this.clientManagerLocalDataSourceProvider = clientManagerLocalDataSourceProvider;
    this.contactsLocalDataSourceProvider = contactsLocalDataSourceProvider;
    this.contactsRemoteDataSourceProvider = contactsRemoteDataSourceProvider;
  }

  @Override
  public ClientManagerRepository get() {
    // Each provider's get() runs once per call, in argument order, so all four dependencies are
    // resolved before the module method is invoked.
    return providesClientManagerRepository(module, clientManagerRemoteDataSourceProvider.get(), clientManagerLocalDataSourceProvider.get(), contactsLocalDataSourceProvider.get(), contactsRemoteDataSourceProvider.get());
  }

  // Static counterpart of the constructor, taking the same five arguments in the same order.
  public static ClientManagerDataModule_ProvidesClientManagerRepositoryFactory create(
      ClientManagerDataModule module,
      Provider<ClientManagerRemoteDataSource> clientManagerRemoteDataSourceProvider,
      Provider<ClientManagerLocalDataSource> clientManagerLocalDataSourceProvider,
      Provider<ContactLocalDataSource> contactsLocalDataSourceProvider,
      Provider<ContactsRemoteDataSource> contactsRemoteDataSourceProvider) {
    return new ClientManagerDataModule_ProvidesClientManagerRepositoryFactory(module, clientManagerRemoteDataSourceProvider, clientManagerLocalDataSourceProvider, contactsLocalDataSourceProvider, contactsRemoteDataSourceProvider);
  }

  public static ClientManagerRepository providesClientManagerRepository(
      ClientManagerDataModule instance, ClientManagerRemoteDataSource clientManagerRemoteDataSource,
      ClientManagerLocalDataSource clientManagerLocalDataSource,
      ContactLocalDataSource contactsLocalDataSource,
      ContactsRemoteDataSource contactsRemoteDataSource) {
    // A null from the module surfaces here as an exception rather than as a null repository.
    return Preconditions.checkNotNullFromProvides(instance.providesClientManagerRepository(clientManagerRemoteDataSource, clientManagerLocalDataSource, contactsLocalDataSource, contactsRemoteDataSource));
  }
}
