/*
 * Fills the dependency fields of an existing OfflineSheetLoadView for Dagger and then runs its
 * initTaskObserver method. The four providers are kept from construction. Each injectMembers call
 * asks every provider for a value and writes it into the matching field through the static inject
 * helpers. Only after that does it call initTaskObserver, so that method sees all four fields
 * already assigned.
 */
package com.zoho.sheet.android.offline.feature.sheetload;

import com.zoho.sheet.android.offline.feature.sheetlist.OfflineSheetListView;
import com.zoho.sheet.android.reader.feature.grid.GridLayoutCallbackView;
import com.zoho.sheet.android.reader.feature.grid.GridViewManager;
import com.zoho.sheet.android.reader.feature.ole.OlePresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class OfflineSheetLoadView_MembersInjector implements MembersInjector<OfflineSheetLoadView> {
  /**
   * Providers are stored here, not resolved; get() is deferred until injectMembers, so a provider
   * that cannot build its value only fails at injection time.
   */
  private final Provider<GridViewManager> gridViewManagerProvider;

  private final Provider<OfflineSheetListView> sheetListViewProvider;

  private final Provider<GridLayoutCallbackView> gridLayoutCallbackViewProvider;

  private final Provider<OlePresenter> olePresenterProvider;

  public OfflineSheetLoadView_MembersInjector(Provider<GridViewManager> gridViewManagerProvider,
      Provider<OfflineSheetListView> sheetListViewProvider,
      Provider<GridLayoutCallbackView> gridLayoutCallbackViewProvider,
      Provider<OlePresenter> olePresenterProvider) {
    this.gridViewManagerProvider = gridViewManagerProvider;
    this.sheetListViewProvider = sheetListViewProvider;
    this.gridLayoutCallbackViewProvider = gridLayoutCallbackViewProvider;
    this.olePresenterProvider = olePresenterProvider;
  }

  /**
   * Static entry point used in place of the constructor, taking the four providers in the same
   * order.
   */
  public static MembersInjector<OfflineSheetLoadView> create(
      Provider<GridViewManager> gridViewManagerProvider,
      Provider<OfflineSheetListView> sheetListViewProvider,
      Provider<GridLayoutCallbackView> gridLayoutCallbackViewProvider,
      Provider<OlePresenter> olePresenterProvider) {
    return new OfflineSheetLoadView_MembersInjector(gridViewManagerProvider, sheetListViewProvider, gridLayoutCallbackViewProvider, olePresenterProvider);
  }

  @Override
  public void injectMembers(OfflineSheetLoadView instance) {
    injectGridViewManager(instance, gridViewManagerProvider.get());
    injectSheetListView(instance, sheetListViewProvider.get());
    injectGridLayoutCallbackView(instance, gridLayoutCallbackViewProvider.get());
    injectOlePresenter(instance, olePresenterProvider.get());
    // Must stay last: initTaskObserver runs after the four field writes, and moving it above them
    // would let it see fields not yet injected.
    injectInitTaskObserver(instance);
  }

  /**
   * Writes the field directly, so gridViewManager cannot be private in OfflineSheetLoadView; the
   * annotation records which field this helper targets.
   */
  @InjectedFieldSignature("com.zoho.sheet.android.offline.feature.sheetload.OfflineSheetLoadView.gridViewManager")
  public static void injectGridViewManager(OfflineSheetLoadView instance,
      GridViewManager gridViewManager) {
    instance.gridViewManager = gridViewManager;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.offline.feature.sheetload.OfflineSheetLoadView.sheetListView")
  public static void injectSheetListView(OfflineSheetLoadView instance,
      OfflineSheetListView sheetListView) {
    instance.sheetListView = sheetListView;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.offline.feature.sheetload.OfflineSheetLoadView.gridLayoutCallbackView")
  public static void injectGridLayoutCallbackView(OfflineSheetLoadView instance,
      GridLayoutCallbackView gridLayoutCallbackView) {
    instance.gridLayoutCallbackView = gridLayoutCallbackView;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.offline.feature.sheetload.OfflineSheetLoadView.olePresenter")
  public static void injectOlePresenter(OfflineSheetLoadView instance, OlePresenter olePresenter) {
    instance.olePresenter = olePresenter;
  }

  /**
   * Takes no dependency and only calls the method; calling it on an instance whose fields are not
   * yet set skips the ordering injectMembers provides.
   */
  public static void injectInitTaskObserver(OfflineSheetLoadView instance) {
    instance.initTaskObserver();
  }
}
