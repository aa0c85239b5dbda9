/*
 * Supplies OcrMode objects to Dagger through a Factory that has no dependencies and no fields.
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
public final class OcrMode_Factory implements Factory<OcrMode> {
  // Creates a new OcrMode each time. The scope annotation above is recorded but is not acted on
  // here.
  @Override
  public OcrMode get() {
    return newInstance();
  }

  public static OcrMode_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OcrMode newInstance() {
    return new OcrMode();
  }

  // INSTANCE is created lazily, once, when create() first loads this class.
  private static final class InstanceHolder {
    private static final OcrMode_Factory INSTANCE = new OcrMode_Factory();
  }
}
