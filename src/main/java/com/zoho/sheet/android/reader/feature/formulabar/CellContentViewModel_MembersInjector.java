/*
 * Fills the workbook field of a CellContentViewModel that already exists. injectMembers reads a
 * Workbook from the provider and hands it to the static injectWorkbook. The factory in this
 * package calls that same method directly, so both creation paths set the field the same way.
 */
package com.zoho.sheet.android.reader.feature.formulabar;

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
public final class CellContentViewModel_MembersInjector implements MembersInjector<CellContentViewModel> {
  private final Provider<Workbook> workbookProvider;

  public CellContentViewModel_MembersInjector(Provider<Workbook> workbookProvider) {
    this.workbookProvider = workbookProvider;
  }

  public static MembersInjector<CellContentViewModel> create(
      Provider<Workbook> workbookProvider) {
    return new CellContentViewModel_MembersInjector(workbookProvider);
  }

  @Override
  public void injectMembers(CellContentViewModel instance) {
    injectWorkbook(instance, workbookProvider.get());
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.formulabar.CellContentViewModel.workbook")
  public static void injectWorkbook(CellContentViewModel instance, Workbook workbook) {
    instance.workbook = workbook;
  }
}
