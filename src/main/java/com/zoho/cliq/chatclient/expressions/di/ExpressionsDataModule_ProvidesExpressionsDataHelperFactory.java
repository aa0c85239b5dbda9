/*
 * Assembles the ExpressionsDataHelper from six dependencies: the application Context, a
 * CoroutineScope, the custom-expression and smiley remote data sources, the EmojiManager and Gson.
 * get() resolves each provider and forwards the values to the module's
 * providesExpressionsDataHelper, while the static overload lets callers holding ready-made values
 * reach the same null-checked call. The two remote data source types it consumes are the ones
 * produced by the sibling factories in this package that wrap the custom-expression and smiley
 * services.
 */
package com.zoho.cliq.chatclient.expressions.di;

import android.content.Context;

import com.google.gson.Gson;
import com.zoho.cliq.chatclient.expressions.ExpressionsDataHelper;
import com.zoho.cliq.chatclient.expressions.data.datasources.remote.CustomExpressionsRemoteDataSource;
import com.zoho.cliq.chatclient.expressions.data.datasources.remote.SmileyRemoteDataSource;
import com.zoho.emoji.EmojiManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

/**
 * Carries no scope, unlike the singleton-scoped data-source factories, so every get() yields a new
 * helper; the qualifier entry records that the Context dependency is bound under
 * ApplicationContext.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ExpressionsDataModule_ProvidesExpressionsDataHelperFactory implements Factory<ExpressionsDataHelper> {
  private final ExpressionsDataModule module;

  /**
   * Bound under the ApplicationContext qualifier recorded on this class.
   */
  private final Provider<Context> appContextProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<CustomExpressionsRemoteDataSource> customExpressionsRemoteDataSourceProvider;

  private final Provider<SmileyRemoteDataSource> smileyRemoteDataSourceProvider;

  private final Provider<EmojiManager> emojiManagerProvider;

  private final Provider<Gson> gsonProvider;

  public ExpressionsDataModule_ProvidesExpressionsDataHelperFactory(ExpressionsDataModule module,
      Provider<Context> appContextProvider, Provider<CoroutineScope> coroutineScopeProvider,
      Provider<CustomExpressionsRemoteDataSource> customExpressionsRemoteDataSourceProvider,
      Provider<SmileyRemoteDataSource> smileyRemoteDataSourceProvider,
      Provider<EmojiManager> emojiManagerProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.customExpressionsRemoteDataSourceProvider = customExpressionsRemoteDataSourceProvider;
    this.smileyRemoteDataSourceProvider = smileyRemoteDataSourceProvider;
    this.emojiManagerProvider = emojiManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ExpressionsDataHelper get() {
    // Java evaluates arguments left to right, so providers are asked in declaration order:
    // context, scope, custom source, smiley source, emoji manager, then Gson; an exception from an
    // earlier provider stops the later ones from being called.
    return providesExpressionsDataHelper(module, appContextProvider.get(), coroutineScopeProvider.get(), customExpressionsRemoteDataSourceProvider.get(), smileyRemoteDataSourceProvider.get(), emojiManagerProvider.get(), gsonProvider.get());
  }

  public static ExpressionsDataModule_ProvidesExpressionsDataHelperFactory create(
      ExpressionsDataModule module, Provider<Context> appContextProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<CustomExpressionsRemoteDataSource> customExpressionsRemoteDataSourceProvider,
      Provider<SmileyRemoteDataSource> smileyRemoteDataSourceProvider,
      Provider<EmojiManager> emojiManagerProvider, Provider<Gson> gsonProvider) {
    return new ExpressionsDataModule_ProvidesExpressionsDataHelperFactory(module, appContextProvider, coroutineScopeProvider, customExpressionsRemoteDataSourceProvider, smileyRemoteDataSourceProvider, emojiManagerProvider, gsonProvider);
  }

  /**
   * Static entry for callers that already hold all six values; it skips the providers but keeps
   * the non-null check on the module's result.
   */
  public static ExpressionsDataHelper providesExpressionsDataHelper(ExpressionsDataModule instance,
      Context appContext, CoroutineScope coroutineScope,
      CustomExpressionsRemoteDataSource customExpressionsRemoteDataSource,
      SmileyRemoteDataSource smileyRemoteDataSource, EmojiManager emojiManager, Gson gson) {
    // NullPointerException here means the module returned null for the helper.
    return Preconditions.checkNotNullFromProvides(instance.providesExpressionsDataHelper(appContext, coroutineScope, customExpressionsRemoteDataSource, smileyRemoteDataSource, emojiManager, gson));
  }
}
