/*
 * Builds CallViewModel instances for Dagger. get() creates a bare instance with the no-argument
 * constructor, then sets a Workbook and an application Context taken from the two providers. It
 * uses the static setters in CallViewModel_MembersInjector, so both ways of building the object
 * set the same fields.
 */
package com.zoho.sheet.android.reader.feature.callmenu;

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
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CallViewModel_Factory implements Factory<CallViewModel> {
  private final Provider<Workbook> workbookProvider;

  private final Provider<Context> appContextProvider;

  public CallViewModel_Factory(Provider<Workbook> workbookProvider,
      Provider<Context> appContextProvider) {
    this.workbookProvider = workbookProvider;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public CallViewModel get() {
    // Nothing is cached in this method, so each call makes a new object and calls both providers
    // again.
    CallViewModel instance = newInstance();
    CallViewModel_MembersInjector.injectWorkbook(instance, workbookProvider.get());
    CallViewModel_MembersInjector.injectAppContext(instance, appContextProvider.get());
    return instance;
  }

  // Static entry point that only wraps the two providers; no provider is read until get().
  public static CallViewModel_Factory create(Provider<Workbook> workbookProvider,
      Provider<Context> appContextProvider) {
    return new CallViewModel_Factory(workbookProvider, appContextProvider);
  }

  public static CallViewModel newInstance() {
    return new CallViewModel();
  }
}
