/*
 * Builds SelectionViewModel instances. get first creates one with the no-argument constructor,
 * then fills its workbook field through SelectionViewModel_MembersInjector, so construction always
 * comes before the workbook is set.
 */
package com.zoho.sheet.android.reader.feature.selection;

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
public final class SelectionViewModel_Factory implements Factory<SelectionViewModel> {
  // This provider is asked once per get call. Whether it returns the same Workbook each time
  // depends on the binding behind it.
  private final Provider<Workbook> workbookProvider;

  public SelectionViewModel_Factory(Provider<Workbook> workbookProvider) {
    this.workbookProvider = workbookProvider;
  }

  @Override
  public SelectionViewModel get() {
    SelectionViewModel instance = newInstance();
    SelectionViewModel_MembersInjector.injectWorkbook(instance, workbookProvider.get());
    return instance;
  }

  public static SelectionViewModel_Factory create(Provider<Workbook> workbookProvider) {
    return new SelectionViewModel_Factory(workbookProvider);
  }

  // This only calls the constructor and does not set the workbook field, so a caller using it
  // directly must inject that field afterwards.
  public static SelectionViewModel newInstance() {
    return new SelectionViewModel();
  }
}
