/*
 * Builds a SmileyRepository for injection from an application Context, two remote data sources, an
 * EmojiManager and a Gson, leaving construction to
 * ExpressionsViewModelModule.providesSmileyRepository. A caller obtains the factory through
 * create, then calls get, which pulls one value from each stored Provider. get forwards those
 * values through the static providesSmileyRepository, where a null result is rejected. The factory
 * holds only its five providers and keeps no built repository between calls.
 */
package com.zoho.cliq.chatclient.expressions.di;

import android.content.Context;

import com.google.gson.Gson;
import com.zoho.cliq.chatclient.expressions.data.datasources.remote.CustomExpressionsRemoteDataSource;
import com.zoho.cliq.chatclient.expressions.data.datasources.remote.SmileyRemoteDataSource;
import com.zoho.cliq.chatclient.expressions.domain.repositories.SmileyRepository;
import com.zoho.emoji.EmojiManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The metadata records a view-model scope for the binding and an application qualifier on the
 * Context; this class itself applies neither.
 */
@ScopeMetadata("dagger.hilt.android.scopes.ViewModelScoped")
@QualifierMetadata({"dagger.hilt.android.qualifiers.ApplicationContext"})
@DaggerGenerated
public final class ExpressionsViewModelModule_ProvidesSmileyRepositoryFactory implements Factory<SmileyRepository> {
  // The provider fields are fixed at construction and are read only inside get, so every get call
  // resolves all five again.
  private final Provider<Context> appContextProvider;

  private final Provider<CustomExpressionsRemoteDataSource> customExpressionsRemoteDataSourceProvider;

  private final Provider<SmileyRemoteDataSource> smileyRemoteDataSourceProvider;

  private final Provider<EmojiManager> emojiManagerProvider;

  private final Provider<Gson> gsonProvider;

  public ExpressionsViewModelModule_ProvidesSmileyRepositoryFactory(
      Provider<Context> appContextProvider,
      Provider<CustomExpressionsRemoteDataSource> customExpressionsRemoteDataSourceProvider,
      Provider<SmileyRemoteDataSource> smileyRemoteDataSourceProvider,
      Provider<EmojiManager> emojiManagerProvider, Provider<Gson> gsonProvider) {
    this.appContextProvider = appContextProvider;
    this.customExpressionsRemoteDataSourceProvider = customExpressionsRemoteDataSourceProvider;
    this.smileyRemoteDataSourceProvider = smileyRemoteDataSourceProvider;
    this.emojiManagerProvider = emojiManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  // Resolves the providers in the order of the module method's parameters; nothing is cached here,
  // so two calls reach the module twice.
  @Override
  public SmileyRepository get() {
    return providesSmileyRepository(appContextProvider.get(), customExpressionsRemoteDataSourceProvider.get(), smileyRemoteDataSourceProvider.get(), emojiManagerProvider.get(), gsonProvider.get());
  }

  public static ExpressionsViewModelModule_ProvidesSmileyRepositoryFactory create(
      Provider<Context> appContextProvider,
      Provider<CustomExpressionsRemoteDataSource> customExpressionsRemoteDataSourceProvider,
      Provider<SmileyRemoteDataSource> smileyRemoteDataSourceProvider,
      Provider<EmojiManager> emojiManagerProvider, Provider<Gson> gsonProvider) {
    return new ExpressionsViewModelModule_ProvidesSmileyRepositoryFactory(appContextProvider, customExpressionsRemoteDataSourceProvider, smileyRemoteDataSourceProvider, emojiManagerProvider, gsonProvider);
  }

  // Can be called without a factory instance when the dependencies are already at hand;
  // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a null
  // repository never reaches an injection site.
  public static SmileyRepository providesSmileyRepository(Context appContext,
      CustomExpressionsRemoteDataSource customExpressionsRemoteDataSource,
      SmileyRemoteDataSource smileyRemoteDataSource, EmojiManager emojiManager, Gson gson) {
    return Preconditions.checkNotNullFromProvides(ExpressionsViewModelModule.INSTANCE.providesSmileyRepository(appContext, customExpressionsRemoteDataSource, smileyRemoteDataSource, emojiManager, gson));
  }
}
