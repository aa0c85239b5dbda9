/*
 * Builds ToolbarView instances for Dagger in two stages. First it passes the activity, the
 * lifecycle owner and the view model from their providers into the ToolbarView constructor. Then
 * it sets ten more fields through the static setters of ToolbarView_MembersInjector. Last it calls
 * injectCreateAppbarMenuView, so that step runs only after the constructor arguments and all ten
 * fields are in place. Providers are stored at construction, and each one is asked again on every
 * get().
 */
package com.zoho.sheet.android.reader.feature.toolbar;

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

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The scope annotation only records the ReaderViewScope. get() keeps no instance, so each call
 * builds a new ToolbarView.
 */
@ScopeMetadata("com.zoho.sheet.android.di.ReaderViewScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ToolbarView_Factory implements Factory<ToolbarView> {
  // Requested as an AppCompatActivity. The lifecycle owner below comes from a separate provider
  // and may or may not be the same object.
  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<LifecycleOwner> ownerProvider;

  // The view model is a constructor argument, so it is already set when any field setter or the
  // final step runs.
  private final Provider<ToolbarViewModel> toolbarViewModelProvider;

  // Supplies the same StringBuffer type that ToolbarViewModel_Factory hands to the view model as
  // rid. Whether both receive one shared object depends on the binding behind each provider.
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

  // Only stores the thirteen providers. None is called until get().
  public ToolbarView_Factory(Provider<AppCompatActivity> activityProvider,
      Provider<LifecycleOwner> ownerProvider, Provider<ToolbarViewModel> toolbarViewModelProvider,
      Provider<StringBuffer> ridProvider, Provider<GridViewManager> gridViewManagerProvider,
      Provider<EditMode> editModeProvider, Provider<FindMode> findModeProvider,
      Provider<GridViewPresenter> gridViewPresenterProvider,
      Provider<FullscreenMode> fullscreenModeProvider,
      Provider<GridMetaDataImpl> gridMetaDataProvider,
      Provider<FormulaBarEnabled> formulaBarEnabledProvider,
      Provider<FormatPainterMode> formatPainterModeProvider,
      Provider<RangeSelectorMode> rangeSelectorModeProvider) {
    this.activityProvider = activityProvider;
    this.ownerProvider = ownerProvider;
    this.toolbarViewModelProvider = toolbarViewModelProvider;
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
  public ToolbarView get() {
    // The three constructor arguments are fetched first, in the order activity, owner, then view
    // model. If one of these providers throws, no ToolbarView is built.
    ToolbarView instance = newInstance(activityProvider.get(), ownerProvider.get(), toolbarViewModelProvider.get());
    // The ten field setters run in a fixed order, from rid through rangeSelectorMode. Each one
    // calls its provider at that moment.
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
    // Runs after every field above has been assigned, so whatever it does can rely on all of them.
    // Placing it before a setter would run it with that field unset.
    ToolbarView_MembersInjector.injectCreateAppbarMenuView(instance);
    return instance;
  }

  // Static entry point that gives the same result as calling the constructor with the same
  // thirteen providers.
  public static ToolbarView_Factory create(Provider<AppCompatActivity> activityProvider,
      Provider<LifecycleOwner> ownerProvider, Provider<ToolbarViewModel> toolbarViewModelProvider,
      Provider<StringBuffer> ridProvider, Provider<GridViewManager> gridViewManagerProvider,
      Provider<EditMode> editModeProvider, Provider<FindMode> findModeProvider,
      Provider<GridViewPresenter> gridViewPresenterProvider,
      Provider<FullscreenMode> fullscreenModeProvider,
      Provider<GridMetaDataImpl> gridMetaDataProvider,
      Provider<FormulaBarEnabled> formulaBarEnabledProvider,
      Provider<FormatPainterMode> formatPainterModeProvider,
      Provider<RangeSelectorMode> rangeSelectorModeProvider) {
    return new ToolbarView_Factory(activityProvider, ownerProvider, toolbarViewModelProvider, ridProvider, gridViewManagerProvider, editModeProvider, findModeProvider, gridViewPresenterProvider, fullscreenModeProvider, gridMetaDataProvider, formulaBarEnabledProvider, formatPainterModeProvider, rangeSelectorModeProvider);
  }

  // Runs only the ToolbarView constructor. It sets none of the ten fields and skips
  // injectCreateAppbarMenuView, so a caller using it directly has to do both.
  public static ToolbarView newInstance(AppCompatActivity activity, LifecycleOwner lifecycleOwner,
      ToolbarViewModel toolbarViewModel) {
    return new ToolbarView(activity, lifecycleOwner, toolbarViewModel);
  }
}
