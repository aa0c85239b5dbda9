/*
 * Dagger members injector for PrintViewModel that writes a Workbook and an application Context
 * into an already constructed instance. injectMembers pulls one value from each Provider and calls
 * the two static setters in a fixed order, first workbook, then appContext. The static setters are
 * also called directly by PrintViewModel_Factory right after construction.
 */
package com.zoho.sheet.android.reader.feature.print;

import android.content.Context;

import com.zoho.sheet.android.data.workbook.Workbook;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class PrintViewModel_MembersInjector implements MembersInjector<PrintViewModel> {
  private final Provider<Workbook> workbookProvider;

  private final Provider<Context> appContextProvider;

  public PrintViewModel_MembersInjector(Provider<Workbook> workbookProvider,
      Provider<Context> appContextProvider) {
    this.workbookProvider = workbookProvider;
    this.appContextProvider = appContextProvider;
  }

  public static MembersInjector<PrintViewModel> create(Provider<Workbook> workbookProvider,
      Provider<Context> appContextProvider) {
    return new PrintViewModel_MembersInjector(workbookProvider, appContextProvider);
  }

  /**
   * Fills both fields of an existing instance; each call asks the providers again, so re-injecting
   * replaces the earlier references.
   */
  @Override
  public void injectMembers(PrintViewModel instance) {
    injectWorkbook(instance, workbookProvider.get());
    injectAppContext(instance, appContextProvider.get());
  }

  /**
   * Plain field assignment, which requires PrintViewModel.workbook to be non-private; a null from
   * the provider is stored as is.
   */
  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.print.PrintViewModel.workbook")
  public static void injectWorkbook(PrintViewModel instance, Workbook workbook) {
    instance.workbook = workbook;
  }

  /**
   * Same pattern for appContext: no check is made on the value, and the field is simply
   * overwritten.
   */
  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.print.PrintViewModel.appContext")
  public static void injectAppContext(PrintViewModel instance, Context appContext) {
    instance.appContext = appContext;
  }
}
