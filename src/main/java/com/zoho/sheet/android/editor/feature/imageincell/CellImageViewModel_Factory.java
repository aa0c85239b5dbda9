/*
 * Creates a CellImageViewModel by calling its no-argument constructor and then setting its
 * workbook and context fields from two providers. get() reuses the static setters of
 * CellImageViewModel_MembersInjector, so the field writes live in one place and happen in the same
 * order as there.
 */
package com.zoho.sheet.android.editor.feature.imageincell;

import android.content.Context;

import com.zoho.sheet.android.data.workbook.Workbook;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.zoho.sheet.android.di.ViewModelScope")
public final class CellImageViewModel_Factory implements Factory<CellImageViewModel> {
  private final Provider<Workbook> workbookProvider;

  private final Provider<Context> contextProvider;

  public CellImageViewModel_Factory(Provider<Workbook> workbookProvider,
      Provider<Context> contextProvider) {
    this.workbookProvider = workbookProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public CellImageViewModel get() {
    // newInstance returns the bare object, and its workbook and context stay unset until the next
    // two lines run.
    CellImageViewModel instance = newInstance();
    CellImageViewModel_MembersInjector.injectWorkbook(instance, workbookProvider.get());
    CellImageViewModel_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static CellImageViewModel_Factory create(Provider<Workbook> workbookProvider,
      Provider<Context> contextProvider) {
    return new CellImageViewModel_Factory(workbookProvider, contextProvider);
  }

  public static CellImageViewModel newInstance() {
    return new CellImageViewModel();
  }
}
