/*
 * Gives Dagger DocumentEditingEnabled objects: get() forwards to newInstance(), which runs the
 * no-argument constructor, and create() returns one shared factory.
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
public final class DocumentEditingEnabled_Factory implements Factory<DocumentEditingEnabled> {
  // Every call returns a new, distinct object. The ViewModelScope above is only recorded as
  // metadata, so nothing is cached here.
  @Override
  public DocumentEditingEnabled get() {
    return newInstance();
  }

  public static DocumentEditingEnabled_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  // Static, so a caller can build the object without going through a factory instance.
  public static DocumentEditingEnabled newInstance() {
    return new DocumentEditingEnabled();
  }

  private static final class InstanceHolder {
    private static final DocumentEditingEnabled_Factory INSTANCE = new DocumentEditingEnabled_Factory();
  }
}
