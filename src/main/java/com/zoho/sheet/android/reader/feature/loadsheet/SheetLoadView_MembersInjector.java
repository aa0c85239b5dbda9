/*
 * Fills the four injectable fields of an existing SheetLoadView from Dagger providers that are
 * stored once, at construction. The four fields are its activity, sheet list view, grid view
 * manager and grid layout callback view. injectMembers takes one value from each provider in a
 * fixed order and passes it to a static setter that writes the field directly. A factory that
 * builds the instance itself can also call these setters on their own. The fields are written
 * after the object exists, so SheetLoadView's constructor cannot see them.
 */
package com.zoho.sheet.android.reader.feature.loadsheet;

import androidx.appcompat.app.AppCompatActivity;

import com.zoho.sheet.android.reader.feature.grid.GridLayoutCallbackView;
import com.zoho.sheet.android.reader.feature.grid.GridViewManager;
import com.zoho.sheet.android.reader.feature.sheetlist.SheetListView;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class SheetLoadView_MembersInjector implements MembersInjector<SheetLoadView> {
  /**
   * Each injectMembers call asks every provider again. Whether the value is new or shared depends
   * on how the binding is scoped in the Dagger graph, not on this class.
   */
  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<SheetListView> sheetListViewProvider;

  private final Provider<GridViewManager> gridViewManagerProvider;

  private final Provider<GridLayoutCallbackView> gridLayoutCallbackViewProvider;

  public SheetLoadView_MembersInjector(Provider<AppCompatActivity> activityProvider,
      Provider<SheetListView> sheetListViewProvider,
      Provider<GridViewManager> gridViewManagerProvider,
      Provider<GridLayoutCallbackView> gridLayoutCallbackViewProvider) {
    this.activityProvider = activityProvider;
    this.sheetListViewProvider = sheetListViewProvider;
    this.gridViewManagerProvider = gridViewManagerProvider;
    this.gridLayoutCallbackViewProvider = gridLayoutCallbackViewProvider;
  }

  /**
   * Static entry point that does the same as the constructor. It only stores the providers and
   * calls none of them, so no dependency is created until injectMembers runs.
   */
  public static MembersInjector<SheetLoadView> create(
      Provider<AppCompatActivity> activityProvider,
      Provider<SheetListView> sheetListViewProvider,
      Provider<GridViewManager> gridViewManagerProvider,
      Provider<GridLayoutCallbackView> gridLayoutCallbackViewProvider) {
    return new SheetLoadView_MembersInjector(activityProvider, sheetListViewProvider, gridViewManagerProvider, gridLayoutCallbackViewProvider);
  }

  /**
   * The four writes run in order: activity, sheet list view, grid view manager, then grid layout
   * callback view. If a provider throws, the fields after it stay unset.
   */
  @Override
  public void injectMembers(SheetLoadView instance) {
    injectActivity(instance, activityProvider.get());
    injectSheetListView(instance, sheetListViewProvider.get());
    injectGridViewManager(instance, gridViewManagerProvider.get());
    injectGridLayoutCallbackView(instance, gridLayoutCallbackViewProvider.get());
  }

  /**
   * The annotation records the target field's fully qualified name. The direct assignment only
   * compiles while that field is visible from this package.
   */
  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.loadsheet.SheetLoadView.activity")
  public static void injectActivity(SheetLoadView instance, AppCompatActivity activity) {
    instance.activity = activity;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.loadsheet.SheetLoadView.sheetListView")
  public static void injectSheetListView(SheetLoadView instance, SheetListView sheetListView) {
    instance.sheetListView = sheetListView;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.loadsheet.SheetLoadView.gridViewManager")
  public static void injectGridViewManager(SheetLoadView instance, GridViewManager gridViewManager) {
    instance.gridViewManager = gridViewManager;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.loadsheet.SheetLoadView.gridLayoutCallbackView")
  public static void injectGridLayoutCallbackView(SheetLoadView instance,
      GridLayoutCallbackView gridLayoutCallbackView) {
    instance.gridLayoutCallbackView = gridLayoutCallbackView;
  }
}
