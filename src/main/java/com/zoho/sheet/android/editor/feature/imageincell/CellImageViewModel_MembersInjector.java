/*
 * Fills the workbook and context fields of an already constructed CellImageViewModel from two
 * providers. injectMembers fetches both values and writes them through the static setters, which
 * CellImageViewModel_Factory also calls directly when it builds a fresh instance.
 */
package com.zoho.sheet.android.editor.feature.imageincell;

import android.content.Context;

import com.zoho.sheet.android.data.workbook.Workbook;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class CellImageViewModel_MembersInjector implements MembersInjector<CellImageViewModel> {
  private final Provider<Workbook> workbookProvider;

  private final Provider<Context> contextProvider;

  public CellImageViewModel_MembersInjector(Provider<Workbook> workbookProvider,
      Provider<Context> contextProvider) {
    this.workbookProvider = workbookProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<CellImageViewModel> create(Provider<Workbook> workbookProvider,
      Provider<Context> contextProvider) {
    return new CellImageViewModel_MembersInjector(workbookProvider, contextProvider);
  }

  @Override
  public void injectMembers(CellImageViewModel instance) {
    // The workbook is fetched and assigned before the context. If the workbook provider throws,
    // the context field is left untouched.
    injectWorkbook(instance, workbookProvider.get());
    injectContext(instance, contextProvider.get());
  }

  /**
   * Writes the field directly, so CellImageViewModel.workbook must be visible to this class from
   * the same package. The annotation records which field this setter targets.
   */
  @InjectedFieldSignature("com.zoho.sheet.android.editor.feature.imageincell.CellImageViewModel.workbook")
  public static void injectWorkbook(CellImageViewModel instance, Workbook workbook) {
    instance.workbook = workbook;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.editor.feature.imageincell.CellImageViewModel.context")
  public static void injectContext(CellImageViewModel instance, Context context) {
    instance.context = context;
  }
}
