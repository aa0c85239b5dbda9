/*
 * Sets the workbook field on a SelectionViewModel that already exists. injectMembers asks the
 * provider for a Workbook and passes it to injectWorkbook, which SelectionViewModel_Factory also
 * calls directly after construction.
 */
package com.zoho.sheet.android.reader.feature.selection;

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
public final class SelectionViewModel_MembersInjector implements MembersInjector<SelectionViewModel> {
  private final Provider<Workbook> workbookProvider;

  public SelectionViewModel_MembersInjector(Provider<Workbook> workbookProvider) {
    this.workbookProvider = workbookProvider;
  }

  // Each call wraps the provider in a new injector, and nothing is injected until injectMembers
  // runs.
  public static MembersInjector<SelectionViewModel> create(Provider<Workbook> workbookProvider) {
    return new SelectionViewModel_MembersInjector(workbookProvider);
  }

  @Override
  public void injectMembers(SelectionViewModel instance) {
    injectWorkbook(instance, workbookProvider.get());
  }

  // The annotation names the field this method writes. Because it assigns the field directly, the
  // field must stay reachable from this package.
  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.selection.SelectionViewModel.workbook")
  public static void injectWorkbook(SelectionViewModel instance, Workbook workbook) {
    instance.workbook = workbook;
  }
}
