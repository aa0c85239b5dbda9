/*
 * Dagger factory that builds a PrintViewModel in two steps: the no-argument constructor, then
 * field injection of a Workbook and an application Context through the static methods of
 * PrintViewModel_MembersInjector.
 */
package com.zoho.sheet.android.reader.feature.print;

import android.content.Context;

import com.zoho.sheet.android.data.workbook.Workbook;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.zoho.sheet.android.di.ViewModelScope")
@QualifierMetadata
@DaggerGenerated
public final class PrintViewModel_Factory implements Factory<PrintViewModel> {
  private final Provider<Workbook> workbookProvider;

  private final Provider<Context> appContextProvider;

  public PrintViewModel_Factory(Provider<Workbook> workbookProvider,
      Provider<Context> appContextProvider) {
    this.workbookProvider = workbookProvider;
    this.appContextProvider = appContextProvider;
  }

  /**
   * Each call fetches fresh values from both providers, so whether instances are shared depends on
   * how those providers are bound, not on this factory.
   */
  @Override
  public PrintViewModel get() {
    PrintViewModel instance = newInstance();
    // Workbook is assigned before appContext; the view model is returned only after both fields
    // are set.
    PrintViewModel_MembersInjector.injectWorkbook(instance, workbookProvider.get());
    PrintViewModel_MembersInjector.injectAppContext(instance, appContextProvider.get());
    return instance;
  }

  public static PrintViewModel_Factory create(Provider<Workbook> workbookProvider,
      Provider<Context> appContextProvider) {
    return new PrintViewModel_Factory(workbookProvider, appContextProvider);
  }

  /**
   * Creates a bare view model with neither field set; callers using this directly must inject
   * workbook and appContext themselves.
   */
  public static PrintViewModel newInstance() {
    return new PrintViewModel();
  }
}
