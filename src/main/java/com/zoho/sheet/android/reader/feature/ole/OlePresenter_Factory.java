/*
 * Builds OlePresenter instances in three phases. The presenter is constructed from the lifecycle
 * owner and OlePresenterModel. The activity, grid metadata, grid presenter and four mode objects
 * are then written into fields. Finally two methods run in a fixed order, initViews and then the
 * scroll-listener hookup, after every field write. Each get() resolves all ten providers once and
 * returns a new presenter.
 */
package com.zoho.sheet.android.reader.feature.ole;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;

import com.zoho.sheet.android.reader.feature.grid.GridViewManager;
import com.zoho.sheet.android.reader.feature.grid.GridViewPresenter;
import com.zoho.sheet.android.reader.feature.grid.data.GridMetaDataImpl;
import com.zoho.sheet.android.reader.feature.stateidentifier.EditMode;
import com.zoho.sheet.android.reader.feature.stateidentifier.FindMode;
import com.zoho.sheet.android.reader.feature.stateidentifier.MultiSelectionMode;
import com.zoho.sheet.android.reader.feature.stateidentifier.RangeSelectorMode;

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
public final class OlePresenter_Factory implements Factory<OlePresenter> {
  private final Provider<LifecycleOwner> ownerProvider;

  private final Provider<OlePresenterModel> olePresenterModelProvider;

  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<GridMetaDataImpl> gridMetaDataProvider;

  private final Provider<GridViewPresenter> gridViewPresenterProvider;

  // The four mode providers are resolved on every get() and written to the presenter in the order
  // find, edit, range selector, multi-selection.
  private final Provider<FindMode> findModeProvider;

  private final Provider<EditMode> editModeProvider;

  private final Provider<RangeSelectorMode> rangeSelectorModeProvider;

  private final Provider<MultiSelectionMode> multiSelectionModeProvider;

  // This factory writes its value to no field; the value goes only to
  // injectAttachOleScrollListener.
  private final Provider<GridViewManager> gridViewManagerProvider;

  // Only stores the providers; nothing is resolved until get().
  public OlePresenter_Factory(Provider<LifecycleOwner> ownerProvider,
      Provider<OlePresenterModel> olePresenterModelProvider,
      Provider<AppCompatActivity> activityProvider,
      Provider<GridMetaDataImpl> gridMetaDataProvider,
      Provider<GridViewPresenter> gridViewPresenterProvider, Provider<FindMode> findModeProvider,
      Provider<EditMode> editModeProvider, Provider<RangeSelectorMode> rangeSelectorModeProvider,
      Provider<MultiSelectionMode> multiSelectionModeProvider,
      Provider<GridViewManager> gridViewManagerProvider) {
    this.ownerProvider = ownerProvider;
    this.olePresenterModelProvider = olePresenterModelProvider;
    this.activityProvider = activityProvider;
    this.gridMetaDataProvider = gridMetaDataProvider;
    this.gridViewPresenterProvider = gridViewPresenterProvider;
    this.findModeProvider = findModeProvider;
    this.editModeProvider = editModeProvider;
    this.rangeSelectorModeProvider = rangeSelectorModeProvider;
    this.multiSelectionModeProvider = multiSelectionModeProvider;
    this.gridViewManagerProvider = gridViewManagerProvider;
  }

  @Override
  public OlePresenter get() {
    // Owner and model are the only constructor arguments; the remaining eight providers are
    // applied after the object exists.
    OlePresenter instance = newInstance(ownerProvider.get(), olePresenterModelProvider.get());
    OlePresenter_MembersInjector.injectActivity(instance, activityProvider.get());
    OlePresenter_MembersInjector.injectGridMetaData(instance, gridMetaDataProvider.get());
    OlePresenter_MembersInjector.injectGridViewPresenter(instance, gridViewPresenterProvider.get());
    OlePresenter_MembersInjector.injectFindMode(instance, findModeProvider.get());
    OlePresenter_MembersInjector.injectEditMode(instance, editModeProvider.get());
    OlePresenter_MembersInjector.injectRangeSelectorMode(instance, rangeSelectorModeProvider.get());
    OlePresenter_MembersInjector.injectMultiSelectionMode(instance, multiSelectionModeProvider.get());
    // initViews runs once all seven field writes are done, so it can read any of them.
    OlePresenter_MembersInjector.injectInitViews(instance);
    // Kept after initViews; the GridViewManager provider is resolved here, last of the ten, so a
    // failure in it surfaces only after the presenter is otherwise set up.
    OlePresenter_MembersInjector.injectAttachOleScrollListener(instance, gridViewManagerProvider.get());
    return instance;
  }

  // Static entry point equivalent to the constructor, with the ten providers in the same order.
  public static OlePresenter_Factory create(Provider<LifecycleOwner> ownerProvider,
      Provider<OlePresenterModel> olePresenterModelProvider,
      Provider<AppCompatActivity> activityProvider,
      Provider<GridMetaDataImpl> gridMetaDataProvider,
      Provider<GridViewPresenter> gridViewPresenterProvider, Provider<FindMode> findModeProvider,
      Provider<EditMode> editModeProvider, Provider<RangeSelectorMode> rangeSelectorModeProvider,
      Provider<MultiSelectionMode> multiSelectionModeProvider,
      Provider<GridViewManager> gridViewManagerProvider) {
    return new OlePresenter_Factory(ownerProvider, olePresenterModelProvider, activityProvider, gridMetaDataProvider, gridViewPresenterProvider, findModeProvider, editModeProvider, rangeSelectorModeProvider, multiSelectionModeProvider, gridViewManagerProvider);
  }

  // Constructs only; callers that use this directly must apply the field writes, initViews and the
  // scroll-listener step themselves, in the same order as get().
  public static OlePresenter newInstance(LifecycleOwner owner, OlePresenterModel olePresenterModel) {
    return new OlePresenter(owner, olePresenterModel);
  }
}
