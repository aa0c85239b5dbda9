/*
 * Supplies SearchLocationViewModel instances to Dagger. get builds a new view model on every call
 * through newInstance, while create always returns the one shared factory.
 */
package com.zoho.chat.appletsnew;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SearchLocationViewModel_Factory implements Factory<SearchLocationViewModel> {
  @Override
  public SearchLocationViewModel get() {
    return newInstance();
  }

  public static SearchLocationViewModel_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static SearchLocationViewModel newInstance() {
    return new SearchLocationViewModel();
  }

  /**
   * Holds the single factory instance. The JVM initialises this class on its first access, so
   * INSTANCE is created lazily, exactly once, and without explicit locking.
   */
  public static final class InstanceHolder {
    private static final SearchLocationViewModel_Factory INSTANCE = new SearchLocationViewModel_Factory();

    private InstanceHolder() {
    }

    public static SearchLocationViewModel_Factory getInstance() {
      return INSTANCE;
    }
  }
}
