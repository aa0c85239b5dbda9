/*
 * Supplies the Workbook from OfflinePanelModule, given the rid StringBuffer. get() first pulls the
 * rid from ridProvider, then passes it to the module's provideWorkbook. In
 * DaggerOfflinePanelComponent both this factory and its rid provider are DoubleCheck-wrapped, so
 * the workbook is built once from the single shared rid.
 */
package com.zoho.sheet.android.di;

import com.zoho.sheet.android.data.workbook.Workbook;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.zoho.sheet.android.di.PanelScope")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OfflinePanelModule_ProvideWorkbookFactory implements Factory<Workbook> {
  private final OfflinePanelModule module;

  private final Provider<StringBuffer> ridProvider;

  public OfflinePanelModule_ProvideWorkbookFactory(OfflinePanelModule module,
      Provider<StringBuffer> ridProvider) {
    this.module = module;
    this.ridProvider = ridProvider;
  }

  @Override
  public Workbook get() {
    // The rid is resolved before the module call. A different rid per get() could only arise if
    // the provider passed in were unscoped.
    return provideWorkbook(module, ridProvider.get());
  }

  public static OfflinePanelModule_ProvideWorkbookFactory create(OfflinePanelModule module,
      Provider<StringBuffer> ridProvider) {
    return new OfflinePanelModule_ProvideWorkbookFactory(module, ridProvider);
  }

  public static Workbook provideWorkbook(OfflinePanelModule instance, StringBuffer rid) {
    // A null workbook from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideWorkbook(rid));
  }
}
