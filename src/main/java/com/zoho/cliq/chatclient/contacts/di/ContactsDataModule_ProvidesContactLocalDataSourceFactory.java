/*
 * Dagger factory for ContactLocalDataSource. get() forwards to the static provider method, which
 * calls the module's own method and passes the result through checkNotNullFromProvides, so a null
 * from the module raises an error instead of being injected. The Singleton scope metadata only
 * describes the binding; this factory calls the module on every get().
 */
package com.zoho.cliq.chatclient.contacts.di;

import com.zoho.cliq.chatclient.contacts.ContactLocalDataSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ContactsDataModule_ProvidesContactLocalDataSourceFactory implements Factory<ContactLocalDataSource> {
  private final ContactsDataModule module;

  public ContactsDataModule_ProvidesContactLocalDataSourceFactory(ContactsDataModule module) {
    this.module = module;
  }

  @Override
  public ContactLocalDataSource get() {
    return providesContactLocalDataSource(module);
  }

  public static ContactsDataModule_ProvidesContactLocalDataSourceFactory create(
      ContactsDataModule module) {
    return new ContactsDataModule_ProvidesContactLocalDataSourceFactory(module);
  }

  // Static so that generated component code can call the module directly, without holding a
  // factory instance.
  public static ContactLocalDataSource providesContactLocalDataSource(ContactsDataModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesContactLocalDataSource());
  }
}
