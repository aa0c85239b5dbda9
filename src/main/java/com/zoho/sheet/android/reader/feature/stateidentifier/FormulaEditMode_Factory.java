/*
 * Hands Dagger FormulaEditMode objects through a Factory that has no inputs and no fields, backed
 * by the no-argument constructor.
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
public final class FormulaEditMode_Factory implements Factory<FormulaEditMode> {
  // Allocates a new FormulaEditMode on every call; the ViewModelScope recorded above is metadata
  // only.
  @Override
  public FormulaEditMode get() {
    return newInstance();
  }

  public static FormulaEditMode_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FormulaEditMode newInstance() {
    return new FormulaEditMode();
  }

  // Created on the first create() call, and JVM class initialization runs only once per class.
  private static final class InstanceHolder {
    private static final FormulaEditMode_Factory INSTANCE = new FormulaEditMode_Factory();
  }
}
