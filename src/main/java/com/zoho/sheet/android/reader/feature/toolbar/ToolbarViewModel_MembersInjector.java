/*
 * Fills the injected fields of an existing ToolbarViewModel and then calls its init().
 * injectMembers() takes one value from each of the ten providers held since construction and
 * writes it through a static setter per field, then finishes with injectInit().
 * ToolbarViewModel_Factory.get() calls these same static setters directly, so both paths set the
 * fields in the same order. Each setter assigns the field directly, so the target fields must be
 * accessible from this package.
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

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Named;
import javax.inject.Provider;

@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ToolbarViewModel_MembersInjector implements MembersInjector<ToolbarViewModel> {
  // Source for the field qualified as @Named("rid"). The other nine providers are matched by type
  // alone.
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

  // Stores the providers without calling any of them. Values are taken only when injectMembers
  // runs.
  public ToolbarViewModel_MembersInjector(Provider<StringBuffer> ridProvider,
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

  // Returns the injector typed as the MembersInjector interface, so callers depend only on
  // injectMembers.
  public static MembersInjector<ToolbarViewModel> create(Provider<StringBuffer> ridProvider,
      Provider<Context> appContextProvider, Provider<Workbook> workbookProvider,
      Provider<SaveToAccountTask> saveToAccountTaskProvider,
      Provider<ExportSheetTask> exportSheetTaskProvider,
      Provider<ShowToolbarUseCase> showToolbarUseCaseProvider,
      Provider<ToolbarMenuUseCase> menuUseCaseProvider,
      Provider<DocumentEditingEnabled> documentEditingEnabledProvider,
      Provider<ToolbarUiStateUseCase> uiStateUseCaseProvider,
      Provider<AppbarAnimationUseCase> appbarAnimationUseCaseProvider) {
    return new ToolbarViewModel_MembersInjector(ridProvider, appContextProvider, workbookProvider, saveToAccountTaskProvider, exportSheetTaskProvider, showToolbarUseCaseProvider, menuUseCaseProvider, documentEditingEnabledProvider, uiStateUseCaseProvider, appbarAnimationUseCaseProvider);
  }

  // Calling this twice on the same instance takes fresh values from every provider, overwrites all
  // ten fields, and runs init() a second time.
  @Override
  public void injectMembers(ToolbarViewModel instance) {
    injectRid(instance, ridProvider.get());
    injectAppContext(instance, appContextProvider.get());
    injectWorkbook(instance, workbookProvider.get());
    injectSaveToAccountTask(instance, saveToAccountTaskProvider.get());
    injectExportSheetTask(instance, exportSheetTaskProvider.get());
    injectShowToolbarUseCase(instance, showToolbarUseCaseProvider.get());
    injectMenuUseCase(instance, menuUseCaseProvider.get());
    injectDocumentEditingEnabled(instance, documentEditingEnabledProvider.get());
    injectUiStateUseCase(instance, uiStateUseCaseProvider.get());
    injectAppbarAnimationUseCase(instance, appbarAnimationUseCaseProvider.get());
    injectInit(instance);
  }

  // The setter stores the buffer reference itself, not a copy. Any later change to the buffer's
  // contents is therefore seen by the view model and by every other holder of the same object.
  @Named("rid")
  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.toolbar.ToolbarViewModel.rid")
  public static void injectRid(ToolbarViewModel instance, StringBuffer rid) {
    instance.rid = rid;
  }

  // InjectedFieldSignature gives the fully qualified field that each setter writes. Like this one,
  // every setter below is a plain assignment with no checks, so a null from a provider is stored
  // as is.
  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.toolbar.ToolbarViewModel.appContext")
  public static void injectAppContext(ToolbarViewModel instance, Context appContext) {
    instance.appContext = appContext;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.toolbar.ToolbarViewModel.workbook")
  public static void injectWorkbook(ToolbarViewModel instance, Workbook workbook) {
    instance.workbook = workbook;
  }

  // The save and export tasks are injected like any other field. This class never calls them.
  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.toolbar.ToolbarViewModel.saveToAccountTask")
  public static void injectSaveToAccountTask(ToolbarViewModel instance,
      SaveToAccountTask saveToAccountTask) {
    instance.saveToAccountTask = saveToAccountTask;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.toolbar.ToolbarViewModel.exportSheetTask")
  public static void injectExportSheetTask(ToolbarViewModel instance, ExportSheetTask exportSheetTask) {
    instance.exportSheetTask = exportSheetTask;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.toolbar.ToolbarViewModel.showToolbarUseCase")
  public static void injectShowToolbarUseCase(ToolbarViewModel instance,
      ShowToolbarUseCase showToolbarUseCase) {
    instance.showToolbarUseCase = showToolbarUseCase;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.toolbar.ToolbarViewModel.menuUseCase")
  public static void injectMenuUseCase(ToolbarViewModel instance, ToolbarMenuUseCase menuUseCase) {
    instance.menuUseCase = menuUseCase;
  }

  // Like every other setter here, this only assigns the field. Any use of the value happens later,
  // through init() or other members of the view model.
  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.toolbar.ToolbarViewModel.documentEditingEnabled")
  public static void injectDocumentEditingEnabled(ToolbarViewModel instance,
      DocumentEditingEnabled documentEditingEnabled) {
    instance.documentEditingEnabled = documentEditingEnabled;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.toolbar.ToolbarViewModel.uiStateUseCase")
  public static void injectUiStateUseCase(ToolbarViewModel instance,
      ToolbarUiStateUseCase uiStateUseCase) {
    instance.uiStateUseCase = uiStateUseCase;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.toolbar.ToolbarViewModel.appbarAnimationUseCase")
  public static void injectAppbarAnimationUseCase(ToolbarViewModel instance,
      AppbarAnimationUseCase appbarAnimationUseCase) {
    instance.appbarAnimationUseCase = appbarAnimationUseCase;
  }

  // Writes no field and only invokes init(). It must come after every setter, and both
  // injectMembers and ToolbarViewModel_Factory.get() call it last.
  public static void injectInit(ToolbarViewModel instance) {
    instance.init();
  }
}
