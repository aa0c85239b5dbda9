/*
 * Writes injected values into the fields of an existing GridMetaDataImpl. injectMembers pulls one
 * value from each of ten providers and hands it to a static setter that assigns the matching field
 * directly. GridMetaDataImpl_Factory reuses those same static setters after it constructs an
 * object, so creation and later injection share one set of assignments. Because the assignments
 * are direct, each target field must be visible within this package, and renaming a field or
 * making it private breaks these setters.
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

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Named;
import javax.inject.Provider;

/**
 * The Named qualifier recorded here comes from the rid setter, the only qualified dependency among
 * the ten.
 */
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GridMetaDataImpl_MembersInjector implements MembersInjector<GridMetaDataImpl> {
  // The providers are only held here until injectMembers runs; neither the constructor nor create
  // calls them.
  private final Provider<Context> contextProvider;

  private final Provider<Workbook> workbookProvider;

  // StringBuffer is a mutable text holder, so if the provider returns a shared instance, a change
  // made through one holder is seen by every other.
  private final Provider<StringBuffer> ridProvider;

  private final Provider<ResponseManager> responseManagerProvider;

  private final Provider<DragAndDropMode> dragAndDropModeProvider;

  private final Provider<FormulaEditMode> formulaEditModeProvider;

  private final Provider<RangeSelectorMode> rangeSelectorModeProvider;

  private final Provider<HeadersEnabled> headerVisibleProvider;

  private final Provider<DocumentEditingEnabled> documentEditingEnabledProvider;

  private final Provider<CellImageView> cellImageViewProvider;

  // Takes the same ten providers, in the same order, as GridMetaDataImpl_Factory's constructor.
  public GridMetaDataImpl_MembersInjector(Provider<Context> contextProvider,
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

  // Returns the injector as the MembersInjector interface, so callers depend only on
  // injectMembers.
  public static MembersInjector<GridMetaDataImpl> create(Provider<Context> contextProvider,
      Provider<Workbook> workbookProvider, Provider<StringBuffer> ridProvider,
      Provider<ResponseManager> responseManagerProvider,
      Provider<DragAndDropMode> dragAndDropModeProvider,
      Provider<FormulaEditMode> formulaEditModeProvider,
      Provider<RangeSelectorMode> rangeSelectorModeProvider,
      Provider<HeadersEnabled> headerVisibleProvider,
      Provider<DocumentEditingEnabled> documentEditingEnabledProvider,
      Provider<CellImageView> cellImageViewProvider) {
    return new GridMetaDataImpl_MembersInjector(contextProvider, workbookProvider, ridProvider, responseManagerProvider, dragAndDropModeProvider, formulaEditModeProvider, rangeSelectorModeProvider, headerVisibleProvider, documentEditingEnabledProvider, cellImageViewProvider);
  }

  // Injecting the same object twice replaces every field with fresh provider results; nothing
  // checks whether a field was already set.
  @Override
  public void injectMembers(GridMetaDataImpl instance) {
    // Providers are called in this fixed order, context first and cellImageView last. The setters
    // themselves only assign, so the order matters only if a provider's get has side effects.
    injectContext(instance, contextProvider.get());
    injectWorkbook(instance, workbookProvider.get());
    injectRid(instance, ridProvider.get());
    injectResponseManager(instance, responseManagerProvider.get());
    injectDragAndDropMode(instance, dragAndDropModeProvider.get());
    injectFormulaEditMode(instance, formulaEditModeProvider.get());
    injectRangeSelectorMode(instance, rangeSelectorModeProvider.get());
    injectHeaderVisible(instance, headerVisibleProvider.get());
    injectDocumentEditingEnabled(instance, documentEditingEnabledProvider.get());
    injectCellImageView(instance, cellImageViewProvider.get());
  }

  // The signature string names the target field and must match it exactly. The setter is public
  // and static so the factory can call it without an injector instance.
  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.grid.data.GridMetaDataImpl.context")
  public static void injectContext(GridMetaDataImpl instance, Context context) {
    instance.context = context;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.grid.data.GridMetaDataImpl.workbook")
  public static void injectWorkbook(GridMetaDataImpl instance, Workbook workbook) {
    instance.workbook = workbook;
  }

  // Named("rid") makes Dagger take the StringBuffer bound under that name rather than any
  // unqualified StringBuffer binding.
  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.grid.data.GridMetaDataImpl.rid")
  @Named("rid")
  public static void injectRid(GridMetaDataImpl instance, StringBuffer rid) {
    instance.rid = rid;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.grid.data.GridMetaDataImpl.responseManager")
  public static void injectResponseManager(GridMetaDataImpl instance,
      ResponseManager responseManager) {
    instance.responseManager = responseManager;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.grid.data.GridMetaDataImpl.dragAndDropMode")
  public static void injectDragAndDropMode(GridMetaDataImpl instance,
      DragAndDropMode dragAndDropMode) {
    instance.dragAndDropMode = dragAndDropMode;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.grid.data.GridMetaDataImpl.formulaEditMode")
  public static void injectFormulaEditMode(GridMetaDataImpl instance,
      FormulaEditMode formulaEditMode) {
    instance.formulaEditMode = formulaEditMode;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.grid.data.GridMetaDataImpl.rangeSelectorMode")
  public static void injectRangeSelectorMode(GridMetaDataImpl instance,
      RangeSelectorMode rangeSelectorMode) {
    instance.rangeSelectorMode = rangeSelectorMode;
  }

  // The field is named headerVisible but holds a HeadersEnabled value; the setter's name follows
  // the field.
  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.grid.data.GridMetaDataImpl.headerVisible")
  public static void injectHeaderVisible(GridMetaDataImpl instance, HeadersEnabled headerVisible) {
    instance.headerVisible = headerVisible;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.grid.data.GridMetaDataImpl.documentEditingEnabled")
  public static void injectDocumentEditingEnabled(GridMetaDataImpl instance,
      DocumentEditingEnabled documentEditingEnabled) {
    instance.documentEditingEnabled = documentEditingEnabled;
  }

  // This is the last setter in both call sequences, so by the time cellImageView is assigned the
  // nine other fields already hold their values.
  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.grid.data.GridMetaDataImpl.cellImageView")
  public static void injectCellImageView(GridMetaDataImpl instance, CellImageView cellImageView) {
    instance.cellImageView = cellImageView;
  }
}
