/*
 * Dagger factory for ContactsRepository. On each get() it first pulls a ContactLocalDataSource
 * from its provider, then hands it to the module's providesContactRepository. The result goes
 * through checkNotNullFromProvides, which rejects a null. The empty scope metadata marks the
 * binding as unscoped, so every get() asks the module again.
 */
package com.zoho.cliq.chatclient.contacts.di;

import com.zoho.cliq.chatclient.contacts.ContactLocalDataSource;
import com.zoho.cliq.chatclient.contacts.domain.ContactsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ContactsDataModule_ProvidesContactRepositoryFactory implements Factory<ContactsRepository> {
  private final ContactsDataModule module;

  // Held as a Provider rather than a value, so the data source is resolved only when get() runs,
  // not when the factory is built.
  private final Provider<ContactLocalDataSource> contactLocalDataSourceProvider;

  public ContactsDataModule_ProvidesContactRepositoryFactory(ContactsDataModule module,
      Provider<ContactLocalDataSource> contactLocalDataSourceProvider) {
    this.module = module;
    this.contactLocalDataSourceProvider = contactLocalDataSourceProvider;
  }

  @Override
  public ContactsRepository get() {
    return providesContactRepository(module, contactLocalDataSourceProvider.get());
  }

  public static ContactsDataModule_ProvidesContactRepositoryFactory create(ContactsDataModule module,
      Provider<ContactLocalDataSource> contactLocalDataSourceProvider) {
    return new ContactsDataModule_ProvidesContactRepositoryFactory(module, contactLocalDataSourceProvider);
  }

  // Static entry used by get() and by generated code that already has the data source in hand; it
  // applies the same null check.
  public static ContactsRepository providesContactRepository(ContactsDataModule instance,
      ContactLocalDataSource contactLocalDataSource) {
    return Preconditions.checkNotNullFromProvides(instance.providesContactRepository(contactLocalDataSource));
  }
}
