/*
 * Sets the workbook field of an already built MultiRangeSelectionViewModel from a provider.
 * injectMembers takes one value per call. The factory also calls the static injectWorkbook right
 * after construction.
 */
package com.zoho.sheet.android.reader.feature.multirange;

import com.zoho.sheet.android.data.workbook.Workbook;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class MultiRangeSelectionViewModel_MembersInjector implements MembersInjector<MultiRangeSelectionViewModel> {
  private final Provider<Workbook> workbookProvider;

  public MultiRangeSelectionViewModel_MembersInjector(Provider<Workbook> workbookProvider) {
    this.workbookProvider = workbookProvider;
  }

  public static MembersInjector<MultiRangeSelectionViewModel> create(
      Provider<Workbook> workbookProvider) {
    return new MultiRangeSelectionViewModel_MembersInjector(workbookProvider);
  }

  @Override
  public void injectMembers(MultiRangeSelectionViewModel instance) {
    // Calling injectMembers again replaces any workbook set earlier with whatever the provider
    // returns now.
    injectWorkbook(instance, workbookProvider.get());
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.multirange.MultiRangeSelectionViewModel.workbook")
  public static void injectWorkbook(MultiRangeSelectionViewModel instance, Workbook workbook) {
    instance.workbook = workbook;
  }
}
