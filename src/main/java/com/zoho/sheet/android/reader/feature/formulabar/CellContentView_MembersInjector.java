/*
 * Fills the injectable members of a CellContentView that has already been constructed: five fields
 * and one method call. injectMembers reads each of the six providers once and passes the results
 * to the static inject methods in a fixed order. CellContentView_Factory calls the same static
 * methods after construction. The resource id is a StringBuffer qualified by the name rid, which
 * keeps it apart from any unqualified StringBuffer binding.
 */
package com.zoho.sheet.android.reader.feature.formulabar;

import androidx.appcompat.app.AppCompatActivity;

import com.zoho.sheet.android.reader.feature.grid.GridViewManager;
import com.zoho.sheet.android.reader.feature.grid.GridViewPresenter;
import com.zoho.sheet.android.reader.feature.selection.SelectionView;
import com.zoho.sheet.android.reader.feature.stateidentifier.EditMode;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Named;
import javax.inject.Provider;

/**
 * Lists Named as the only qualifier type used by the injected members, matching the rid annotation
 * on injectResourceId.
 */
@QualifierMetadata({
    "javax.inject.Named"
})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CellContentView_MembersInjector implements MembersInjector<CellContentView> {
  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<GridViewManager> gridViewManagerProvider;

  private final Provider<EditMode> editModeProvider;

  private final Provider<GridViewPresenter> gridViewPresenterProvider;

  // Feeds the rid-qualified buffer. A StringBuffer is mutable, and the field receives the same
  // object reference that the provider returns.
  private final Provider<StringBuffer> resourceIdProvider;

  private final Provider<SelectionView> selectionViewProvider;

  public CellContentView_MembersInjector(Provider<AppCompatActivity> activityProvider,
      Provider<GridViewManager> gridViewManagerProvider, Provider<EditMode> editModeProvider,
      Provider<GridViewPresenter> gridViewPresenterProvider,
      Provider<StringBuffer> resourceIdProvider,
      Provider<SelectionView> selectionViewProvider) {
    this.activityProvider = activityProvider;
    this.gridViewManagerProvider = gridViewManagerProvider;
    this.editModeProvider = editModeProvider;
    this.gridViewPresenterProvider = gridViewPresenterProvider;
    this.resourceIdProvider = resourceIdProvider;
    this.selectionViewProvider = selectionViewProvider;
  }

  // Returns the injector typed as the MembersInjector interface, so callers depend only on
  // injectMembers.
  public static MembersInjector<CellContentView> create(
      Provider<AppCompatActivity> activityProvider,
      Provider<GridViewManager> gridViewManagerProvider, Provider<EditMode> editModeProvider,
      Provider<GridViewPresenter> gridViewPresenterProvider,
      Provider<StringBuffer> resourceIdProvider,
      Provider<SelectionView> selectionViewProvider) {
    return new CellContentView_MembersInjector(activityProvider, gridViewManagerProvider, editModeProvider, gridViewPresenterProvider, resourceIdProvider, selectionViewProvider);
  }

  @Override
  public void injectMembers(CellContentView instance) {
    // The field writes happen in this order and the initViews call comes after all of them, so
    // initViews sees every field already assigned.
    injectActivity(instance, activityProvider.get());
    injectGridViewManager(instance, gridViewManagerProvider.get());
    injectEditMode(instance, editModeProvider.get());
    injectGridViewPresenter(instance, gridViewPresenterProvider.get());
    injectResourceId(instance, resourceIdProvider.get());
    // Each call to injectMembers reads every provider again. Injecting the same view twice can
    // therefore replace its fields, and it runs initViews a second time.
    injectInitViews(instance, selectionViewProvider.get());
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.formulabar.CellContentView.activity")
  public static void injectActivity(CellContentView instance, AppCompatActivity activity) {
    instance.activity = activity;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.formulabar.CellContentView.gridViewManager")
  public static void injectGridViewManager(CellContentView instance,
      GridViewManager gridViewManager) {
    instance.gridViewManager = gridViewManager;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.formulabar.CellContentView.editMode")
  public static void injectEditMode(CellContentView instance, EditMode editMode) {
    instance.editMode = editMode;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.formulabar.CellContentView.gridViewPresenter")
  public static void injectGridViewPresenter(CellContentView instance,
      GridViewPresenter gridViewPresenter) {
    instance.gridViewPresenter = gridViewPresenter;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.formulabar.CellContentView.resourceId")
  @Named("rid")
  public static void injectResourceId(CellContentView instance, StringBuffer resourceId) {
    instance.resourceId = resourceId;
  }

  // Unlike the other methods, this one performs method injection. It has no field signature and
  // calls initViews on the view with the given SelectionView, so whatever that method does runs at
  // this point.
  public static void injectInitViews(CellContentView instance, SelectionView selectionView) {
    instance.initViews(selectionView);
  }
}
