/*
 * Sets the six dependencies of an existing HrefViewModel: the ActionTileUseCase, the Workbook, and
 * the EditMode, RangeSelectorMode, OcrMode and DocumentState objects. injectMembers reads each
 * provider at call time and passes the value to a static helper that writes the matching field
 * directly. HrefViewModel_Factory calls the same helpers right after construction. Unlike the
 * popup view's injector, this one has no method-injection step, so no view-model method is called
 * during injection and the six field writes are its whole effect.
 */
package com.zoho.sheet.android.reader.feature.hyperlink;

import com.zoho.sheet.android.data.workbook.Workbook;
import com.zoho.sheet.android.reader.feature.hyperlink.usecase.ActionTileUseCase;
import com.zoho.sheet.android.reader.feature.stateidentifier.DocumentState;
import com.zoho.sheet.android.reader.feature.stateidentifier.EditMode;
import com.zoho.sheet.android.reader.feature.stateidentifier.OcrMode;
import com.zoho.sheet.android.reader.feature.stateidentifier.RangeSelectorMode;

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
public final class HrefViewModel_MembersInjector implements MembersInjector<HrefViewModel> {
  // One provider per injected field, with the same types and order as in HrefViewModel_Factory.
  private final Provider<ActionTileUseCase> actionTileUseCaseProvider;

  private final Provider<Workbook> workbookProvider;

  private final Provider<EditMode> editModeProvider;

  private final Provider<RangeSelectorMode> rangeSelectorModeProvider;

  private final Provider<OcrMode> ocrModeProvider;

  private final Provider<DocumentState> documentStateProvider;

  // Keeps the providers; none is called until injectMembers runs.
  public HrefViewModel_MembersInjector(Provider<ActionTileUseCase> actionTileUseCaseProvider,
      Provider<Workbook> workbookProvider, Provider<EditMode> editModeProvider,
      Provider<RangeSelectorMode> rangeSelectorModeProvider, Provider<OcrMode> ocrModeProvider,
      Provider<DocumentState> documentStateProvider) {
    this.actionTileUseCaseProvider = actionTileUseCaseProvider;
    this.workbookProvider = workbookProvider;
    this.editModeProvider = editModeProvider;
    this.rangeSelectorModeProvider = rangeSelectorModeProvider;
    this.ocrModeProvider = ocrModeProvider;
    this.documentStateProvider = documentStateProvider;
  }

  // Returns the injector as the MembersInjector interface, so callers only see injectMembers.
  public static MembersInjector<HrefViewModel> create(
      Provider<ActionTileUseCase> actionTileUseCaseProvider, Provider<Workbook> workbookProvider,
      Provider<EditMode> editModeProvider, Provider<RangeSelectorMode> rangeSelectorModeProvider,
      Provider<OcrMode> ocrModeProvider, Provider<DocumentState> documentStateProvider) {
    return new HrefViewModel_MembersInjector(actionTileUseCaseProvider, workbookProvider, editModeProvider, rangeSelectorModeProvider, ocrModeProvider, documentStateProvider);
  }

  @Override
  public void injectMembers(HrefViewModel instance) {
    // Every call fetches values again from all six providers and overwrites the fields, whatever
    // they held before.
    injectActionTileUseCase(instance, actionTileUseCaseProvider.get());
    injectWorkbook(instance, workbookProvider.get());
    injectEditMode(instance, editModeProvider.get());
    injectRangeSelectorMode(instance, rangeSelectorModeProvider.get());
    injectOcrMode(instance, ocrModeProvider.get());
    injectDocumentState(instance, documentStateProvider.get());
  }

  // The annotation names the field written below; the assignment needs that field to be reachable
  // from this package.
  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.hyperlink.HrefViewModel.actionTileUseCase")
  public static void injectActionTileUseCase(HrefViewModel instance,
      ActionTileUseCase actionTileUseCase) {
    instance.actionTileUseCase = actionTileUseCase;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.hyperlink.HrefViewModel.workbook")
  public static void injectWorkbook(HrefViewModel instance, Workbook workbook) {
    instance.workbook = workbook;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.hyperlink.HrefViewModel.editMode")
  public static void injectEditMode(HrefViewModel instance, EditMode editMode) {
    instance.editMode = editMode;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.hyperlink.HrefViewModel.rangeSelectorMode")
  public static void injectRangeSelectorMode(HrefViewModel instance,
      RangeSelectorMode rangeSelectorMode) {
    instance.rangeSelectorMode = rangeSelectorMode;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.hyperlink.HrefViewModel.ocrMode")
  public static void injectOcrMode(HrefViewModel instance, OcrMode ocrMode) {
    instance.ocrMode = ocrMode;
  }

  // This is the last field written by both injection paths; like the other helpers it does no
  // check, so whatever the provider returns, including null, is stored as is.
  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.hyperlink.HrefViewModel.documentState")
  public static void injectDocumentState(HrefViewModel instance, DocumentState documentState) {
    instance.documentState = documentState;
  }
}
