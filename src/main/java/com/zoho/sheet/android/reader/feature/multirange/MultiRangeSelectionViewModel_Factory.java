/*
 * Builds a MultiRangeSelectionViewModel with its no-argument constructor, then sets its workbook
 * field from the provider. It reuses the members injector's static setter, so both ways of
 * building write the field the same way. The scope annotation names the ViewModel scope under
 * which the graph holds this binding.
 */
package com.zoho.sheet.android.reader.feature.multirange;

import com.zoho.sheet.android.data.workbook.Workbook;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.zoho.sheet.android.di.ViewModelScope")
@QualifierMetadata
@DaggerGenerated
public final class MultiRangeSelectionViewModel_Factory implements Factory<MultiRangeSelectionViewModel> {
  private final Provider<Workbook> workbookProvider;

  public MultiRangeSelectionViewModel_Factory(Provider<Workbook> workbookProvider) {
    this.workbookProvider = workbookProvider;
  }

  @Override
  public MultiRangeSelectionViewModel get() {
    // newInstance leaves the workbook unset, and only the next line fills it. A caller that uses
    // newInstance directly must inject the workbook itself.
    MultiRangeSelectionViewModel instance = newInstance();
    MultiRangeSelectionViewModel_MembersInjector.injectWorkbook(instance, workbookProvider.get());
    return instance;
  }

  public static MultiRangeSelectionViewModel_Factory create(Provider<Workbook> workbookProvider) {
    return new MultiRangeSelectionViewModel_Factory(workbookProvider);
  }

  public static MultiRangeSelectionViewModel newInstance() {
    return new MultiRangeSelectionViewModel();
  }
}
