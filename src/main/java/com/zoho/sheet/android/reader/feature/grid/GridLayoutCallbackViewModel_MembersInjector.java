/*
 * Sets the workbook field of a GridLayoutCallbackViewModel that already exists. injectMembers
 * reads one Workbook from the provider and routes it through the static injectWorkbook. The
 * factory uses the same method, so both creation paths assign the field identically.
 */
package com.zoho.sheet.android.reader.feature.grid;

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
public final class GridLayoutCallbackViewModel_MembersInjector implements MembersInjector<GridLayoutCallbackViewModel> {
  private final Provider<Workbook> workbookProvider;

  public GridLayoutCallbackViewModel_MembersInjector(Provider<Workbook> workbookProvider) {
    this.workbookProvider = workbookProvider;
  }

  public static MembersInjector<GridLayoutCallbackViewModel> create(
      Provider<Workbook> workbookProvider) {
    return new GridLayoutCallbackViewModel_MembersInjector(workbookProvider);
  }

  @Override
  public void injectMembers(GridLayoutCallbackViewModel instance) {
    injectWorkbook(instance, workbookProvider.get());
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.grid.GridLayoutCallbackViewModel.workbook")
  public static void injectWorkbook(GridLayoutCallbackViewModel instance, Workbook workbook) {
    instance.workbook = workbook;
  }
}
