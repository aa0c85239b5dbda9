/*
 * Injects the four InstallBannerView fields and then triggers initInstallBanner. This happens
 * either on an existing instance through injectMembers, or step by step through the static methods
 * that InstallBannerView_Factory calls after construction. In both paths the setup method is
 * called only after every field has been written.
 */
package com.zoho.sheet.android.reader.feature.installzs;

import androidx.appcompat.app.AppCompatActivity;

import com.zoho.sheet.android.reader.feature.selection.SelectionView;
import com.zoho.sheet.android.reader.feature.sheetlist.SheetListView;
import com.zoho.sheet.android.reader.feature.toolbar.ToolbarView;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InstallBannerView_MembersInjector implements MembersInjector<InstallBannerView> {
  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<SelectionView> selectionViewProvider;

  private final Provider<SheetListView> sheetListViewProvider;

  private final Provider<ToolbarView> toolbarViewProvider;

  // Holds the providers without calling them, so no dependency is fetched until injectMembers
  // runs.
  public InstallBannerView_MembersInjector(Provider<AppCompatActivity> activityProvider,
      Provider<SelectionView> selectionViewProvider,
      Provider<SheetListView> sheetListViewProvider,
      Provider<ToolbarView> toolbarViewProvider) {
    this.activityProvider = activityProvider;
    this.selectionViewProvider = selectionViewProvider;
    this.sheetListViewProvider = sheetListViewProvider;
    this.toolbarViewProvider = toolbarViewProvider;
  }

  @Override
  public void injectMembers(InstallBannerView instance) {
    // Each provider is queried once per call, in the same order the factory uses, so both paths
    // leave the instance in the same state.
    injectActivity(instance, activityProvider.get());
    injectSelectionView(instance, selectionViewProvider.get());
    injectSheetListView(instance, sheetListViewProvider.get());
    injectToolbarView(instance, toolbarViewProvider.get());
    // Runs the banner's setup after field injection, so calling injectMembers twice on one
    // instance runs initInstallBanner twice.
    injectInitInstallBanner(instance);
  }

  public static MembersInjector<InstallBannerView> create(
      Provider<AppCompatActivity> activityProvider,
      Provider<SelectionView> selectionViewProvider,
      Provider<SheetListView> sheetListViewProvider,
      Provider<ToolbarView> toolbarViewProvider) {
    return new InstallBannerView_MembersInjector(activityProvider, selectionViewProvider, sheetListViewProvider, toolbarViewProvider);
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.installzs.InstallBannerView.activity")
  public static void injectActivity(InstallBannerView instance, AppCompatActivity activity) {
    instance.activity = activity;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.installzs.InstallBannerView.selectionView")
  public static void injectSelectionView(InstallBannerView instance, SelectionView selectionView) {
    instance.selectionView = selectionView;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.installzs.InstallBannerView.sheetListView")
  public static void injectSheetListView(InstallBannerView instance, SheetListView sheetListView) {
    instance.sheetListView = sheetListView;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.installzs.InstallBannerView.toolbarView")
  public static void injectToolbarView(InstallBannerView instance, ToolbarView toolbarView) {
    instance.toolbarView = toolbarView;
  }

  // This method writes no field, so it carries no InjectedFieldSignature; it only calls the
  // instance's initInstallBanner.
  public static void injectInitInstallBanner(InstallBannerView instance) {
    instance.initInstallBanner();
  }
}
