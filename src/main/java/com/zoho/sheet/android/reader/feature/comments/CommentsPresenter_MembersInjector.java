/*
 * Dagger members injector that fills ten fields of an existing CommentsPresenter and then calls
 * two of its methods. injectMembers takes one object from each stored provider and passes it to
 * the matching static setter. CommentsPresenter_Factory uses the same static setters after it
 * constructs a presenter, so both paths assign the fields the same way. The two method-injection
 * calls, inflate and then injectListeners, always come after the field assignments.
 */
package com.zoho.sheet.android.reader.feature.comments;

import androidx.appcompat.app.AppCompatActivity;

import com.zoho.sheet.android.reader.feature.grid.GridViewManager;
import com.zoho.sheet.android.reader.feature.grid.GridViewPresenter;
import com.zoho.sheet.android.reader.feature.ole.OlePresenter;
import com.zoho.sheet.android.reader.feature.sheetlist.SheetListView;
import com.zoho.sheet.android.reader.feature.stateidentifier.FormulaBarEnabled;
import com.zoho.sheet.android.reader.feature.stateidentifier.FullscreenMode;
import com.zoho.sheet.android.reader.feature.stateidentifier.RangeSelectorMode;
import com.zoho.sheet.android.reader.feature.toolbar.ToolbarView;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Named;
import javax.inject.Provider;

/**
 * Lists javax.inject.Named, the qualifier on injectRid, which is the only member here that has a
 * qualifier.
 */
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class CommentsPresenter_MembersInjector implements MembersInjector<CommentsPresenter> {
  /**
   * The provider is kept rather than its value, so injecting two presenters with one injector
   * calls every provider's get again for each presenter.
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
   * Takes the providers in the order injectMembers assigns the fields. The lifecycle owner and
   * view model are not here because they are constructor arguments of CommentsPresenter, not
   * injected members.
   */
  public CommentsPresenter_MembersInjector(Provider<StringBuffer> ridProvider,
      Provider<AppCompatActivity> activityProvider, Provider<ToolbarView> toolbarViewProvider,
      Provider<GridViewPresenter> gridViewPresenterProvider,
      Provider<SheetListView> sheetListViewProvider,
      Provider<GridViewManager> gridViewManagerProvider,
      Provider<FormulaBarEnabled> formulaBarEnabledProvider,
      Provider<FullscreenMode> fullScreenModeProvider,
      Provider<RangeSelectorMode> rangeSelectorModeProvider,
      Provider<OlePresenter> olePresenterProvider) {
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

  /**
   * Returns the injector typed as MembersInjector, so callers depend only on injectMembers.
   * Nothing is fetched from the providers here.
   */
  public static MembersInjector<CommentsPresenter> create(Provider<StringBuffer> ridProvider,
      Provider<AppCompatActivity> activityProvider, Provider<ToolbarView> toolbarViewProvider,
      Provider<GridViewPresenter> gridViewPresenterProvider,
      Provider<SheetListView> sheetListViewProvider,
      Provider<GridViewManager> gridViewManagerProvider,
      Provider<FormulaBarEnabled> formulaBarEnabledProvider,
      Provider<FullscreenMode> fullScreenModeProvider,
      Provider<RangeSelectorMode> rangeSelectorModeProvider,
      Provider<OlePresenter> olePresenterProvider) {
    return new CommentsPresenter_MembersInjector(ridProvider, activityProvider, toolbarViewProvider, gridViewPresenterProvider, sheetListViewProvider, gridViewManagerProvider, formulaBarEnabledProvider, fullScreenModeProvider, rangeSelectorModeProvider, olePresenterProvider);
  }

  /**
   * Injects a presenter that is already constructed. Calling it twice overwrites every field with
   * whatever the providers return at that moment and runs inflate and injectListeners a second
   * time.
   */
  @Override
  public void injectMembers(CommentsPresenter instance) {
    // Each line calls one provider and assigns the result. If a provider throws, the fields before
    // it stay set, the rest keep their previous values, and the two method calls do not run.
    injectRid(instance, ridProvider.get());
    injectActivity(instance, activityProvider.get());
    injectToolbarView(instance, toolbarViewProvider.get());
    injectGridViewPresenter(instance, gridViewPresenterProvider.get());
    injectSheetListView(instance, sheetListViewProvider.get());
    injectGridViewManager(instance, gridViewManagerProvider.get());
    injectFormulaBarEnabled(instance, formulaBarEnabledProvider.get());
    injectFullScreenMode(instance, fullScreenModeProvider.get());
    injectRangeSelectorMode(instance, rangeSelectorModeProvider.get());
    injectOlePresenter(instance, olePresenterProvider.get());
    // Runs only after all ten fields are set, with inflate before injectListeners. Moving these
    // calls above the field assignments would run them while those fields still hold their earlier
    // values.
    injectInflate(instance);
    injectInjectListeners(instance);
  }

  /**
   * The Named rid qualifier chooses which StringBuffer binding is injected, because the bare
   * StringBuffer type says nothing about its role.
   */
  @Named("rid")
  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.comments.CommentsPresenter.rid")
  public static void injectRid(CommentsPresenter instance, StringBuffer rid) {
    // The field is assigned directly, so CommentsPresenter must keep rid and the other injected
    // fields below visible to this package, not private.
    instance.rid = rid;
  }

  /**
   * The InjectedFieldSignature string gives the full name of the target field. Renaming the field
   * in CommentsPresenter has to be matched both here and in the assignment.
   */
  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.comments.CommentsPresenter.activity")
  public static void injectActivity(CommentsPresenter instance, AppCompatActivity activity) {
    instance.activity = activity;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.comments.CommentsPresenter.toolbarView")
  public static void injectToolbarView(CommentsPresenter instance, ToolbarView toolbarView) {
    instance.toolbarView = toolbarView;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.comments.CommentsPresenter.gridViewPresenter")
  public static void injectGridViewPresenter(CommentsPresenter instance,
      GridViewPresenter gridViewPresenter) {
    instance.gridViewPresenter = gridViewPresenter;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.comments.CommentsPresenter.sheetListView")
  public static void injectSheetListView(CommentsPresenter instance, SheetListView sheetListView) {
    instance.sheetListView = sheetListView;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.comments.CommentsPresenter.gridViewManager")
  public static void injectGridViewManager(CommentsPresenter instance,
      GridViewManager gridViewManager) {
    instance.gridViewManager = gridViewManager;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.comments.CommentsPresenter.formulaBarEnabled")
  public static void injectFormulaBarEnabled(CommentsPresenter instance,
      FormulaBarEnabled formulaBarEnabled) {
    instance.formulaBarEnabled = formulaBarEnabled;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.comments.CommentsPresenter.fullScreenMode")
  public static void injectFullScreenMode(CommentsPresenter instance,
      FullscreenMode fullScreenMode) {
    instance.fullScreenMode = fullScreenMode;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.comments.CommentsPresenter.rangeSelectorMode")
  public static void injectRangeSelectorMode(CommentsPresenter instance,
      RangeSelectorMode rangeSelectorMode) {
    instance.rangeSelectorMode = rangeSelectorMode;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.comments.CommentsPresenter.olePresenter")
  public static void injectOlePresenter(CommentsPresenter instance, OlePresenter olePresenter) {
    instance.olePresenter = olePresenter;
  }

  /**
   * Takes no provider. inflate is called with no arguments, so this step needs only the instance
   * whose fields were set before it.
   */
  public static void injectInflate(CommentsPresenter instance) {
    instance.inflate();
  }

  /**
   * Follows the same pattern for injectListeners. Both injectMembers and
   * CommentsPresenter_Factory.get call it right after injectInflate.
   */
  public static void injectInjectListeners(CommentsPresenter instance) {
    instance.injectListeners();
  }
}
