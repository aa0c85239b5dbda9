/*
 * Dagger factory for ContactsViewModel. get and newInstance each build a fresh view model with no
 * arguments, while create hands out one shared factory.
 */
package com.zoho.chat.contacts.ui.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ContactsViewModel_Factory implements Factory<ContactsViewModel> {
  @Override
  public ContactsViewModel get() {
    return newInstance();
  }

  public static ContactsViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ContactsViewModel newInstance() {
    return new ContactsViewModel();
  }

  /**
   * The holder class defers building the single factory until create first touches it, relying on
   * lazy class initialization.
   */
  private static final class InstanceHolder {
    private static final ContactsViewModel_Factory INSTANCE = new ContactsViewModel_Factory();
  }
}
