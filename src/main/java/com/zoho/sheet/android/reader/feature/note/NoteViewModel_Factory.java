/*
 * Builds a NoteViewModel with its no-argument constructor and then sets its workbook field from
 * the provider through NoteViewModel_MembersInjector. Each get() creates a new, already-injected
 * instance.
 */
package com.zoho.sheet.android.reader.feature.note;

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
public final class NoteViewModel_Factory implements Factory<NoteViewModel> {
  private final Provider<Workbook> workbookProvider;

  public NoteViewModel_Factory(Provider<Workbook> workbookProvider) {
    this.workbookProvider = workbookProvider;
  }

  @Override
  public NoteViewModel get() {
    NoteViewModel instance = newInstance();
    // The workbook is written only after construction, so it is not yet set while the
    // NoteViewModel constructor runs.
    NoteViewModel_MembersInjector.injectWorkbook(instance, workbookProvider.get());
    return instance;
  }

  public static NoteViewModel_Factory create(Provider<Workbook> workbookProvider) {
    return new NoteViewModel_Factory(workbookProvider);
  }

  public static NoteViewModel newInstance() {
    return new NoteViewModel();
  }
}
