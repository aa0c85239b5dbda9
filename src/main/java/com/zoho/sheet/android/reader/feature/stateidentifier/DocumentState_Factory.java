/*
 * Gives Dagger new DocumentState objects through the Factory interface, with no dependencies and
 * no state held in the factory itself.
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
public final class DocumentState_Factory implements Factory<DocumentState> {
  @Override
  public DocumentState get() {
    return newInstance();
  }

  // The factory holds no fields, so every caller can share the single INSTANCE from the holder
  // below.
  public static DocumentState_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DocumentState newInstance() {
    return new DocumentState();
  }

  // This class is loaded on the first create() call, so INSTANCE is built lazily and only once.
  private static final class InstanceHolder {
    private static final DocumentState_Factory INSTANCE = new DocumentState_Factory();
  }
}
