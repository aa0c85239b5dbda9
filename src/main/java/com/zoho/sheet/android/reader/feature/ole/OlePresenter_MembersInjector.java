/*
 * Dagger members injector that fills an existing OlePresenter: it holds one Provider per
 * dependency and, in injectMembers, pulls a value from each and writes it into the presenter. The
 * seven field assignments run first, then two presenter methods are invoked as method injections:
 * initViews with no arguments, then attachOleScrollListener with a GridViewManager. Because the
 * methods come last, they run on a presenter whose injected fields are already assigned. The
 * static inject methods are also callable on their own, so a caller can set a single field without
 * building this injector.
 */
package com.zoho.sheet.android.reader.feature.ole;

import androidx.appcompat.app.AppCompatActivity;

import com.zoho.sheet.android.reader.feature.grid.GridViewManager;
import com.zoho.sheet.android.reader.feature.grid.GridViewPresenter;
import com.zoho.sheet.android.reader.feature.grid.data.GridMetaDataImpl;
import com.zoho.sheet.android.reader.feature.stateidentifier.EditMode;
import com.zoho.sheet.android.reader.feature.stateidentifier.FindMode;
import com.zoho.sheet.android.reader.feature.stateidentifier.MultiSelectionMode;
import com.zoho.sheet.android.reader.feature.stateidentifier.RangeSelectorMode;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Each Provider field is asked for its value only when injectMembers runs, not in the constructor,
 * so dependencies are resolved at injection time for every presenter passed in.
 */
@QualifierMetadata
@DaggerGenerated
public final class OlePresenter_MembersInjector implements MembersInjector<OlePresenter> {
  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<GridMetaDataImpl> gridMetaDataProvider;

  private final Provider<GridViewPresenter> gridViewPresenterProvider;

  private final Provider<FindMode> findModeProvider;

  private final Provider<EditMode> editModeProvider;

  private final Provider<RangeSelectorMode> rangeSelectorModeProvider;

  private final Provider<MultiSelectionMode> multiSelectionModeProvider;

  /**
   * The GridViewManager is never stored on the presenter by this injector; it is only handed to
   * attachOleScrollListener as an argument.
   */
  private final Provider<GridViewManager> gridViewManagerProvider;

  public OlePresenter_MembersInjector(Provider<AppCompatActivity> activityProvider,
      Provider<GridMetaDataImpl> gridMetaDataProvider,
      Provider<GridViewPresenter> gridViewPresenterProvider,
      Provider<FindMode> findModeProvider, Provider<EditMode> editModeProvider,
      Provider<RangeSelectorMode> rangeSelectorModeProvider,
      Provider<MultiSelectionMode> multiSelectionModeProvider,
      Provider<GridViewManager> gridViewManagerProvider) {
    this.activityProvider = activityProvider;
    this.gridMetaDataProvider = gridMetaDataProvider;
    this.gridViewPresenterProvider = gridViewPresenterProvider;
    this.findModeProvider = findModeProvider;
    this.editModeProvider = editModeProvider;
    this.rangeSelectorModeProvider = rangeSelectorModeProvider;
    this.multiSelectionModeProvider = multiSelectionModeProvider;
    this.gridViewManagerProvider = gridViewManagerProvider;
  }

  /**
   * Static entry point equivalent to the constructor; the providers are kept as given, and no
   * values are fetched here.
   */
  public static MembersInjector<OlePresenter> create(
      Provider<AppCompatActivity> activityProvider,
      Provider<GridMetaDataImpl> gridMetaDataProvider,
      Provider<GridViewPresenter> gridViewPresenterProvider,
      Provider<FindMode> findModeProvider, Provider<EditMode> editModeProvider,
      Provider<RangeSelectorMode> rangeSelectorModeProvider,
      Provider<MultiSelectionMode> multiSelectionModeProvider,
      Provider<GridViewManager> gridViewManagerProvider) {
    return new OlePresenter_MembersInjector(activityProvider, gridMetaDataProvider, gridViewPresenterProvider, findModeProvider, editModeProvider, rangeSelectorModeProvider, multiSelectionModeProvider, gridViewManagerProvider);
  }

  /**
   * Order matters: the fields are written in a fixed sequence, and the two method injections come
   * after all of them, so moving either call above a field assignment could let it see that field
   * still unset.
   */
  @Override
  public void injectMembers(OlePresenter instance) {
    injectActivity(instance, activityProvider.get());
    injectGridMetaData(instance, gridMetaDataProvider.get());
    injectGridViewPresenter(instance, gridViewPresenterProvider.get());
    injectFindMode(instance, findModeProvider.get());
    injectEditMode(instance, editModeProvider.get());
    injectRangeSelectorMode(instance, rangeSelectorModeProvider.get());
    injectMultiSelectionMode(instance, multiSelectionModeProvider.get());
    // initViews is invoked exactly once per injectMembers call, after activity, gridMetaData,
    // gridViewPresenter and the four mode fields are in place.
    injectInitViews(instance);
    // The scroll listener is attached last, after initViews, so any views that initViews prepares
    // exist before the listener is wired to the grid.
    injectAttachOleScrollListener(instance, gridViewManagerProvider.get());
  }

  /**
   * The annotation names the exact presenter field being written; the direct assignment requires
   * that field to be non-private and visible from this package.
   */
  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.ole.OlePresenter.activity")
  public static void injectActivity(OlePresenter instance, AppCompatActivity activity) {
    instance.activity = activity;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.ole.OlePresenter.gridMetaData")
  public static void injectGridMetaData(OlePresenter instance, GridMetaDataImpl gridMetaData) {
    instance.gridMetaData = gridMetaData;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.ole.OlePresenter.gridViewPresenter")
  public static void injectGridViewPresenter(OlePresenter instance,
      GridViewPresenter gridViewPresenter) {
    instance.gridViewPresenter = gridViewPresenter;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.ole.OlePresenter.findMode")
  public static void injectFindMode(OlePresenter instance, FindMode findMode) {
    instance.findMode = findMode;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.ole.OlePresenter.editMode")
  public static void injectEditMode(OlePresenter instance, EditMode editMode) {
    instance.editMode = editMode;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.ole.OlePresenter.rangeSelectorMode")
  public static void injectRangeSelectorMode(OlePresenter instance,
      RangeSelectorMode rangeSelectorMode) {
    instance.rangeSelectorMode = rangeSelectorMode;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.ole.OlePresenter.multiSelectionMode")
  public static void injectMultiSelectionMode(OlePresenter instance,
      MultiSelectionMode multiSelectionMode) {
    instance.multiSelectionMode = multiSelectionMode;
  }

  /**
   * Method injection with no dependency: it only triggers initViews on the given instance and
   * passes nothing in.
   */
  public static void injectInitViews(OlePresenter instance) {
    instance.initViews();
  }

  /**
   * Method injection that forwards the provided GridViewManager straight into
   * attachOleScrollListener instead of assigning a field.
   */
  public static void injectAttachOleScrollListener(OlePresenter instance,
      GridViewManager gridViewManager) {
    instance.attachOleScrollListener(gridViewManager);
  }
}
