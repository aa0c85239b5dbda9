/*
 * Supplies EditMode objects to Dagger through a stateless Factory whose get() just calls the
 * no-argument constructor via newInstance().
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
public final class EditMode_Factory implements Factory<EditMode> {
  @Override
  public EditMode get() {
    return newInstance();
  }

  // Returns the same factory object on every call instead of allocating a new one.
  public static EditMode_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EditMode newInstance() {
    return new EditMode();
  }

  // Uses the lazy holder idiom: INSTANCE exists only after create() first touches this class.
  private static final class InstanceHolder {
    private static final EditMode_Factory INSTANCE = new EditMode_Factory();
  }
}
