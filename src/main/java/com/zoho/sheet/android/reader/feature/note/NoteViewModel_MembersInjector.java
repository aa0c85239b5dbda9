/*
 * Sets the workbook field of an existing NoteViewModel in one of two ways: injectMembers pulls a
 * value from the provider on every call, while the static injectWorkbook takes a value the caller
 * has already resolved, as NoteViewModel_Factory does.
 */
package com.zoho.sheet.android.reader.feature.note;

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
public final class NoteViewModel_MembersInjector implements MembersInjector<NoteViewModel> {
  private final Provider<Workbook> workbookProvider;

  public NoteViewModel_MembersInjector(Provider<Workbook> workbookProvider) {
    this.workbookProvider = workbookProvider;
  }

  public static MembersInjector<NoteViewModel> create(Provider<Workbook> workbookProvider) {
    return new NoteViewModel_MembersInjector(workbookProvider);
  }

  @Override
  public void injectMembers(NoteViewModel instance) {
    injectWorkbook(instance, workbookProvider.get());
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.note.NoteViewModel.workbook")
  public static void injectWorkbook(NoteViewModel instance, Workbook workbook) {
    // The field is written directly, so it needs at least package access and must keep the name
    // recorded in the annotation.
    instance.workbook = workbook;
  }
}
