/*
 * Provides FormulaBarEnabled objects to Dagger. newInstance() runs the no-argument constructor,
 * and get() simply calls it, so each request gets a new object.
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
public final class FormulaBarEnabled_Factory implements Factory<FormulaBarEnabled> {
  @Override
  public FormulaBarEnabled get() {
    return newInstance();
  }

  // The factory keeps no state, so one shared INSTANCE serves all callers.
  public static FormulaBarEnabled_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FormulaBarEnabled newInstance() {
    return new FormulaBarEnabled();
  }

  // The JVM loads this holder only when create() first reads INSTANCE, so the factory is built
  // lazily and exactly once.
  private static final class InstanceHolder {
    private static final FormulaBarEnabled_Factory INSTANCE = new FormulaBarEnabled_Factory();
  }
}
