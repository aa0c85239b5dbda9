/*
 * Creates a GridViewViewModel with its no-argument constructor, sets four fields from providers,
 * and then runs its observer setup. get() builds a new view model on every call and caches
 * nothing; the scope annotation only records the view-model scope name.
 */
package com.zoho.sheet.android.reader.feature.grid;

import android.content.Context;

import com.zoho.sheet.android.data.workbook.Workbook;
import com.zoho.sheet.android.reader.task.docload.ReloadWorkbookTask;
import com.zoho.sheet.android.reader.task.fetchdata.FetchDataTask;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.zoho.sheet.android.di.ViewModelScope")
@QualifierMetadata
@DaggerGenerated
public final class GridViewViewModel_Factory implements Factory<GridViewViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<Workbook> workbookProvider;

  private final Provider<ReloadWorkbookTask> reloadWorkbookTaskProvider;

  private final Provider<FetchDataTask> fetchDataTaskProvider;

  public GridViewViewModel_Factory(Provider<Context> contextProvider,
      Provider<Workbook> workbookProvider,
      Provider<ReloadWorkbookTask> reloadWorkbookTaskProvider,
      Provider<FetchDataTask> fetchDataTaskProvider) {
    this.contextProvider = contextProvider;
    this.workbookProvider = workbookProvider;
    this.reloadWorkbookTaskProvider = reloadWorkbookTaskProvider;
    this.fetchDataTaskProvider = fetchDataTaskProvider;
  }

  @Override
  public GridViewViewModel get() {
    // The constructor takes no arguments, so everything the view model needs arrives only through
    // the setter calls that follow.
    GridViewViewModel instance = newInstance();
    GridViewViewModel_MembersInjector.injectContext(instance, contextProvider.get());
    GridViewViewModel_MembersInjector.injectWorkbook(instance, workbookProvider.get());
    GridViewViewModel_MembersInjector.injectReloadWorkbookTask(instance, reloadWorkbookTaskProvider.get());
    GridViewViewModel_MembersInjector.injectFetchDataTask(instance, fetchDataTaskProvider.get());
    // Must stay after the four field setters: initObserver is invoked once the context, workbook
    // and both tasks are assigned, and moving it up would run it while those fields are still
    // null.
    GridViewViewModel_MembersInjector.injectInitObserver(instance);
    return instance;
  }

  public static GridViewViewModel_Factory create(Provider<Context> contextProvider,
      Provider<Workbook> workbookProvider,
      Provider<ReloadWorkbookTask> reloadWorkbookTaskProvider,
      Provider<FetchDataTask> fetchDataTaskProvider) {
    return new GridViewViewModel_Factory(contextProvider, workbookProvider, reloadWorkbookTaskProvider, fetchDataTaskProvider);
  }

  /**
   * A view model made here alone has no fields set, and initObserver has not run on it.
   */
  public static GridViewViewModel newInstance() {
    return new GridViewViewModel();
  }
}
