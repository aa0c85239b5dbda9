/*
 * Dagger factory for OleMenuUseCase, which needs no dependencies: get builds a new OleMenuUseCase
 * through its no-argument constructor on every call.
 */
package com.zoho.sheet.android.reader.feature.ole.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.zoho.sheet.android.di.ViewModelScope")
@QualifierMetadata
@DaggerGenerated
public final class OleMenuUseCase_Factory implements Factory<OleMenuUseCase> {
  @Override
  public OleMenuUseCase get() {
    return newInstance();
  }

  /**
   * Always returns the same factory object, since the factory has no state that could differ
   * between callers.
   */
  public static OleMenuUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OleMenuUseCase newInstance() {
    return new OleMenuUseCase();
  }

  /**
   * Holder class whose static field is initialized when the holder is first accessed, giving one
   * lazily created factory.
   */
  public static final class InstanceHolder {
    private static final OleMenuUseCase_Factory INSTANCE = new OleMenuUseCase_Factory();

    private InstanceHolder() {}
  }
}
