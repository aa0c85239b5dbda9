/*
 * Builds GridMetaDataImpl objects for dependency injection. A no-argument constructor creates the
 * object, then ten values, one from each held Provider, are written straight into its fields
 * through the static setters of GridMetaDataImpl_MembersInjector. The factory and the members
 * injector take the same ten providers in the same order, so a field added to GridMetaDataImpl
 * needs a matching provider, a constructor parameter, a create parameter and a setter call in both
 * classes.
 */
package com.zoho.sheet.android.reader.feature.grid.data;

import android.content.Context;

import com.zoho.sheet.android.data.workbook.Workbook;
import com.zoho.sheet.android.network.response.ResponseManager;
import com.zoho.sheet.android.reader.feature.imageincell.CellImageView;
import com.zoho.sheet.android.reader.feature.stateidentifier.DocumentEditingEnabled;
import com.zoho.sheet.android.reader.feature.stateidentifier.DragAndDropMode;
import com.zoho.sheet.android.reader.feature.stateidentifier.FormulaEditMode;
import com.zoho.sheet.android.reader.feature.stateidentifier.HeadersEnabled;
import com.zoho.sheet.android.reader.feature.stateidentifier.RangeSelectorMode;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The annotation only records the activity scope for Dagger; get itself keeps nothing and builds a
 * fresh object on every call.
 */
@ScopeMetadata("com.zoho.sheet.android.di.ActivityScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GridMetaDataImpl_Factory implements Factory<GridMetaDataImpl> {
  // No provider is called at construction; each one is queried once per get call, so a provider
  // that hands out new objects gives each built instance its own value.
  private final Provider<Context> contextProvider;

  private final Provider<Workbook> workbookProvider;

  // This provider must supply the StringBuffer bound under the name "rid", as the members
  // injector's setter declares.
  private final Provider<StringBuffer> ridProvider;

  private final Provider<ResponseManager> responseManagerProvider;

  private final Provider<DragAndDropMode> dragAndDropModeProvider;

  private final Provider<FormulaEditMode> formulaEditModeProvider;

  private final Provider<RangeSelectorMode> rangeSelectorModeProvider;

  private final Provider<HeadersEnabled> headerVisibleProvider;

  private final Provider<DocumentEditingEnabled> documentEditingEnabledProvider;

  private final Provider<CellImageView> cellImageViewProvider;

  // All ten parameter types differ, so passing the providers in the wrong order fails to compile
  // instead of mixing up fields.
  public GridMetaDataImpl_Factory(Provider<Context> contextProvider,
      Provider<Workbook> workbookProvider, Provider<StringBuffer> ridProvider,
      Provider<ResponseManager> responseManagerProvider,
      Provider<DragAndDropMode> dragAndDropModeProvider,
      Provider<FormulaEditMode> formulaEditModeProvider,
      Provider<RangeSelectorMode> rangeSelectorModeProvider,
      Provider<HeadersEnabled> headerVisibleProvider,
      Provider<DocumentEditingEnabled> documentEditingEnabledProvider,
      Provider<CellImageView> cellImageViewProvider) {
    this.contextProvider = contextProvider;
    this.workbookProvider = workbookProvider;
    this.ridProvider = ridProvider;
    this.responseManagerProvider = responseManagerProvider;
    this.dragAndDropModeProvider = dragAndDropModeProvider;
    this.formulaEditModeProvider = formulaEditModeProvider;
    this.rangeSelectorModeProvider = rangeSelectorModeProvider;
    this.headerVisibleProvider = headerVisibleProvider;
    this.documentEditingEnabledProvider = documentEditingEnabledProvider;
    this.cellImageViewProvider = cellImageViewProvider;
  }

  @Override
  public GridMetaDataImpl get() {
    GridMetaDataImpl instance = newInstance();
    // The constructor has already finished before the first of these assignments, so it cannot
    // rely on any injected field. Values are stored exactly as the providers return them, with no
    // null check.
    GridMetaDataImpl_MembersInjector.injectContext(instance, contextProvider.get());
    GridMetaDataImpl_MembersInjector.injectWorkbook(instance, workbookProvider.get());
    GridMetaDataImpl_MembersInjector.injectRid(instance, ridProvider.get());
    GridMetaDataImpl_MembersInjector.injectResponseManager(instance, responseManagerProvider.get());
    GridMetaDataImpl_MembersInjector.injectDragAndDropMode(instance, dragAndDropModeProvider.get());
    GridMetaDataImpl_MembersInjector.injectFormulaEditMode(instance, formulaEditModeProvider.get());
    GridMetaDataImpl_MembersInjector.injectRangeSelectorMode(instance, rangeSelectorModeProvider.get());
    GridMetaDataImpl_MembersInjector.injectHeaderVisible(instance, headerVisibleProvider.get());
    GridMetaDataImpl_MembersInjector.injectDocumentEditingEnabled(instance, documentEditingEnabledProvider.get());
    GridMetaDataImpl_MembersInjector.injectCellImageView(instance, cellImageViewProvider.get());
    return instance;
  }

  // Static entry point that wraps the given providers without calling any of them.
  public static GridMetaDataImpl_Factory create(Provider<Context> contextProvider,
      Provider<Workbook> workbookProvider, Provider<StringBuffer> ridProvider,
      Provider<ResponseManager> responseManagerProvider,
      Provider<DragAndDropMode> dragAndDropModeProvider,
      Provider<FormulaEditMode> formulaEditModeProvider,
      Provider<RangeSelectorMode> rangeSelectorModeProvider,
      Provider<HeadersEnabled> headerVisibleProvider,
      Provider<DocumentEditingEnabled> documentEditingEnabledProvider,
      Provider<CellImageView> cellImageViewProvider) {
    return new GridMetaDataImpl_Factory(contextProvider, workbookProvider, ridProvider, responseManagerProvider, dragAndDropModeProvider, formulaEditModeProvider, rangeSelectorModeProvider, headerVisibleProvider, documentEditingEnabledProvider, cellImageViewProvider);
  }

  // Returns a bare object with none of the ten fields set; a caller that uses it directly must
  // fill them, for example through GridMetaDataImpl_MembersInjector.
  public static GridMetaDataImpl newInstance() {
    return new GridMetaDataImpl();
  }
}
