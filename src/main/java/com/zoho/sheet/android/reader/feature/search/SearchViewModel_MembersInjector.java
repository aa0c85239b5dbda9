/*
 * Fills in the dependencies of a SearchViewModel that already exists: seven fields taken from
 * stored providers, then a call to initTaskObserver. injectMembers runs the whole sequence in a
 * fixed order. Each step is also a public static helper, which SearchViewModel_Factory calls one
 * at a time after it builds the instance itself. The helpers write the fields directly, so those
 * fields must be reachable from this package. The two classes must keep their sequences the same,
 * since either path has to leave the view model in the same state.
 */
package com.zoho.sheet.android.reader.feature.search;

import android.content.Context;

import com.zoho.sheet.android.data.workbook.Workbook;
import com.zoho.sheet.android.reader.feature.search.usecase.EndOfSearchUseCase;
import com.zoho.sheet.android.reader.feature.search.usecase.FindInputUseCase;
import com.zoho.sheet.android.reader.feature.search.usecase.RefreshFindViewUseCase;
import com.zoho.sheet.android.reader.feature.search.usecase.SelecteTraversalModeUseCase;
import com.zoho.sheet.android.reader.task.search.FindActionTask;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * No qualifier is used on any field here, unlike the Named rid in the AdvancedSearchView injector.
 */
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchViewModel_MembersInjector implements MembersInjector<SearchViewModel> {
  private final Provider<Workbook> workbookProvider;

  private final Provider<Context> applicationContextProvider;

  private final Provider<FindActionTask> findActionTaskProvider;

  private final Provider<FindInputUseCase> findInputUseCaseProvider;

  private final Provider<EndOfSearchUseCase> endOfSearchUseCaseProvider;

  private final Provider<RefreshFindViewUseCase> refreshFindViewUseCaseProvider;

  // Each provider field pairs with one static helper below, and injectMembers calls the helpers in
  // the same order as these fields.
  private final Provider<SelecteTraversalModeUseCase> selecteTraversalModeUseCaseProvider;

  public SearchViewModel_MembersInjector(Provider<Workbook> workbookProvider,
      Provider<Context> applicationContextProvider, Provider<FindActionTask> findActionTaskProvider,
      Provider<FindInputUseCase> findInputUseCaseProvider,
      Provider<EndOfSearchUseCase> endOfSearchUseCaseProvider,
      Provider<RefreshFindViewUseCase> refreshFindViewUseCaseProvider,
      Provider<SelecteTraversalModeUseCase> selecteTraversalModeUseCaseProvider) {
    this.workbookProvider = workbookProvider;
    this.applicationContextProvider = applicationContextProvider;
    this.findActionTaskProvider = findActionTaskProvider;
    this.findInputUseCaseProvider = findInputUseCaseProvider;
    this.endOfSearchUseCaseProvider = endOfSearchUseCaseProvider;
    this.refreshFindViewUseCaseProvider = refreshFindViewUseCaseProvider;
    this.selecteTraversalModeUseCaseProvider = selecteTraversalModeUseCaseProvider;
  }

  // Builds a new injector over the given providers, and no provider is called until injectMembers
  // runs.
  public static MembersInjector<SearchViewModel> create(Provider<Workbook> workbookProvider,
      Provider<Context> applicationContextProvider,
      Provider<FindActionTask> findActionTaskProvider,
      Provider<FindInputUseCase> findInputUseCaseProvider,
      Provider<EndOfSearchUseCase> endOfSearchUseCaseProvider,
      Provider<RefreshFindViewUseCase> refreshFindViewUseCaseProvider,
      Provider<SelecteTraversalModeUseCase> selecteTraversalModeUseCaseProvider) {
    return new SearchViewModel_MembersInjector(workbookProvider, applicationContextProvider, findActionTaskProvider, findInputUseCaseProvider, endOfSearchUseCaseProvider, refreshFindViewUseCaseProvider, selecteTraversalModeUseCaseProvider);
  }

  @Override
  public void injectMembers(SearchViewModel instance) {
    // Each provider is asked for a value at every call, and each field is overwritten without
    // checks, so injecting the same instance twice replaces every dependency.
    injectWorkbook(instance, workbookProvider.get());
    injectApplicationContext(instance, applicationContextProvider.get());
    injectFindActionTask(instance, findActionTaskProvider.get());
    injectFindInputUseCase(instance, findInputUseCaseProvider.get());
    injectEndOfSearchUseCase(instance, endOfSearchUseCaseProvider.get());
    injectRefreshFindViewUseCase(instance, refreshFindViewUseCaseProvider.get());
    injectSelecteTraversalModeUseCase(instance, selecteTraversalModeUseCaseProvider.get());
    // The last step, after all seven assignments; calling injectMembers twice on one instance also
    // calls initTaskObserver twice.
    injectInitTaskObserver(instance);
  }

  // Names the target field, workbook on SearchViewModel, that the assignment below writes.
  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.search.SearchViewModel.workbook")
  public static void injectWorkbook(SearchViewModel instance, Workbook workbook) {
    instance.workbook = workbook;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.search.SearchViewModel.applicationContext")
  public static void injectApplicationContext(SearchViewModel instance, Context applicationContext) {
    instance.applicationContext = applicationContext;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.search.SearchViewModel.findActionTask")
  public static void injectFindActionTask(SearchViewModel instance, FindActionTask findActionTask) {
    instance.findActionTask = findActionTask;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.search.SearchViewModel.findInputUseCase")
  public static void injectFindInputUseCase(SearchViewModel instance,
      FindInputUseCase findInputUseCase) {
    instance.findInputUseCase = findInputUseCase;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.search.SearchViewModel.endOfSearchUseCase")
  public static void injectEndOfSearchUseCase(SearchViewModel instance,
      EndOfSearchUseCase endOfSearchUseCase) {
    instance.endOfSearchUseCase = endOfSearchUseCase;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.search.SearchViewModel.refreshFindViewUseCase")
  public static void injectRefreshFindViewUseCase(SearchViewModel instance,
      RefreshFindViewUseCase refreshFindViewUseCase) {
    instance.refreshFindViewUseCase = refreshFindViewUseCase;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.search.SearchViewModel.selecteTraversalModeUseCase")
  public static void injectSelecteTraversalModeUseCase(SearchViewModel instance,
      SelecteTraversalModeUseCase selecteTraversalModeUseCase) {
    instance.selecteTraversalModeUseCase = selecteTraversalModeUseCase;
  }

  // Writes no field, so it carries no field signature. It takes only the instance and calls its
  // initTaskObserver method, which is why it must come after every field helper.
  public static void injectInitTaskObserver(SearchViewModel instance) {
    instance.initTaskObserver();
  }
}
