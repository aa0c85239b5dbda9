/*
 * Dagger factory that builds a CommentsPresenter from twelve providers. get first constructs the
 * presenter with the lifecycle owner and the view model. It then assigns the other ten
 * dependencies through the static setters of CommentsPresenter_MembersInjector, and last runs
 * inflate and injectListeners on the filled instance. ScopeMetadata tags the binding with
 * ReaderViewScope. The factory itself stores no instance, so each get call asks every provider
 * again and returns a new presenter.
 */
package com.zoho.sheet.android.reader.feature.comments;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;

import com.zoho.sheet.android.reader.feature.grid.GridViewManager;
import com.zoho.sheet.android.reader.feature.grid.GridViewPresenter;
import com.zoho.sheet.android.reader.feature.ole.OlePresenter;
import com.zoho.sheet.android.reader.feature.sheetlist.SheetListView;
import com.zoho.sheet.android.reader.feature.stateidentifier.FormulaBarEnabled;
import com.zoho.sheet.android.reader.feature.stateidentifier.FullscreenMode;
import com.zoho.sheet.android.reader.feature.stateidentifier.RangeSelectorMode;
import com.zoho.sheet.android.reader.feature.toolbar.ToolbarView;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.zoho.sheet.android.di.ReaderViewScope")
@QualifierMetadata
@DaggerGenerated
public final class CommentsPresenter_Factory implements Factory<CommentsPresenter> {
  private final Provider<LifecycleOwner> ownerProvider;

  private final Provider<CommentsViewModel> viewModelProvider;

  /**
   * Supplies the StringBuffer that goes into the presenter's rid field, the member that the
   * members injector marks with the Named qualifier rid.
   */
  private final Provider<StringBuffer> ridProvider;

  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<ToolbarView> toolbarViewProvider;

  private final Provider<GridViewPresenter> gridViewPresenterProvider;

  private final Provider<SheetListView> sheetListViewProvider;

  private final Provider<GridViewManager> gridViewManagerProvider;

  private final Provider<FormulaBarEnabled> formulaBarEnabledProvider;

  private final Provider<FullscreenMode> fullScreenModeProvider;

  private final Provider<RangeSelectorMode> rangeSelectorModeProvider;

  private final Provider<OlePresenter> olePresenterProvider;

  /**
   * Only stores the providers. Nothing is fetched until get runs, so a provider whose object is
   * not ready yet can still be passed here.
   */
  public CommentsPresenter_Factory(Provider<LifecycleOwner> ownerProvider,
      Provider<CommentsViewModel> viewModelProvider, Provider<StringBuffer> ridProvider,
      Provider<AppCompatActivity> activityProvider, Provider<ToolbarView> toolbarViewProvider,
      Provider<GridViewPresenter> gridViewPresenterProvider,
      Provider<SheetListView> sheetListViewProvider,
      Provider<GridViewManager> gridViewManagerProvider,
      Provider<FormulaBarEnabled> formulaBarEnabledProvider,
      Provider<FullscreenMode> fullScreenModeProvider,
      Provider<RangeSelectorMode> rangeSelectorModeProvider,
      Provider<OlePresenter> olePresenterProvider) {
    this.ownerProvider = ownerProvider;
    this.viewModelProvider = viewModelProvider;
    this.ridProvider = ridProvider;
    this.activityProvider = activityProvider;
    this.toolbarViewProvider = toolbarViewProvider;
    this.gridViewPresenterProvider = gridViewPresenterProvider;
    this.sheetListViewProvider = sheetListViewProvider;
    this.gridViewManagerProvider = gridViewManagerProvider;
    this.formulaBarEnabledProvider = formulaBarEnabledProvider;
    this.fullScreenModeProvider = fullScreenModeProvider;
    this.rangeSelectorModeProvider = rangeSelectorModeProvider;
    this.olePresenterProvider = olePresenterProvider;
  }

  @Override
  public CommentsPresenter get() {
    // Constructor injection comes first. Only the owner and the view model are constructor
    // arguments; the other ten dependencies are assigned only by the calls that follow.
    CommentsPresenter instance = newInstance(ownerProvider.get(), viewModelProvider.get());
    // Fields are assigned in the order the providers are declared, and each provider's get is
    // called once for every presenter built here.
    CommentsPresenter_MembersInjector.injectRid(instance, ridProvider.get());
    CommentsPresenter_MembersInjector.injectActivity(instance, activityProvider.get());
    CommentsPresenter_MembersInjector.injectToolbarView(instance, toolbarViewProvider.get());
    CommentsPresenter_MembersInjector.injectGridViewPresenter(instance, gridViewPresenterProvider.get());
    CommentsPresenter_MembersInjector.injectSheetListView(instance, sheetListViewProvider.get());
    CommentsPresenter_MembersInjector.injectGridViewManager(instance, gridViewManagerProvider.get());
    CommentsPresenter_MembersInjector.injectFormulaBarEnabled(instance, formulaBarEnabledProvider.get());
    CommentsPresenter_MembersInjector.injectFullScreenMode(instance, fullScreenModeProvider.get());
    CommentsPresenter_MembersInjector.injectRangeSelectorMode(instance, rangeSelectorModeProvider.get());
    CommentsPresenter_MembersInjector.injectOlePresenter(instance, olePresenterProvider.get());
    // Method injection runs last, after every field above is assigned, so inflate and then
    // injectListeners see a fully wired presenter. Moving these two calls higher would run them
    // before those fields are set.
    CommentsPresenter_MembersInjector.injectInflate(instance);
    CommentsPresenter_MembersInjector.injectInjectListeners(instance);
    return instance;
  }

  /**
   * Static entry point that takes the same twelve providers in constructor order. It fetches
   * nothing and just returns a new factory around them.
   */
  public static CommentsPresenter_Factory create(Provider<LifecycleOwner> ownerProvider,
      Provider<CommentsViewModel> viewModelProvider, Provider<StringBuffer> ridProvider,
      Provider<AppCompatActivity> activityProvider, Provider<ToolbarView> toolbarViewProvider,
      Provider<GridViewPresenter> gridViewPresenterProvider,
      Provider<SheetListView> sheetListViewProvider,
      Provider<GridViewManager> gridViewManagerProvider,
      Provider<FormulaBarEnabled> formulaBarEnabledProvider,
      Provider<FullscreenMode> fullScreenModeProvider,
      Provider<RangeSelectorMode> rangeSelectorModeProvider,
      Provider<OlePresenter> olePresenterProvider) {
    return new CommentsPresenter_Factory(ownerProvider, viewModelProvider, ridProvider, activityProvider, toolbarViewProvider, gridViewPresenterProvider, sheetListViewProvider, gridViewManagerProvider, formulaBarEnabledProvider, fullScreenModeProvider, rangeSelectorModeProvider, olePresenterProvider);
  }

  /**
   * Builds a bare presenter from its two constructor arguments with no field or method injection.
   * A presenter made only this way needs CommentsPresenter_MembersInjector to get the other ten
   * fields and the inflate and injectListeners calls.
   */
  public static CommentsPresenter newInstance(LifecycleOwner owner, CommentsViewModel viewModel) {
    return new CommentsPresenter(owner, viewModel);
  }
}
