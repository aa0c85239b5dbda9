/*
 * Completes a GridViewViewModel that already exists: four provider values are written into its
 * fields, and then its initObserver method is called. GridViewViewModel_Factory uses the same
 * static methods after constructing the view model, so both paths assign the fields in the same
 * order and end with the same initObserver call.
 */
package com.zoho.sheet.android.reader.feature.grid;

import android.content.Context;

import com.zoho.sheet.android.data.workbook.Workbook;
import com.zoho.sheet.android.reader.task.docload.ReloadWorkbookTask;
import com.zoho.sheet.android.reader.task.fetchdata.FetchDataTask;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class GridViewViewModel_MembersInjector implements MembersInjector<GridViewViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<Workbook> workbookProvider;

  private final Provider<ReloadWorkbookTask> reloadWorkbookTaskProvider;

  private final Provider<FetchDataTask> fetchDataTaskProvider;

  public GridViewViewModel_MembersInjector(Provider<Context> contextProvider,
      Provider<Workbook> workbookProvider,
      Provider<ReloadWorkbookTask> reloadWorkbookTaskProvider,
      Provider<FetchDataTask> fetchDataTaskProvider) {
    this.contextProvider = contextProvider;
    this.workbookProvider = workbookProvider;
    this.reloadWorkbookTaskProvider = reloadWorkbookTaskProvider;
    this.fetchDataTaskProvider = fetchDataTaskProvider;
  }

  public static MembersInjector<GridViewViewModel> create(Provider<Context> contextProvider,
      Provider<Workbook> workbookProvider,
      Provider<ReloadWorkbookTask> reloadWorkbookTaskProvider,
      Provider<FetchDataTask> fetchDataTaskProvider) {
    return new GridViewViewModel_MembersInjector(contextProvider, workbookProvider, reloadWorkbookTaskProvider, fetchDataTaskProvider);
  }

  @Override
  public void injectMembers(GridViewViewModel instance) {
    // Repeated calls reassign all four fields and call initObserver again, so whatever setup it
    // performs happens once per call.
    injectContext(instance, contextProvider.get());
    injectWorkbook(instance, workbookProvider.get());
    injectReloadWorkbookTask(instance, reloadWorkbookTaskProvider.get());
    injectFetchDataTask(instance, fetchDataTaskProvider.get());
    // Runs last for the same reason as in the factory: initObserver sees the fields already
    // assigned above.
    injectInitObserver(instance);
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.grid.GridViewViewModel.context")
  public static void injectContext(GridViewViewModel instance, Context context) {
    // Direct field writes from this class need the view model's fields to be non-private, and no
    // null check is made on any value.
    instance.context = context;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.grid.GridViewViewModel.workbook")
  public static void injectWorkbook(GridViewViewModel instance, Workbook workbook) {
    instance.workbook = workbook;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.grid.GridViewViewModel.reloadWorkbookTask")
  public static void injectReloadWorkbookTask(GridViewViewModel instance,
      ReloadWorkbookTask reloadWorkbookTask) {
    instance.reloadWorkbookTask = reloadWorkbookTask;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.grid.GridViewViewModel.fetchDataTask")
  public static void injectFetchDataTask(GridViewViewModel instance,
      FetchDataTask fetchDataTask) {
    instance.fetchDataTask = fetchDataTask;
  }

  /**
   * Takes no provider because it injects nothing; it is the only member here that calls a method
   * on the view model instead of assigning a field.
   */
  public static void injectInitObserver(GridViewViewModel instance) {
    instance.initObserver();
  }
}
