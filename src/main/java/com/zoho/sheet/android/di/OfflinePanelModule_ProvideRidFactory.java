/*
 * Supplies the rid StringBuffer from OfflinePanelModule. get() and the static provideRid both call
 * the module on each use. DaggerOfflinePanelComponent wraps this factory in DoubleCheck, so one
 * StringBuffer is shared per panel component. The scope and Named annotations record how the
 * binding was declared.
 */
package com.zoho.sheet.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.zoho.sheet.android.di.PanelScope")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OfflinePanelModule_ProvideRidFactory implements Factory<StringBuffer> {
  private final OfflinePanelModule module;

  public OfflinePanelModule_ProvideRidFactory(OfflinePanelModule module) {
    this.module = module;
  }

  @Override
  public StringBuffer get() {
    return provideRid(module);
  }

  public static OfflinePanelModule_ProvideRidFactory create(OfflinePanelModule module) {
    return new OfflinePanelModule_ProvideRidFactory(module);
  }

  public static StringBuffer provideRid(OfflinePanelModule instance) {
    // A null rid from the module fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideRid());
  }
}
