/*
 * Builds SheetLoadView objects for Dagger in two stages. The lifecycle owner and
 * SheetLoadViewModel go to the constructor, then SheetLoadView_MembersInjector sets the activity,
 * sheet list view, grid view manager and grid layout callback view as fields. Each get queries all
 * six providers again, so every call returns a new view. Unlike the view model and banner
 * factories, no setup method runs after field injection.
 */
package com.zoho.sheet.android.reader.feature.loadsheet;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;

import com.zoho.sheet.android.reader.feature.grid.GridLayoutCallbackView;
import com.zoho.sheet.android.reader.feature.grid.GridViewManager;
import com.zoho.sheet.android.reader.feature.sheetlist.SheetListView;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.zoho.sheet.android.di.ActivityScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SheetLoadView_Factory implements Factory<SheetLoadView> {
  private final Provider<LifecycleOwner> ownerProvider;

  private final Provider<SheetLoadViewModel> viewModelProvider;

  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<SheetListView> sheetListViewProvider;

  private final Provider<GridViewManager> gridViewManagerProvider;

  private final Provider<GridLayoutCallbackView> gridLayoutCallbackViewProvider;

  // Keeps the six providers without querying them until get, and create passes them in this same
  // parameter order.
  public SheetLoadView_Factory(Provider<LifecycleOwner> ownerProvider,
      Provider<SheetLoadViewModel> viewModelProvider,
      Provider<AppCompatActivity> activityProvider,
      Provider<SheetListView> sheetListViewProvider,
      Provider<GridViewManager> gridViewManagerProvider,
      Provider<GridLayoutCallbackView> gridLayoutCallbackViewProvider) {
    this.ownerProvider = ownerProvider;
    this.viewModelProvider = viewModelProvider;
    this.activityProvider = activityProvider;
    this.sheetListViewProvider = sheetListViewProvider;
    this.gridViewManagerProvider = gridViewManagerProvider;
    this.gridLayoutCallbackViewProvider = gridLayoutCallbackViewProvider;
  }

  @Override
  public SheetLoadView get() {
    // Constructor dependencies come first, and the four field dependencies are set only after the
    // constructor returns. So SheetLoadView's constructor can use the owner and the view model but
    // not the activity or the grid objects.
    SheetLoadView instance = newInstance(ownerProvider.get(), viewModelProvider.get());
    SheetLoadView_MembersInjector.injectActivity(instance, activityProvider.get());
    SheetLoadView_MembersInjector.injectSheetListView(instance, sheetListViewProvider.get());
    SheetLoadView_MembersInjector.injectGridViewManager(instance, gridViewManagerProvider.get());
    SheetLoadView_MembersInjector.injectGridLayoutCallbackView(instance, gridLayoutCallbackViewProvider.get());
    return instance;
  }

  public static SheetLoadView_Factory create(Provider<LifecycleOwner> ownerProvider,
      Provider<SheetLoadViewModel> viewModelProvider,
      Provider<AppCompatActivity> activityProvider,
      Provider<SheetListView> sheetListViewProvider,
      Provider<GridViewManager> gridViewManagerProvider,
      Provider<GridLayoutCallbackView> gridLayoutCallbackViewProvider) {
    return new SheetLoadView_Factory(ownerProvider, viewModelProvider, activityProvider, sheetListViewProvider, gridViewManagerProvider, gridLayoutCallbackViewProvider);
  }

  // Returns a view that has only its constructor arguments, with its four injected fields left
  // unset.
  public static SheetLoadView newInstance(LifecycleOwner owner, SheetLoadViewModel viewModel) {
    return new SheetLoadView(owner, viewModel);
  }
}
