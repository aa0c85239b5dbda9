/*
 * Fills the workbook and appContext fields of a CallViewModel that already exists. injectMembers
 * reads both providers and assigns through the static setters. CallViewModel_Factory also calls
 * those setters directly, so both paths set the same fields the same way.
 */
package com.zoho.sheet.android.reader.feature.callmenu;

import android.content.Context;

import com.zoho.sheet.android.data.workbook.Workbook;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CallViewModel_MembersInjector implements MembersInjector<CallViewModel> {
  private final Provider<Workbook> workbookProvider;

  private final Provider<Context> appContextProvider;

  public CallViewModel_MembersInjector(Provider<Workbook> workbookProvider,
      Provider<Context> appContextProvider) {
    this.workbookProvider = workbookProvider;
    this.appContextProvider = appContextProvider;
  }

  public static MembersInjector<CallViewModel> create(Provider<Workbook> workbookProvider,
      Provider<Context> appContextProvider) {
    return new CallViewModel_MembersInjector(workbookProvider, appContextProvider);
  }

  @Override
  public void injectMembers(CallViewModel instance) {
    // The workbook is set before the app context, but neither setter depends on the other; each
    // provider's get() runs once per injectMembers call.
    injectWorkbook(instance, workbookProvider.get());
    injectAppContext(instance, appContextProvider.get());
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.callmenu.CallViewModel.workbook")
  public static void injectWorkbook(CallViewModel instance, Workbook workbook) {
    instance.workbook = workbook;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.callmenu.CallViewModel.appContext")
  public static void injectAppContext(CallViewModel instance, Context appContext) {
    instance.appContext = appContext;
  }
}
