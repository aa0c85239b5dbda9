/*
 * Builds CellContentViewModel objects for Dagger. get() calls the no-argument constructor, then
 * sets the workbook field from the held provider through the members injector's static method, so
 * each model it returns already has that field assigned.
 */
package com.zoho.sheet.android.reader.feature.formulabar;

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
public final class CellContentViewModel_Factory implements Factory<CellContentViewModel> {
  private final Provider<Workbook> workbookProvider;

  public CellContentViewModel_Factory(Provider<Workbook> workbookProvider) {
    this.workbookProvider = workbookProvider;
  }

  @Override
  public CellContentViewModel get() {
    // Construction comes first and injection second. The Workbook is fetched from the provider on
    // every get() call, not when the factory is created.
    CellContentViewModel instance = newInstance();
    CellContentViewModel_MembersInjector.injectWorkbook(instance, workbookProvider.get());
    return instance;
  }

  public static CellContentViewModel_Factory create(Provider<Workbook> workbookProvider) {
    return new CellContentViewModel_Factory(workbookProvider);
  }

  public static CellContentViewModel newInstance() {
    return new CellContentViewModel();
  }
}
