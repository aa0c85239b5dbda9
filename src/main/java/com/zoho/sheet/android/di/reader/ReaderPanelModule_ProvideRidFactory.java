/*
 * Supplies the @Named-qualified rid StringBuffer from ReaderPanelModule.provideRid. The factory
 * takes no inputs and caches nothing, and the panel component wraps it in DoubleCheck so there is
 * one rid per component.
 */
package com.zoho.sheet.android.di.reader;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.zoho.sheet.android.di.PanelScope")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ReaderPanelModule_ProvideRidFactory implements Factory<StringBuffer> {
  private final ReaderPanelModule module;

  public ReaderPanelModule_ProvideRidFactory(ReaderPanelModule module) {
    this.module = module;
  }

  @Override
  public StringBuffer get() {
    return provideRid(module);
  }

  public static ReaderPanelModule_ProvideRidFactory create(ReaderPanelModule module) {
    return new ReaderPanelModule_ProvideRidFactory(module);
  }

  /**
   * Fails with NullPointerException rather than returning a null rid.
   */
  public static StringBuffer provideRid(ReaderPanelModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideRid());
  }
}
