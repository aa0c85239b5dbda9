/*
 * Dagger factory for ContactsService. Each get() takes a Retrofit instance from its provider and
 * passes it to the module's providesContactService. The result goes through
 * checkNotNullFromProvides, which rejects a null. The binding is marked Singleton in its scope
 * metadata, but the factory itself calls the module on every get().
 */
package com.zoho.cliq.chatclient.contacts.di;

import com.zoho.cliq.chatclient.contacts.data.datasources.remote.services.ContactsService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

@ScopeMetadata("javax.inject.Singleton")
@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ContactsDataModule_ProvidesContactServiceFactory implements Factory<ContactsService> {
  private final ContactsDataModule module;

  // Resolved lazily: Retrofit is fetched from this provider only when get() is called.
  private final Provider<Retrofit> retrofitProvider;

  public ContactsDataModule_ProvidesContactServiceFactory(ContactsDataModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ContactsService get() {
    return providesContactService(module, retrofitProvider.get());
  }

  public static ContactsDataModule_ProvidesContactServiceFactory create(ContactsDataModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ContactsDataModule_ProvidesContactServiceFactory(module, retrofitProvider);
  }

  // Static form of the provision, usable with a Retrofit instance supplied directly; it applies
  // the same null check as get().
  public static ContactsService providesContactService(ContactsDataModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.providesContactService(retrofit));
  }
}
