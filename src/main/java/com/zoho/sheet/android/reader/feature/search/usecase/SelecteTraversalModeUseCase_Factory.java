/*
 * Dagger factory for SelecteTraversalModeUseCase: create() hands out one stateless shared factory,
 * and each get() returns a newly constructed use case through newInstance(), which callers may
 * also call directly.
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
public final class SelecteTraversalModeUseCase_Factory implements Factory<SelecteTraversalModeUseCase> {
  // No scoping is applied here; the ViewModelScope annotation is metadata only, so repeated get()
  // calls yield distinct objects.
  @Override
  public SelecteTraversalModeUseCase get() {
    return newInstance();
  }

  public static SelecteTraversalModeUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SelecteTraversalModeUseCase newInstance() {
    return new SelecteTraversalModeUseCase();
  }

  public static final class InstanceHolder {
    private static final SelecteTraversalModeUseCase_Factory INSTANCE = new SelecteTraversalModeUseCase_Factory();

    private InstanceHolder() {}
  }
}
