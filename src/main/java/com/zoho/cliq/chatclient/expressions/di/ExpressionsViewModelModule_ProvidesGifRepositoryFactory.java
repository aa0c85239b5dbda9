/*
 * Supplies a GifRepository straight from ExpressionsViewModelModule.INSTANCE with no inputs, so
 * one fieldless factory object is shared through a holder class. The ScopeMetadata names the Hilt
 * ViewModelScoped scope, but this class keeps no repository; get() calls the module every time.
 */
package com.zoho.cliq.chatclient.expressions.di;

import com.zoho.cliq.chatclient.expressions.domain.repositories.GifRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("dagger.hilt.android.scopes.ViewModelScoped")
@QualifierMetadata
@DaggerGenerated
public final class ExpressionsViewModelModule_ProvidesGifRepositoryFactory implements Factory<GifRepository> {
  @Override
  public GifRepository get() {
    return providesGifRepository();
  }

  /**
   * create returns the shared holder instance instead of allocating a new one, since the factory
   * has no fields.
   */
  public static ExpressionsViewModelModule_ProvidesGifRepositoryFactory create() {
    return InstanceHolder.getInstance();
  }

  public static GifRepository providesGifRepository() {
    return Preconditions.checkNotNullFromProvides(ExpressionsViewModelModule.INSTANCE.providesGifRepository());
  }

  /**
   * The nested class is initialized on the first getInstance() call, and JVM class initialization
   * creates INSTANCE once, even when calls are concurrent.
   */
  public static final class InstanceHolder {
    private static final ExpressionsViewModelModule_ProvidesGifRepositoryFactory INSTANCE = new ExpressionsViewModelModule_ProvidesGifRepositoryFactory();

    private InstanceHolder() {}

    public static ExpressionsViewModelModule_ProvidesGifRepositoryFactory getInstance() {
      return INSTANCE;
    }
  }
}
