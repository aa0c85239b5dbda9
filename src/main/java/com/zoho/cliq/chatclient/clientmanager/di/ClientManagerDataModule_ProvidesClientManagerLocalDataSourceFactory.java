/*
 * Dagger factory that supplies ClientManagerLocalDataSource by delegating to
 * providesClientManagerLocalDataSource on the module instance passed to create(). The binding is
 * recorded as Singleton-scoped, so any caching of the result is left to the component. This
 * factory itself calls the module again on every get().
 */
package com.zoho.cliq.chatclient.clientmanager.di;

import com.zoho.cliq.chatclient.clientmanager.data.datasource.local.ClientManagerLocalDataSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ClientManagerDataModule_ProvidesClientManagerLocalDataSourceFactory implements Factory<ClientManagerLocalDataSource> {
  private final ClientManagerDataModule module;

  public ClientManagerDataModule_ProvidesClientManagerLocalDataSourceFactory(
      ClientManagerDataModule module) {
    this.module = module;
  }

  @Override
  public ClientManagerLocalDataSource get() {
    return providesClientManagerLocalDataSource(module);
  }

  public static ClientManagerDataModule_ProvidesClientManagerLocalDataSourceFactory create(
      ClientManagerDataModule module) {
    return new ClientManagerDataModule_ProvidesClientManagerLocalDataSourceFactory(module);
  }

  public static ClientManagerLocalDataSource providesClientManagerLocalDataSource(
      ClientManagerDataModule instance) {
    // checkNotNullFromProvides throws if the module method returns null, so a null never reaches
    // an injection site.
    return Preconditions.checkNotNullFromProvides(instance.providesClientManagerLocalDataSource());
  }
}
