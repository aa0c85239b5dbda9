/*
 * Creates DragAndDropMode objects for Dagger: get() and newInstance() each construct a new object,
 * and create() returns the single cached factory.
 */
package com.zoho.sheet.android.reader.feature.stateidentifier;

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
public final class DragAndDropMode_Factory implements Factory<DragAndDropMode> {
  // Does no caching. Any single-instance behaviour for the ViewModelScope has to come from
  // whatever wraps this factory.
  @Override
  public DragAndDropMode get() {
    return newInstance();
  }

  public static DragAndDropMode_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DragAndDropMode newInstance() {
    return new DragAndDropMode();
  }

  // INSTANCE is created during JVM class initialization, which runs once even if several threads
  // call create() at the same time.
  private static final class InstanceHolder {
    private static final DragAndDropMode_Factory INSTANCE = new DragAndDropMode_Factory();
  }
}
