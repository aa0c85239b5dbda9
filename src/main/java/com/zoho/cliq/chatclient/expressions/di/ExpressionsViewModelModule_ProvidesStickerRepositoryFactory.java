/*
 * Produces the CustomStickersRepository for injection from a Context, the
 * CustomExpressionsRemoteDataSource and a Gson, leaving construction to
 * ExpressionsViewModelModule.providesStickerRepository. create wraps the three providers. get
 * resolves them and routes the values through the static providesStickerRepository, which rejects
 * a null result. No built repository is kept in the factory.
 */
package com.zoho.cliq.chatclient.expressions.di;

import android.content.Context;

import com.google.gson.Gson;
import com.zoho.cliq.chatclient.expressions.data.datasources.remote.CustomExpressionsRemoteDataSource;
import com.zoho.cliq.chatclient.expressions.domain.repositories.CustomStickersRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The metadata records a view-model scope for the binding and an application qualifier on the
 * Context, as on the smiley repository binding; neither is applied by this class.
 */
@ScopeMetadata("dagger.hilt.android.scopes.ViewModelScoped")
@QualifierMetadata({"dagger.hilt.android.qualifiers.ApplicationContext"})
@DaggerGenerated
public final class ExpressionsViewModelModule_ProvidesStickerRepositoryFactory implements Factory<CustomStickersRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<CustomExpressionsRemoteDataSource> customExpressionsRemoteDataSourceProvider;

  private final Provider<Gson> gsonProvider;

  // Stores the providers without calling them, so nothing is resolved until get runs.
  public ExpressionsViewModelModule_ProvidesStickerRepositoryFactory(
      Provider<Context> contextProvider,
      Provider<CustomExpressionsRemoteDataSource> customExpressionsRemoteDataSourceProvider,
      Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.customExpressionsRemoteDataSourceProvider = customExpressionsRemoteDataSourceProvider;
    this.gsonProvider = gsonProvider;
  }

  // Resolves the context, data source and Gson in that order, matching the module method's
  // parameters, and builds a new repository on every call.
  @Override
  public CustomStickersRepository get() {
    return providesStickerRepository(contextProvider.get(), customExpressionsRemoteDataSourceProvider.get(), gsonProvider.get());
  }

  public static ExpressionsViewModelModule_ProvidesStickerRepositoryFactory create(
      Provider<Context> contextProvider,
      Provider<CustomExpressionsRemoteDataSource> customExpressionsRemoteDataSourceProvider,
      Provider<Gson> gsonProvider) {
    return new ExpressionsViewModelModule_ProvidesStickerRepositoryFactory(contextProvider, customExpressionsRemoteDataSourceProvider, gsonProvider);
  }

  // checkNotNullFromProvides throws a NullPointerException when the module returns null, so
  // callers can rely on a non-null repository.
  public static CustomStickersRepository providesStickerRepository(Context context,
      CustomExpressionsRemoteDataSource customExpressionsRemoteDataSource, Gson gson) {
    return Preconditions.checkNotNullFromProvides(ExpressionsViewModelModule.INSTANCE.providesStickerRepository(context, customExpressionsRemoteDataSource, gson));
  }
}
