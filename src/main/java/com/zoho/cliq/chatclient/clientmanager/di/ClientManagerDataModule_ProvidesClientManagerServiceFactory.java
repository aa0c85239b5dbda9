/*
 * Dagger factory that turns a Retrofit instance into a ClientManagerService through the module's
 * providesClientManagerService. get() pulls Retrofit from its provider and passes it, with the
 * module, to the static helper, which rejects a null result with an exception. The binding carries
 * Singleton scope metadata, but the factory does no caching of its own and calls the module on
 * every get().
 */
package com.zoho.cliq.chatclient.clientmanager.di;

import com.zoho.cliq.chatclient.clientmanager.data.datasource.remote.services.ClientManagerService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ClientManagerDataModule_ProvidesClientManagerServiceFactory implements Factory<ClientManagerService> {
  private final ClientManagerDataModule module;

  // Only resolved inside get(), so Retrofit is not requested until a service is actually needed.
  private final Provider<Retrofit> retrofitProvider;

  public ClientManagerDataModule_ProvidesClientManagerServiceFactory(
      ClientManagerDataModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ClientManagerService get() {
    return providesClientManagerService(module, retrofitProvider.get());
  }

  public static ClientManagerDataModule_ProvidesClientManagerServiceFactory create(
      ClientManagerDataModule module, Provider<Retrofit> retrofitProvider) {
    return new ClientManagerDataModule_ProvidesClientManagerServiceFactory(module, retrofitProvider);
  }

  public static ClientManagerService providesClientManagerService(
      ClientManagerDataModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.providesClientManagerService(retrofit));
  }
}
