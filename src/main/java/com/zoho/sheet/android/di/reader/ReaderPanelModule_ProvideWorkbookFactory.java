/*
 * Supplies the @Named-qualified Workbook by passing the rid from ridProvider to
 * ReaderPanelModule.provideWorkbook. Because get() reads the rid on every call, the panel
 * component passes in its memoized rid provider and memoizes this factory too, so one workbook
 * follows one rid per component.
 */
package com.zoho.sheet.android.di.reader;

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
public final class ReaderPanelModule_ProvideWorkbookFactory implements Factory<Workbook> {
  private final ReaderPanelModule module;

  private final Provider<StringBuffer> ridProvider;

  public ReaderPanelModule_ProvideWorkbookFactory(ReaderPanelModule module,
      Provider<StringBuffer> ridProvider) {
    this.module = module;
    this.ridProvider = ridProvider;
  }

  @Override
  public Workbook get() {
    return provideWorkbook(module, ridProvider.get());
  }

  public static ReaderPanelModule_ProvideWorkbookFactory create(ReaderPanelModule module,
      Provider<StringBuffer> ridProvider) {
    return new ReaderPanelModule_ProvideWorkbookFactory(module, ridProvider);
  }

  /**
   * The rid must already be resolved by the caller; a null workbook from the module raises
   * NullPointerException here.
   */
  public static Workbook provideWorkbook(ReaderPanelModule instance, StringBuffer rid) {
    return Preconditions.checkNotNullFromProvides(instance.provideWorkbook(rid));
  }
}
