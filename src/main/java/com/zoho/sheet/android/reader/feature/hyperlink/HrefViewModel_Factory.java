/*
 * Builds an HrefViewModel through its no-argument constructor, then sets six dependencies on it
 * using the static helpers of HrefViewModel_MembersInjector. Providers are stored when the factory
 * is constructed, and each is queried once per get() call in the same order injectMembers uses. No
 * setup method runs after the fields are set.
 */
package com.zoho.sheet.android.reader.feature.hyperlink;

import com.zoho.sheet.android.data.workbook.Workbook;
import com.zoho.sheet.android.reader.feature.hyperlink.usecase.ActionTileUseCase;
import com.zoho.sheet.android.reader.feature.stateidentifier.DocumentState;
import com.zoho.sheet.android.reader.feature.stateidentifier.EditMode;
import com.zoho.sheet.android.reader.feature.stateidentifier.OcrMode;
import com.zoho.sheet.android.reader.feature.stateidentifier.RangeSelectorMode;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The view-model scope is recorded as metadata only; get() itself always creates a new
 * HrefViewModel.
 */
@ScopeMetadata("com.zoho.sheet.android.di.ViewModelScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HrefViewModel_Factory implements Factory<HrefViewModel> {
  private final Provider<ActionTileUseCase> actionTileUseCaseProvider;

  private final Provider<Workbook> workbookProvider;

  private final Provider<EditMode> editModeProvider;

  private final Provider<RangeSelectorMode> rangeSelectorModeProvider;

  private final Provider<OcrMode> ocrModeProvider;

  private final Provider<DocumentState> documentStateProvider;

  // Stores the six providers without calling them.
  public HrefViewModel_Factory(Provider<ActionTileUseCase> actionTileUseCaseProvider,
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

  @Override
  public HrefViewModel get() {
    // Every dependency arrives after construction, so the constructor itself cannot read any of
    // these six fields.
    HrefViewModel instance = newInstance();
    HrefViewModel_MembersInjector.injectActionTileUseCase(instance, actionTileUseCaseProvider.get());
    HrefViewModel_MembersInjector.injectWorkbook(instance, workbookProvider.get());
    HrefViewModel_MembersInjector.injectEditMode(instance, editModeProvider.get());
    HrefViewModel_MembersInjector.injectRangeSelectorMode(instance, rangeSelectorModeProvider.get());
    HrefViewModel_MembersInjector.injectOcrMode(instance, ocrModeProvider.get());
    HrefViewModel_MembersInjector.injectDocumentState(instance, documentStateProvider.get());
    return instance;
  }

  // Static wrapper around the constructor, taking the same six providers in the same order.
  public static HrefViewModel_Factory create(
      Provider<ActionTileUseCase> actionTileUseCaseProvider, Provider<Workbook> workbookProvider,
      Provider<EditMode> editModeProvider, Provider<RangeSelectorMode> rangeSelectorModeProvider,
      Provider<OcrMode> ocrModeProvider, Provider<DocumentState> documentStateProvider) {
    return new HrefViewModel_Factory(actionTileUseCaseProvider, workbookProvider, editModeProvider, rangeSelectorModeProvider, ocrModeProvider, documentStateProvider);
  }

  // Only constructs the view model; callers using it directly get an instance whose six fields
  // have not been injected.
  public static HrefViewModel newInstance() {
    return new HrefViewModel();
  }
}
