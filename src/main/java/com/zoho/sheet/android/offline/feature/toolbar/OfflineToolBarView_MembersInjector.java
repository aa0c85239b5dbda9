/*
 * Completes an already-constructed OfflineToolBarView for Dagger. It writes ten dependencies
 * through the static helpers of ToolbarView_MembersInjector and then calls createAppbarMenuView.
 * The class holds only providers and resolves each with get() on every injectMembers call. It
 * never constructs the view, so the constructor arguments (activity, lifecycle owner, view model)
 * come from whoever created the instance. OfflineToolBarView_Factory reuses
 * injectCreateAppbarMenuView from here, so both paths share that final step.
 */
package com.zoho.sheet.android.offline.feature.toolbar;

import com.zoho.sheet.android.reader.feature.grid.GridViewManager;
import com.zoho.sheet.android.reader.feature.grid.GridViewPresenter;
import com.zoho.sheet.android.reader.feature.grid.data.GridMetaDataImpl;
import com.zoho.sheet.android.reader.feature.stateidentifier.EditMode;
import com.zoho.sheet.android.reader.feature.stateidentifier.FindMode;
import com.zoho.sheet.android.reader.feature.stateidentifier.FormatPainterMode;
import com.zoho.sheet.android.reader.feature.stateidentifier.FormulaBarEnabled;
import com.zoho.sheet.android.reader.feature.stateidentifier.FullscreenMode;
import com.zoho.sheet.android.reader.feature.stateidentifier.RangeSelectorMode;
import com.zoho.sheet.android.reader.feature.toolbar.ToolbarView_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class OfflineToolBarView_MembersInjector implements MembersInjector<OfflineToolBarView> {
  /**
   * Ten providers, one for each field written through ToolbarView_MembersInjector; nothing here
   * covers the constructor arguments.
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

  public OfflineToolBarView_MembersInjector(Provider<StringBuffer> ridProvider,
      Provider<GridViewManager> gridViewManagerProvider, Provider<EditMode> editModeProvider,
      Provider<FindMode> findModeProvider, Provider<GridViewPresenter> gridViewPresenterProvider,
      Provider<FullscreenMode> fullscreenModeProvider,
      Provider<GridMetaDataImpl> gridMetaDataProvider,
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
   * Static entry point equivalent to the constructor, with the providers in the same order.
   */
  public static MembersInjector<OfflineToolBarView> create(Provider<StringBuffer> ridProvider,
      Provider<GridViewManager> gridViewManagerProvider, Provider<EditMode> editModeProvider,
      Provider<FindMode> findModeProvider, Provider<GridViewPresenter> gridViewPresenterProvider,
      Provider<FullscreenMode> fullscreenModeProvider,
      Provider<GridMetaDataImpl> gridMetaDataProvider,
      Provider<FormulaBarEnabled> formulaBarEnabledProvider,
      Provider<FormatPainterMode> formatPainterModeProvider,
      Provider<RangeSelectorMode> rangeSelectorModeProvider) {
    return new OfflineToolBarView_MembersInjector(ridProvider, gridViewManagerProvider, editModeProvider, findModeProvider, gridViewPresenterProvider, fullscreenModeProvider, gridMetaDataProvider, formulaBarEnabledProvider, formatPainterModeProvider, rangeSelectorModeProvider);
  }

  @Override
  public void injectMembers(OfflineToolBarView instance) {
    // The field helpers come from ToolbarView_MembersInjector rather than this class, so they set
    // the fields that class handles; this class adds only the createAppbarMenuView step.
    ToolbarView_MembersInjector.injectRid(instance, ridProvider.get());
    ToolbarView_MembersInjector.injectGridViewManager(instance, gridViewManagerProvider.get());
    ToolbarView_MembersInjector.injectEditMode(instance, editModeProvider.get());
    ToolbarView_MembersInjector.injectFindMode(instance, findModeProvider.get());
    ToolbarView_MembersInjector.injectGridViewPresenter(instance, gridViewPresenterProvider.get());
    ToolbarView_MembersInjector.injectFullscreenMode(instance, fullscreenModeProvider.get());
    ToolbarView_MembersInjector.injectGridMetaData(instance, gridMetaDataProvider.get());
    ToolbarView_MembersInjector.injectFormulaBarEnabled(instance, formulaBarEnabledProvider.get());
    ToolbarView_MembersInjector.injectFormatPainterMode(instance, formatPainterModeProvider.get());
    ToolbarView_MembersInjector.injectRangeSelectorMode(instance, rangeSelectorModeProvider.get());
    // Kept after every field write so menu creation runs with all ten dependencies present;
    // OfflineToolBarView_Factory.get() uses the same order.
    OfflineToolBarView_MembersInjector.injectCreateAppbarMenuView(instance);
  }

  /**
   * Static so OfflineToolBarView_Factory can call it after its own field injection. It only
   * invokes the method and sets no field, so calling it twice calls createAppbarMenuView twice.
   */
  public static void injectCreateAppbarMenuView(OfflineToolBarView instance) {
    instance.createAppbarMenuView();
  }
}
