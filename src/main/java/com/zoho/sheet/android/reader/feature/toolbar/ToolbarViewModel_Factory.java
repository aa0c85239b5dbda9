/*
 * Builds ToolbarViewModel instances for Dagger. get() creates the object with its no-argument
 * constructor, fills its ten fields from the held providers through the static setters of
 * ToolbarViewModel_MembersInjector, and only then calls init() on it. The providers are stored
 * once, through the constructor or create(), and each get() asks every provider again. So whether
 * the values are shared or fresh on each call depends on each provider's own binding. The order
 * matters: init() runs last, after every field has been set.
 */
package com.zoho.sheet.android.reader.feature.toolbar;

import android.content.Context;

import com.zoho.sheet.android.data.workbook.Workbook;
import com.zoho.sheet.android.reader.feature.stateidentifier.DocumentEditingEnabled;
import com.zoho.sheet.android.reader.feature.toolbar.usecase.AppbarAnimationUseCase;
import com.zoho.sheet.android.reader.feature.toolbar.usecase.ShowToolbarUseCase;
import com.zoho.sheet.android.reader.feature.toolbar.usecase.ToolbarMenuUseCase;
import com.zoho.sheet.android.reader.feature.toolbar.usecase.ToolbarUiStateUseCase;
import com.zoho.sheet.android.reader.task.ExportSheetTask;
import com.zoho.sheet.android.reader.task.SaveToAccountTask;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The scope annotation only records that the binding belongs to ViewModelScope. get() keeps no
 * instance of its own, so each call builds a new view model.
 */
@ScopeMetadata("com.zoho.sheet.android.di.ViewModelScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ToolbarViewModel_Factory implements Factory<ToolbarViewModel> {
  // Supplies the StringBuffer that is qualified by name in
  // ToolbarViewModel_MembersInjector.injectRid.
  private final Provider<StringBuffer> ridProvider;

  private final Provider<Context> appContextProvider;

  private final Provider<Workbook> workbookProvider;

  private final Provider<SaveToAccountTask> saveToAccountTaskProvider;

  private final Provider<ExportSheetTask> exportSheetTaskProvider;

  private final Provider<ShowToolbarUseCase> showToolbarUseCaseProvider;

  private final Provider<ToolbarMenuUseCase> menuUseCaseProvider;

  private final Provider<DocumentEditingEnabled> documentEditingEnabledProvider;

  private final Provider<ToolbarUiStateUseCase> uiStateUseCaseProvider;

  private final Provider<AppbarAnimationUseCase> appbarAnimationUseCaseProvider;

  // Only stores the providers and calls none of them. A provider that throws therefore makes get()
  // fail, not construction.
  public ToolbarViewModel_Factory(Provider<StringBuffer> ridProvider,
      Provider<Context> appContextProvider, Provider<Workbook> workbookProvider,
      Provider<SaveToAccountTask> saveToAccountTaskProvider,
      Provider<ExportSheetTask> exportSheetTaskProvider,
      Provider<ShowToolbarUseCase> showToolbarUseCaseProvider,
      Provider<ToolbarMenuUseCase> menuUseCaseProvider,
      Provider<DocumentEditingEnabled> documentEditingEnabledProvider,
      Provider<ToolbarUiStateUseCase> uiStateUseCaseProvider,
      Provider<AppbarAnimationUseCase> appbarAnimationUseCaseProvider) {
    this.ridProvider = ridProvider;
    this.appContextProvider = appContextProvider;
    this.workbookProvider = workbookProvider;
    this.saveToAccountTaskProvider = saveToAccountTaskProvider;
    this.exportSheetTaskProvider = exportSheetTaskProvider;
    this.showToolbarUseCaseProvider = showToolbarUseCaseProvider;
    this.menuUseCaseProvider = menuUseCaseProvider;
    this.documentEditingEnabledProvider = documentEditingEnabledProvider;
    this.uiStateUseCaseProvider = uiStateUseCaseProvider;
    this.appbarAnimationUseCaseProvider = appbarAnimationUseCaseProvider;
  }

  @Override
  public ToolbarViewModel get() {
    // The setters below run in the same order as ToolbarViewModel_MembersInjector.injectMembers,
    // with rid first and the app bar animation use case last.
    ToolbarViewModel instance = newInstance();
    // Each provider is asked for its value in turn. If any provider throws, get() aborts and the
    // partly filled instance is never returned.
    ToolbarViewModel_MembersInjector.injectRid(instance, ridProvider.get());
    ToolbarViewModel_MembersInjector.injectAppContext(instance, appContextProvider.get());
    ToolbarViewModel_MembersInjector.injectWorkbook(instance, workbookProvider.get());
    ToolbarViewModel_MembersInjector.injectSaveToAccountTask(instance, saveToAccountTaskProvider.get());
    ToolbarViewModel_MembersInjector.injectExportSheetTask(instance, exportSheetTaskProvider.get());
    ToolbarViewModel_MembersInjector.injectShowToolbarUseCase(instance, showToolbarUseCaseProvider.get());
    ToolbarViewModel_MembersInjector.injectMenuUseCase(instance, menuUseCaseProvider.get());
    ToolbarViewModel_MembersInjector.injectDocumentEditingEnabled(instance, documentEditingEnabledProvider.get());
    ToolbarViewModel_MembersInjector.injectUiStateUseCase(instance, uiStateUseCaseProvider.get());
    ToolbarViewModel_MembersInjector.injectAppbarAnimationUseCase(instance, appbarAnimationUseCaseProvider.get());
    // init() is called only after all ten setters, so it can read any injected field. Moving it
    // earlier would run it before some fields are assigned.
    ToolbarViewModel_MembersInjector.injectInit(instance);
    return instance;
  }

  // Static entry point that gives the same result as calling the constructor with the same ten
  // providers.
  public static ToolbarViewModel_Factory create(Provider<StringBuffer> ridProvider,
      Provider<Context> appContextProvider, Provider<Workbook> workbookProvider,
      Provider<SaveToAccountTask> saveToAccountTaskProvider,
      Provider<ExportSheetTask> exportSheetTaskProvider,
      Provider<ShowToolbarUseCase> showToolbarUseCaseProvider,
      Provider<ToolbarMenuUseCase> menuUseCaseProvider,
      Provider<DocumentEditingEnabled> documentEditingEnabledProvider,
      Provider<ToolbarUiStateUseCase> uiStateUseCaseProvider,
      Provider<AppbarAnimationUseCase> appbarAnimationUseCaseProvider) {
    return new ToolbarViewModel_Factory(ridProvider, appContextProvider, workbookProvider, saveToAccountTaskProvider, exportSheetTaskProvider, showToolbarUseCaseProvider, menuUseCaseProvider, documentEditingEnabledProvider, uiStateUseCaseProvider, appbarAnimationUseCaseProvider);
  }

  // Builds a bare view model with no fields injected and no init() call. A caller using it
  // directly must set the fields and call init itself.
  public static ToolbarViewModel newInstance() {
    return new ToolbarViewModel();
  }
}
