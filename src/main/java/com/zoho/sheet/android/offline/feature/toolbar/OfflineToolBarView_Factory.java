/*
 * Builds OfflineToolBarView objects for Dagger. get() constructs one through its three-argument
 * constructor, assigns ten more dependencies with the static helpers of
 * ToolbarView_MembersInjector, and finally calls createAppbarMenuView through
 * OfflineToolBarView_MembersInjector. Thirteen providers are captured at construction, and each is
 * asked for a value on every get() call. The factory keeps no instance, so every get() returns a
 * new OfflineToolBarView; the scope annotation only records OfflineViewScope for the component
 * that uses this factory.
 */
package com.zoho.sheet.android.offline.feature.toolbar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;

import com.zoho.sheet.android.reader.feature.grid.GridViewManager;
import com.zoho.sheet.android.reader.feature.grid.GridViewPresenter;
import com.zoho.sheet.android.reader.feature.grid.data.GridMetaDataImpl;
import com.zoho.sheet.android.reader.feature.stateidentifier.EditMode;
import com.zoho.sheet.android.reader.feature.stateidentifier.FindMode;
import com.zoho.sheet.android.reader.feature.stateidentifier.FormatPainterMode;
import com.zoho.sheet.android.reader.feature.stateidentifier.FormulaBarEnabled;
import com.zoho.sheet.android.reader.feature.stateidentifier.FullscreenMode;
import com.zoho.sheet.android.reader.feature.stateidentifier.RangeSelectorMode;
import com.zoho.sheet.android.reader.feature.toolbar.ToolbarViewModel;
import com.zoho.sheet.android.reader.feature.toolbar.ToolbarView_MembersInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@ScopeMetadata("com.zoho.sheet.android.di.OfflineViewScope")
@QualifierMetadata
public final class OfflineToolBarView_Factory implements Factory<OfflineToolBarView> {
  /**
   * The first three providers feed the constructor; the remaining ten feed the field injection
   * steps in get().
   */
  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<LifecycleOwner> lifecycleOwnerProvider;

  private final Provider<ToolbarViewModel> viewModelProvider;

  /**
   * Supplies a StringBuffer, a mutable type; the instance receives whatever object this provider
   * returns.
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

  public OfflineToolBarView_Factory(Provider<AppCompatActivity> activityProvider,
      Provider<LifecycleOwner> lifecycleOwnerProvider,
      Provider<ToolbarViewModel> viewModelProvider, Provider<StringBuffer> ridProvider,
      Provider<GridViewManager> gridViewManagerProvider, Provider<EditMode> editModeProvider,
      Provider<FindMode> findModeProvider, Provider<GridViewPresenter> gridViewPresenterProvider,
      Provider<FullscreenMode> fullscreenModeProvider,
      Provider<GridMetaDataImpl> gridMetaDataProvider,
      Provider<FormulaBarEnabled> formulaBarEnabledProvider,
      Provider<FormatPainterMode> formatPainterModeProvider,
      Provider<RangeSelectorMode> rangeSelectorModeProvider) {
    this.activityProvider = activityProvider;
    this.lifecycleOwnerProvider = lifecycleOwnerProvider;
    this.viewModelProvider = viewModelProvider;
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

  @Override
  public OfflineToolBarView get() {
    // Constructor dependencies are resolved first; the inject calls that follow then write into
    // the already-built object.
    OfflineToolBarView instance = newInstance(activityProvider.get(), lifecycleOwnerProvider.get(), viewModelProvider.get());
    // These ten steps match OfflineToolBarView_MembersInjector.injectMembers in the same order. A
    // dependency added to one path must also be added to the other, or instances built here would
    // differ from instances injected there.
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
    // Runs last so createAppbarMenuView sees every field set above; calling it earlier would
    // expose fields still at their pre-injection values.
    OfflineToolBarView_MembersInjector.injectCreateAppbarMenuView(instance);
    return instance;
  }

  /**
   * Static entry point mirroring the constructor; each call returns a new factory, and nothing
   * here caches factories.
   */
  public static OfflineToolBarView_Factory create(Provider<AppCompatActivity> activityProvider,
      Provider<LifecycleOwner> lifecycleOwnerProvider,
      Provider<ToolbarViewModel> viewModelProvider, Provider<StringBuffer> ridProvider,
      Provider<GridViewManager> gridViewManagerProvider, Provider<EditMode> editModeProvider,
      Provider<FindMode> findModeProvider, Provider<GridViewPresenter> gridViewPresenterProvider,
      Provider<FullscreenMode> fullscreenModeProvider,
      Provider<GridMetaDataImpl> gridMetaDataProvider,
      Provider<FormulaBarEnabled> formulaBarEnabledProvider,
      Provider<FormatPainterMode> formatPainterModeProvider,
      Provider<RangeSelectorMode> rangeSelectorModeProvider) {
    return new OfflineToolBarView_Factory(activityProvider, lifecycleOwnerProvider, viewModelProvider, ridProvider, gridViewManagerProvider, editModeProvider, findModeProvider, gridViewPresenterProvider, fullscreenModeProvider, gridMetaDataProvider, formulaBarEnabledProvider, formatPainterModeProvider, rangeSelectorModeProvider);
  }

  /**
   * Runs only the constructor. The returned object has none of the ten fields injected and
   * createAppbarMenuView has not been called, so a caller using it directly must carry out those
   * steps itself.
   */
  public static OfflineToolBarView newInstance(AppCompatActivity activity,
      LifecycleOwner lifecycleOwner, ToolbarViewModel viewModel) {
    return new OfflineToolBarView(activity, lifecycleOwner, viewModel);
  }
}
