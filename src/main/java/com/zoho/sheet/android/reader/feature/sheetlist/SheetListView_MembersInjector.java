/*
 * Performs member injection for SheetListView. It holds one Provider per dependency, and
 * injectMembers pulls a value from each one and writes it straight into the matching field of the
 * given instance, then calls initialise. The static inject methods make the same single
 * assignments and can be called on their own, for example by a factory that builds the instance
 * itself. Because the fields are written directly, each target field must stay accessible from
 * this package. Whether a get returns a fresh or a shared object depends on how the component
 * binds that type.
 */
package com.zoho.sheet.android.reader.feature.sheetlist;

import androidx.appcompat.app.AppCompatActivity;

import com.zoho.sheet.android.reader.feature.grid.GridLayoutCallbackView;
import com.zoho.sheet.android.reader.feature.grid.GridViewManager;
import com.zoho.sheet.android.reader.feature.grid.GridViewPresenter;
import com.zoho.sheet.android.reader.feature.ole.OlePresenter;
import com.zoho.sheet.android.reader.feature.selection.SelectionView;
import com.zoho.sheet.android.reader.feature.stateidentifier.HeadersEnabled;
import com.zoho.sheet.android.reader.feature.stateidentifier.RangeSelectorMode;
import com.zoho.sheet.android.reader.feature.stateidentifier.SheetTabsEnabled;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Marks the class as Dagger-generated and records that the injected dependencies carry no
 * qualifier annotations.
 */
@QualifierMetadata
@DaggerGenerated
public final class SheetListView_MembersInjector implements MembersInjector<SheetListView> {
  /**
   * Each Provider is read only when injectMembers runs, so one injector can serve several
   * SheetListView instances.
   */
  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<SheetTabsAdapter> adapterProvider;

  private final Provider<GridViewManager> gridViewManagerProvider;

  private final Provider<GridViewPresenter> gridViewPresenterProvider;

  private final Provider<SelectionView> selectionViewProvider;

  private final Provider<GridLayoutCallbackView> gridLayoutCallbackViewProvider;

  private final Provider<OlePresenter> olePresenterProvider;

  private final Provider<RangeSelectorMode> rangeSelectorModeProvider;

  private final Provider<HeadersEnabled> headersEnabledProvider;

  private final Provider<SheetTabsEnabled> sheetTabsEnabledProvider;

  /**
   * Stores the ten providers without calling any of them; the argument order must match create.
   */
  public SheetListView_MembersInjector(Provider<AppCompatActivity> activityProvider,
      Provider<SheetTabsAdapter> adapterProvider,
      Provider<GridViewManager> gridViewManagerProvider,
      Provider<GridViewPresenter> gridViewPresenterProvider,
      Provider<SelectionView> selectionViewProvider,
      Provider<GridLayoutCallbackView> gridLayoutCallbackViewProvider,
      Provider<OlePresenter> olePresenterProvider,
      Provider<RangeSelectorMode> rangeSelectorModeProvider,
      Provider<HeadersEnabled> headersEnabledProvider,
      Provider<SheetTabsEnabled> sheetTabsEnabledProvider) {
    this.activityProvider = activityProvider;
    this.adapterProvider = adapterProvider;
    this.gridViewManagerProvider = gridViewManagerProvider;
    this.gridViewPresenterProvider = gridViewPresenterProvider;
    this.selectionViewProvider = selectionViewProvider;
    this.gridLayoutCallbackViewProvider = gridLayoutCallbackViewProvider;
    this.olePresenterProvider = olePresenterProvider;
    this.rangeSelectorModeProvider = rangeSelectorModeProvider;
    this.headersEnabledProvider = headersEnabledProvider;
    this.sheetTabsEnabledProvider = sheetTabsEnabledProvider;
  }

  /**
   * The component calls this to obtain the injector; it forwards all ten providers to the
   * constructor in the same order.
   */
  public static MembersInjector<SheetListView> create(
      Provider<AppCompatActivity> activityProvider,
      Provider<SheetTabsAdapter> adapterProvider,
      Provider<GridViewManager> gridViewManagerProvider,
      Provider<GridViewPresenter> gridViewPresenterProvider,
      Provider<SelectionView> selectionViewProvider,
      Provider<GridLayoutCallbackView> gridLayoutCallbackViewProvider,
      Provider<OlePresenter> olePresenterProvider,
      Provider<RangeSelectorMode> rangeSelectorModeProvider,
      Provider<HeadersEnabled> headersEnabledProvider,
      Provider<SheetTabsEnabled> sheetTabsEnabledProvider) {
    return new SheetListView_MembersInjector(activityProvider, adapterProvider, gridViewManagerProvider, gridViewPresenterProvider, selectionViewProvider, gridLayoutCallbackViewProvider, olePresenterProvider, rangeSelectorModeProvider, headersEnabledProvider, sheetTabsEnabledProvider);
  }

  /**
   * The annotation names the target field so this setter maps back to SheetListView.activity; the
   * method only assigns and does not check for null.
   */
  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.sheetlist.SheetListView.activity")
  public static void injectActivity(SheetListView instance, AppCompatActivity activity) {
    instance.activity = activity;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.sheetlist.SheetListView.adapter")
  public static void injectAdapter(SheetListView instance, SheetTabsAdapter adapter) {
    instance.adapter = adapter;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.sheetlist.SheetListView.gridViewManager")
  public static void injectGridViewManager(SheetListView instance, GridViewManager gridViewManager) {
    instance.gridViewManager = gridViewManager;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.sheetlist.SheetListView.gridViewPresenter")
  public static void injectGridViewPresenter(SheetListView instance,
      GridViewPresenter gridViewPresenter) {
    instance.gridViewPresenter = gridViewPresenter;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.sheetlist.SheetListView.selectionView")
  public static void injectSelectionView(SheetListView instance, SelectionView selectionView) {
    instance.selectionView = selectionView;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.sheetlist.SheetListView.gridLayoutCallbackView")
  public static void injectGridLayoutCallbackView(SheetListView instance,
      GridLayoutCallbackView gridLayoutCallbackView) {
    instance.gridLayoutCallbackView = gridLayoutCallbackView;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.sheetlist.SheetListView.olePresenter")
  public static void injectOlePresenter(SheetListView instance, OlePresenter olePresenter) {
    instance.olePresenter = olePresenter;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.sheetlist.SheetListView.rangeSelectorMode")
  public static void injectRangeSelectorMode(SheetListView instance,
      RangeSelectorMode rangeSelectorMode) {
    instance.rangeSelectorMode = rangeSelectorMode;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.sheetlist.SheetListView.headersEnabled")
  public static void injectHeadersEnabled(SheetListView instance, HeadersEnabled headersEnabled) {
    instance.headersEnabled = headersEnabled;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.sheetlist.SheetListView.sheetTabsEnabled")
  public static void injectSheetTabsEnabled(SheetListView instance,
      SheetTabsEnabled sheetTabsEnabled) {
    instance.sheetTabsEnabled = sheetTabsEnabled;
  }

  /**
   * Runs the instance's initialise method as a separate step, so callers that inject fields one at
   * a time can still trigger it after the last assignment.
   */
  public static void injectInitialise(SheetListView instance) {
    instance.initialise();
  }

  /**
   * The fields are assigned in declaration order and initialise comes last, so initialise can read
   * every injected field; moving injectInitialise earlier would let it see null fields.
   */
  @Override
  public void injectMembers(SheetListView instance) {
    // Each get runs just before its assignment, so a provider that throws leaves the instance
    // partly injected, with the later fields still unset and initialise skipped.
    injectActivity(instance, activityProvider.get());
    injectAdapter(instance, adapterProvider.get());
    injectGridViewManager(instance, gridViewManagerProvider.get());
    injectGridViewPresenter(instance, gridViewPresenterProvider.get());
    injectSelectionView(instance, selectionViewProvider.get());
    injectGridLayoutCallbackView(instance, gridLayoutCallbackViewProvider.get());
    injectOlePresenter(instance, olePresenterProvider.get());
    injectRangeSelectorMode(instance, rangeSelectorModeProvider.get());
    injectHeadersEnabled(instance, headersEnabledProvider.get());
    injectSheetTabsEnabled(instance, sheetTabsEnabledProvider.get());
    // Calling injectMembers again on the same instance reassigns all ten fields and runs
    // initialise a second time.
    injectInitialise(instance);
  }
}
