/*
 * Supplies EndOfSearchUseCase objects to Dagger; the use case has no constructor dependencies, so
 * get() simply calls newInstance(), which builds a fresh object on each call.
 */
package com.zoho.sheet.android.reader.feature.search.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.zoho.sheet.android.di.ViewModelScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class EndOfSearchUseCase_Factory implements Factory<EndOfSearchUseCase> {
  @Override
  public EndOfSearchUseCase get() {
    return newInstance();
  }

  public static EndOfSearchUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EndOfSearchUseCase newInstance() {
    return new EndOfSearchUseCase();
  }

  // Holds the single shared factory; the JVM initialises this class on the first create() call, so
  // INSTANCE is built lazily and once.
  public static final class InstanceHolder {
    private static final EndOfSearchUseCase_Factory INSTANCE = new EndOfSearchUseCase_Factory();

    private InstanceHolder() {}
  }
}
