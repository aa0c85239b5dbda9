/*
 * Fills a ToolbarView's dependency fields under Dagger's MembersInjector contract. It keeps one
 * javax.inject Provider per field, and injectMembers asks each provider for a value and writes it
 * straight into the matching field. After the ten field writes it calls createAppbarMenuView on
 * the instance, so that call comes only after every field has been set. The static inject methods
 * can also be called on their own to set a single field.
 */
package com.zoho.sheet.android.reader.feature.toolbar;

import com.zoho.sheet.android.reader.feature.grid.GridViewManager;
import com.zoho.sheet.android.reader.feature.grid.GridViewPresenter;
import com.zoho.sheet.android.reader.feature.grid.data.GridMetaDataImpl;
import com.zoho.sheet.android.reader.feature.stateidentifier.EditMode;
import com.zoho.sheet.android.reader.feature.stateidentifier.FindMode;
import com.zoho.sheet.android.reader.feature.stateidentifier.FormatPainterMode;
import com.zoho.sheet.android.reader.feature.stateidentifier.FormulaBarEnabled;
import com.zoho.sheet.android.reader.feature.stateidentifier.FullscreenMode;
import com.zoho.sheet.android.reader.feature.stateidentifier.RangeSelectorMode;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Named;
import javax.inject.Provider;

/**
 * Records that the javax.inject.Named qualifier appears among these bindings; it belongs to the
 * rid field.
 */
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ToolbarView_MembersInjector implements MembersInjector<ToolbarView> {
  /**
   * Must supply the StringBuffer bound under the name "rid", matching the Named qualifier on
   * injectRid.
   */
  private final Provider<StringBuffer> ridProvider;

  private final Provider<GridViewManager> gridViewManagerProvider;

  private final Provider<EditMode> editModeProvider;

  private final Provider<FindMode> findModeProvider;

  private final Provider<GridViewPresenter> gridViewPresenterProvider;

  private final Provider<FullscreenMode> fullscreenModeProvider;

  private final Provider<GridMetaDataImpl> gridMetaDataProvider;

  private final Provider<FormulaBarEnabled> formulaBarEnabledProvider;

  private final Provider<FormatPainterMode> formatPainterModeProvider;

  private final Provider<RangeSelectorMode> rangeSelectorModeProvider;

  /**
   * Only stores the providers; none of them is asked for a value until injectMembers runs.
   */
  public ToolbarView_MembersInjector(Provider<StringBuffer> ridProvider,
      Provider<GridViewManager> gridViewManagerProvider, Provider<EditMode> editModeProvider,
      Provider<FindMode> findModeProvider, Provider<GridViewPresenter> gridViewPresenterProvider,
      Provider<FullscreenMode> fullscreenModeProvider, Provider<GridMetaDataImpl> gridMetaDataProvider,
      Provider<FormulaBarEnabled> formulaBarEnabledProvider,
      Provider<FormatPainterMode> formatPainterModeProvider,
      Provider<RangeSelectorMode> rangeSelectorModeProvider) {
    this.ridProvider = ridProvider;
    this.gridViewManagerProvider = gridViewManagerProvider;
    this.editModeProvider = editModeProvider;
    this.findModeProvider = findModeProvider;
    this.gridViewPresenterProvider = gridViewPresenterProvider;
    this.fullscreenModeProvider = fullscreenModeProvider;
    this.gridMetaDataProvider = gridMetaDataProvider;
    this.formulaBarEnabledProvider = formulaBarEnabledProvider;
    this.formatPainterModeProvider = formatPainterModeProvider;
    this.rangeSelectorModeProvider = rangeSelectorModeProvider;
  }

  /**
   * Static entry point that forwards to the constructor, so its parameter order must stay in step
   * with the constructor's.
   */
  public static MembersInjector<ToolbarView> create(Provider<StringBuffer> ridProvider,
      Provider<GridViewManager> gridViewManagerProvider, Provider<EditMode> editModeProvider,
      Provider<FindMode> findModeProvider, Provider<GridViewPresenter> gridViewPresenterProvider,
      Provider<FullscreenMode> fullscreenModeProvider, Provider<GridMetaDataImpl> gridMetaDataProvider,
      Provider<FormulaBarEnabled> formulaBarEnabledProvider,
      Provider<FormatPainterMode> formatPainterModeProvider,
      Provider<RangeSelectorMode> rangeSelectorModeProvider) {
    return new ToolbarView_MembersInjector(ridProvider, gridViewManagerProvider, editModeProvider, findModeProvider, gridViewPresenterProvider, fullscreenModeProvider, gridMetaDataProvider, formulaBarEnabledProvider, formatPainterModeProvider, rangeSelectorModeProvider);
  }

  @Override
  public void injectMembers(ToolbarView instance) {
    injectRid(instance, ridProvider.get());
    injectGridViewManager(instance, gridViewManagerProvider.get());
    injectEditMode(instance, editModeProvider.get());
    injectFindMode(instance, findModeProvider.get());
    injectGridViewPresenter(instance, gridViewPresenterProvider.get());
    injectFullscreenMode(instance, fullscreenModeProvider.get());
    injectGridMetaData(instance, gridMetaDataProvider.get());
    injectFormulaBarEnabled(instance, formulaBarEnabledProvider.get());
    injectFormatPainterMode(instance, formatPainterModeProvider.get());
    injectRangeSelectorMode(instance, rangeSelectorModeProvider.get());
    // Runs last, after all ten assignments above; moving it up would call createAppbarMenuView
    // before some fields hold their injected values.
    injectCreateAppbarMenuView(instance);
  }

  /**
   * InjectedFieldSignature ties this setter to ToolbarView.rid. The direct assignment means that
   * field must be visible from this package.
   */
  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.toolbar.ToolbarView.rid")
  @Named("rid")
  public static void injectRid(ToolbarView instance, StringBuffer rid) {
    instance.rid = rid;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.toolbar.ToolbarView.gridViewManager")
  public static void injectGridViewManager(ToolbarView instance, GridViewManager gridViewManager) {
    instance.gridViewManager = gridViewManager;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.toolbar.ToolbarView.editMode")
  public static void injectEditMode(ToolbarView instance, EditMode editMode) {
    instance.editMode = editMode;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.toolbar.ToolbarView.findMode")
  public static void injectFindMode(ToolbarView instance, FindMode findMode) {
    instance.findMode = findMode;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.toolbar.ToolbarView.gridViewPresenter")
  public static void injectGridViewPresenter(ToolbarView instance,
      GridViewPresenter gridViewPresenter) {
    instance.gridViewPresenter = gridViewPresenter;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.toolbar.ToolbarView.fullscreenMode")
  public static void injectFullscreenMode(ToolbarView instance, FullscreenMode fullscreenMode) {
    instance.fullscreenMode = fullscreenMode;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.toolbar.ToolbarView.gridMetaData")
  public static void injectGridMetaData(ToolbarView instance, GridMetaDataImpl gridMetaData) {
    instance.gridMetaData = gridMetaData;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.toolbar.ToolbarView.formulaBarEnabled")
  public static void injectFormulaBarEnabled(ToolbarView instance,
      FormulaBarEnabled formulaBarEnabled) {
    instance.formulaBarEnabled = formulaBarEnabled;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.toolbar.ToolbarView.formatPainterMode")
  public static void injectFormatPainterMode(ToolbarView instance,
      FormatPainterMode formatPainterMode) {
    instance.formatPainterMode = formatPainterMode;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.toolbar.ToolbarView.rangeSelectorMode")
  public static void injectRangeSelectorMode(ToolbarView instance,
      RangeSelectorMode rangeSelectorMode) {
    instance.rangeSelectorMode = rangeSelectorMode;
  }

  /**
   * Performs method injection: it calls a no-argument method on the instance rather than setting a
   * field, so there is no provider and no field signature.
   */
  public static void injectCreateAppbarMenuView(ToolbarView instance) {
    instance.createAppbarMenuView();
  }
}
