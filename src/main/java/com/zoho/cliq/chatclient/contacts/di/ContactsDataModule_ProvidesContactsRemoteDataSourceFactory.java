/*
 * Dagger factory for ContactsRemoteDataSource. Each get() asks its provider for a ContactsService
 * and passes it to the module's providesContactsRemoteDataSource. The result goes through
 * checkNotNullFromProvides, which rejects a null. The scope metadata marks the binding Singleton,
 * while this factory calls the module on every get().
 */
package com.zoho.cliq.chatclient.contacts.di;

import com.zoho.cliq.chatclient.contacts.data.datasources.remote.ContactsRemoteDataSource;
import com.zoho.cliq.chatclient.contacts.data.datasources.remote.services.ContactsService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ContactsDataModule_ProvidesContactsRemoteDataSourceFactory implements Factory<ContactsRemoteDataSource> {
  private final ContactsDataModule module;

  // Kept as a Provider so the service is obtained at get() time rather than when the factory is
  // constructed.
  private final Provider<ContactsService> contactsServiceProvider;

  public ContactsDataModule_ProvidesContactsRemoteDataSourceFactory(ContactsDataModule module,
      Provider<ContactsService> contactsServiceProvider) {
    this.module = module;
    this.contactsServiceProvider = contactsServiceProvider;
  }

  @Override
  public ContactsRemoteDataSource get() {
    return providesContactsRemoteDataSource(module, contactsServiceProvider.get());
  }

  // Builds a factory from the module and the service provider; no provider is resolved here.
  public static ContactsDataModule_ProvidesContactsRemoteDataSourceFactory create(
      ContactsDataModule module, Provider<ContactsService> contactsServiceProvider) {
    return new ContactsDataModule_ProvidesContactsRemoteDataSourceFactory(module, contactsServiceProvider);
  }

  // Static provision taking an already-built ContactsService; it wraps the module call in the same
  // null check that get() uses.
  public static ContactsRemoteDataSource providesContactsRemoteDataSource(ContactsDataModule instance,
      ContactsService contactsService) {
    return Preconditions.checkNotNullFromProvides(instance.providesContactsRemoteDataSource(contactsService));
  }
}
