/*
 * Assembles InstallBannerView objects for Dagger in three stages: a no-argument constructor, then
 * four field injections (activity, selection view, sheet list view, toolbar view), then a call to
 * initInstallBanner. Every step goes through InstallBannerView_MembersInjector's static methods.
 * The providers are stored once and queried on each get.
 */
package com.zoho.sheet.android.reader.feature.installzs;

import androidx.appcompat.app.AppCompatActivity;

import com.zoho.sheet.android.reader.feature.selection.SelectionView;
import com.zoho.sheet.android.reader.feature.sheetlist.SheetListView;
import com.zoho.sheet.android.reader.feature.toolbar.ToolbarView;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.zoho.sheet.android.di.ReaderViewScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InstallBannerView_Factory implements Factory<InstallBannerView> {
  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<SelectionView> selectionViewProvider;

  private final Provider<SheetListView> sheetListViewProvider;

  private final Provider<ToolbarView> toolbarViewProvider;

  public InstallBannerView_Factory(Provider<AppCompatActivity> activityProvider,
      Provider<SelectionView> selectionViewProvider,
      Provider<SheetListView> sheetListViewProvider,
      Provider<ToolbarView> toolbarViewProvider) {
    this.activityProvider = activityProvider;
    this.selectionViewProvider = selectionViewProvider;
    this.sheetListViewProvider = sheetListViewProvider;
    this.toolbarViewProvider = toolbarViewProvider;
  }

  @Override
  public InstallBannerView get() {
    // The constructor takes no arguments, so every dependency arrives as a field after the object
    // exists.
    InstallBannerView instance = newInstance();
    InstallBannerView_MembersInjector.injectActivity(instance, activityProvider.get());
    InstallBannerView_MembersInjector.injectSelectionView(instance, selectionViewProvider.get());
    InstallBannerView_MembersInjector.injectSheetListView(instance, sheetListViewProvider.get());
    InstallBannerView_MembersInjector.injectToolbarView(instance, toolbarViewProvider.get());
    // initInstallBanner runs last, after all four fields are set, so it can rely on activity,
    // selectionView, sheetListView and toolbarView being present. Moving it earlier would make it
    // run against unset fields.
    InstallBannerView_MembersInjector.injectInitInstallBanner(instance);
    return instance;
  }

  public static InstallBannerView_Factory create(Provider<AppCompatActivity> activityProvider,
      Provider<SelectionView> selectionViewProvider,
      Provider<SheetListView> sheetListViewProvider,
      Provider<ToolbarView> toolbarViewProvider) {
    return new InstallBannerView_Factory(activityProvider, selectionViewProvider, sheetListViewProvider, toolbarViewProvider);
  }

  // Returns a bare banner with no fields set and with initInstallBanner not called.
  public static InstallBannerView newInstance() {
    return new InstallBannerView();
  }
}
