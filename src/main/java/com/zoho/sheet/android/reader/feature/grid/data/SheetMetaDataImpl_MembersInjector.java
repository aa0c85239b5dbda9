/*
 * Fills the workbook field of an existing SheetMetaDataImpl. injectMembers asks the provider for a
 * Workbook and passes it to the static injectWorkbook, which SheetMetaDataImpl_Factory also calls
 * after construction.
 */
package com.zoho.sheet.android.reader.feature.grid.data;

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
public final class SheetMetaDataImpl_MembersInjector implements MembersInjector<SheetMetaDataImpl> {
  private final Provider<Workbook> workbookProvider;

  public SheetMetaDataImpl_MembersInjector(Provider<Workbook> workbookProvider) {
    this.workbookProvider = workbookProvider;
  }

  public static MembersInjector<SheetMetaDataImpl> create(Provider<Workbook> workbookProvider) {
    return new SheetMetaDataImpl_MembersInjector(workbookProvider);
  }

  // Each call replaces the workbook with a fresh provider result.
  @Override
  public void injectMembers(SheetMetaDataImpl instance) {
    injectWorkbook(instance, workbookProvider.get());
  }

  // Assigns the field directly, so SheetMetaDataImpl.workbook must stay non-private and keep this
  // exact name.
  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.grid.data.SheetMetaDataImpl.workbook")
  public static void injectWorkbook(SheetMetaDataImpl instance, Workbook workbook) {
    instance.workbook = workbook;
  }
}
