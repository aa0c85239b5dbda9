/*
 * Builds OlePresenterModel instances: the no-argument constructor runs first, then context,
 * workbook, OleMenuUseCase and the rid buffer are written into fields through
 * OlePresenterModel_MembersInjector, and init runs last. Each get() resolves all four providers
 * once and returns a new instance.
 */
package com.zoho.sheet.android.reader.feature.ole;

import android.content.Context;

import com.zoho.sheet.android.data.workbook.Workbook;
import com.zoho.sheet.android.reader.feature.ole.usecases.OleMenuUseCase;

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
public final class OlePresenterModel_Factory implements Factory<OlePresenterModel> {
  private final Provider<Context> contextProvider;

  private final Provider<Workbook> workbookProvider;

  private final Provider<OleMenuUseCase> oleMenuUseCaseProvider;

  // Supplies a mutable StringBuffer, so the model holds a reference to a buffer whose contents can
  // change after injection; the injector binds it under the name "rid".
  private final Provider<StringBuffer> ridProvider;

  public OlePresenterModel_Factory(Provider<Context> contextProvider,
      Provider<Workbook> workbookProvider, Provider<OleMenuUseCase> oleMenuUseCaseProvider,
      Provider<StringBuffer> ridProvider) {
    this.contextProvider = contextProvider;
    this.workbookProvider = workbookProvider;
    this.oleMenuUseCaseProvider = oleMenuUseCaseProvider;
    this.ridProvider = ridProvider;
  }

  @Override
  public OlePresenterModel get() {
    OlePresenterModel instance = newInstance();
    OlePresenterModel_MembersInjector.injectContext(instance, contextProvider.get());
    OlePresenterModel_MembersInjector.injectWorkbook(instance, workbookProvider.get());
    OlePresenterModel_MembersInjector.injectOleMenuUseCase(instance, oleMenuUseCaseProvider.get());
    OlePresenterModel_MembersInjector.injectRid(instance, ridProvider.get());
    // init comes after all four field writes, so it can rely on them being set.
    OlePresenterModel_MembersInjector.injectInit(instance);
    return instance;
  }

  public static OlePresenterModel_Factory create(Provider<Context> contextProvider,
      Provider<Workbook> workbookProvider, Provider<OleMenuUseCase> oleMenuUseCaseProvider,
      Provider<StringBuffer> ridProvider) {
    return new OlePresenterModel_Factory(contextProvider, workbookProvider, oleMenuUseCaseProvider, ridProvider);
  }

  // Returns a bare instance; no fields are set and init is not called.
  public static OlePresenterModel newInstance() {
    return new OlePresenterModel();
  }
}
