/*
 * Dagger factory for FindInputUseCase with no inputs: create() returns one shared factory, while
 * get() and newInstance() build a new use case each time, with no caching here despite the
 * ViewModelScope metadata.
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
public final class FindInputUseCase_Factory implements Factory<FindInputUseCase> {
  @Override
  public FindInputUseCase get() {
    return newInstance();
  }

  // The factory has no state, so one object can serve every caller.
  public static FindInputUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FindInputUseCase newInstance() {
    return new FindInputUseCase();
  }

  public static final class InstanceHolder {
    private static final FindInputUseCase_Factory INSTANCE = new FindInputUseCase_Factory();

    private InstanceHolder() {}
  }
}
